/*
 * Shows a three-column grid of the images that MediaStore lists under the app's "Image compressor"
 * folder in Pictures, with share and delete actions and interstitial and banner ads. onCreate sets
 * up the ads and the storage permission, then createList queries MediaStore on the IO dispatcher,
 * reverses the rows and builds the adapter and touch listener on the main thread. A tap opens an
 * ImageBrowserFragment tagged "frag", and a long press toggles an item in the selection.
 * allpictures, selectedPictures and isSelectionMode are shared state, read and changed by the
 * adapter, the fragment, the touch handlers and onBackPressed. Back unwinds in order: first the
 * browser fragment, then the selection, then a return to HomeActivity.
 */
package com.tool.image.compressor.resizer.crop.activity

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.tool.image.compressor.resizer.crop.R
import app.compress.adapters.PictureSelectAdapter
import com.tool.image.compressor.resizer.crop.ads.AdsHelper
import com.tool.image.compressor.resizer.crop.actions.ActionClickListener
import com.tool.image.compressor.resizer.crop.actions.ViewUtils
import app.gallery.browser.ImageBrowserFragment
import app.ads.InterstitialManager
import app.ui.listener.EmptyStateUpdater
import app.ui.listener.MyCreationBackClickListener
import app.ui.listener.MyCreationRemoveClickListener
import app.ui.listener.MyCreationShareClickListener
import app.ui.listener.ScanPathListener
import app.state.ClickState
import app.compress.utils.RecyclerItemTouchListener
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_my_creation.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyCreationActivity : AppCompatActivity() {
    /**
     * Replaced as a whole in createList. The adapter and every browser fragment get the list that
     * is current when they are built.
     */
    lateinit var allpictures: ArrayList<ClickState>
    /**
     * Always cleared in place and never reassigned after onCreate, so the adapter and browser
     * fragments that hold this same list see each change.
     */
    lateinit var selectedPictures: ArrayList<ClickState>
    lateinit var mRVFolder: RecyclerView
    lateinit var mPictureAdapter: PictureSelectAdapter
    lateinit var mIVBack: ImageView
    var isSelectionMode = false
    var isPending = false
    val fileSeparator = File.separator
    /**
     * A result with this code and RESULT_OK restarts the activity in onActivityResult. Any other
     * result puts the screen back into selection mode.
     */
    val deleteRequestCode = 212
    /**
     * Ends with a separator, e.g. ".../Pictures/Image compressor/", so the LIKE match in createList also
     * needs the slash and a folder named "Image compressor2" does not match.
     */
    val savePath =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + fileSeparator + "Image compressor" + fileSeparator

    /**
     * Handles back in three levels: close a visible browser fragment, else drop a non-empty
     * selection, else go to HomeActivity.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("frag")
        if (fragment != null) {
            val fragmentView = fragment.view
            // Only when the browser fragment is added, not hidden and actually shown
            if (fragment.isVisible) {
                val interstitialManager = InterstitialManager.instance

                interstitialManager?.loadAndShow(this,
                    {
                        ViewUtils.showView(mIVAds)
                    },
                    {
                        ViewUtils.hideView(mIVAds)
                    })
                // Opening the browser set isSelectionMode and cleared the selection, so both are
                // reset here before super pops the back stack entry added in the tap handler.
                selectedPictures.clear()
                isSelectionMode = false
                mPictureAdapter.notifyDataSetChanged()
                super.onBackPressed()
                return
            }
        }

        // In selection mode with nothing selected, control falls to the else branch and leaves the
        // screen, the same as outside selection mode.
        if (isSelectionMode && !selectedPictures.isEmpty()) {
            isSelectionMode = false
            // A visible share icon means the action buttons are shown. INVISIBLE hides them but
            // keeps their layout space.
            if (mIVShare.getVisibility() == View.VISIBLE) {
                val interstitialManager = InterstitialManager.instance

                interstitialManager?.loadAndShow(this,
                    {
                        ViewUtils.showView(mIVAds)
                    },
                    {
                        ViewUtils.hideView(mIVAds)
                    })
                mIVShare.visibility = View.INVISIBLE
                mIVDelete.visibility = View.INVISIBLE
            }
            selectedPictures.clear()
            mPictureAdapter.notifyDataSetChanged()
        } else {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // statusBarColor exists only from API 21, so older devices keep the theme's colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor =
                ResourcesCompat.getColor(resources, R.color.pd, null)
            window.setBackgroundDrawableResource(R.color.pd)
        }
        setContentView(R.layout.activity_my_creation)
        val interstitialManager = InterstitialManager.instance

        // The ad icon is shown only while the share button is hidden, so it never appears next to
        // the selection actions.
        interstitialManager?.loadAndShow(this,
            {
                if(mIVShare.visibility != View.VISIBLE){
                    ViewUtils.showView(mIVAds)
                }
            },
            {
                ViewUtils.hideView(mIVAds)
            })

        // Tapping the ad icon shows the interstitial. The first lambda hides the icon and starts
        // another loadAndShow with the same show rule as at start. The second lambda does nothing.
        mIVAds.setOnClickListener(ActionClickListener {
            val interstitialManager = InterstitialManager.instance

            interstitialManager?.showAd(this,
                {
                    ViewUtils.hideView(mIVAds)
                    InterstitialManager.instance?.loadAndShow(this,
                        {
                            if(mIVShare.visibility != View.VISIBLE){
                                ViewUtils.showView(mIVAds)
                            }
                        },
                        {
                            ViewUtils.hideView(mIVAds)
                        })
                },
                {
                })
        })
        // The first lambda hides the banner container and the second shows it.
        AdsHelper.loadBannerAd(this, ad_view, {
            adsLayout.visibility = View.GONE
        }, {
            adsLayout.visibility = View.VISIBLE
        })
        mIVBack = findViewById(R.id.mIVBack)
        mIVDelete.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#8c0032"))

        // Request code 1 is separate from deleteRequestCode 212, which onActivityResult handles.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // When permission is missing, the list is not loaded here; onRequestPermissionsResult
            // loads it once request 1 is granted.
            ActivityCompat.requestPermissions(
                this, arrayOf<String>(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 1
            )
        }
        // Both lists must exist before createList runs, since it checks allpictures.isEmpty() and
        // hands selectedPictures to the adapter.
        allpictures = ArrayList<ClickState>()
        selectedPictures = ArrayList<ClickState>()
        mRVFolder = findViewById(R.id.folderRecycler)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) createList()

        // The layout manager can be set after createList is called, because the adapter is
        // attached later on the main dispatcher.
        mRVFolder!!.layoutManager = GridLayoutManager(this, 3)
        mIVShare.setOnClickListener(MyCreationShareClickListener(this))
        mIVDelete!!.setOnClickListener(MyCreationRemoveClickListener(this))
        mIVBack.setOnClickListener(MyCreationBackClickListener(this))
    }

    /** Without storage access at start, the list is loaded once request 1 grants it. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) createList()
    }

    /**
     * position indexes allpictures, so it must be within that list. contains and remove match by
     * ClickState equality and scan the whole selection.
     */
    fun toggleSelection(position: Int) {
        allpictures.size
        selectedPictures.size
        if (selectedPictures.contains(allpictures[position])) {
            selectedPictures.remove(allpictures[position])
        } else {
            selectedPictures.add(allpictures[position])
        }
        mPictureAdapter.notifyDataSetChanged()
    }


    /**
     * Starts a scan of the Pictures folder and, on first use, loads the saved images and wires up
     * the grid.
     */
    fun createList() {
        // One holder is shared by the scan listener and the coroutine; the path is read from it
        // inside the IO block.
        val searchPath = Ref.ObjectRef<String?>()
        searchPath.element = savePath
        // The scan runs asynchronously, so the query below does not wait for it. The listener only
        // gets the shared path holder.
        MediaScannerConnection.scanFile(
            this, arrayOf(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ).toString()
            ),
            null, ScanPathListener(
                searchPath
            )
        )

        // Loads only once: when allpictures already has items, a later call runs just the scan,
        // and the list is refreshed by restarting the activity.
        if (allpictures.isEmpty()) {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val folderPath = searchPath.element
                    val images = Ref.ObjectRef<ArrayList<ClickState>>()
                    images.element = ArrayList<ClickState>()
                    val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    val projection = arrayOf<String>(
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.ImageColumns.DATE_MODIFIED
                    )
                    val contentResolver: ContentResolver = contentResolver
                    // The DATA path must contain savePath. For example, ".../Pictures/Image
                    // compressor/a.jpg" matches. No sort order is given, so rows come in the
                    // provider's default order.
                    val cursor = contentResolver.query(
                        uri, projection,
                        MediaStore.Images.Media.DATA + " like ? ",
                        arrayOf<String>("%$folderPath%"),
                        null
                    )
                    try {
                        // An empty cursor has no first row, so the loop is skipped.
                        if (cursor!!.moveToFirst())
                        do {
                            val picture = ClickState()
                            // Rows whose file is no longer on disk are skipped, so the grid shows
                            // only files that exist.
                            if (File(
                                    cursor.getString(
                                        cursor.getColumnIndexOrThrow(
                                            MediaStore.MediaColumns.DATA
                                        )
                                    )
                                ).exists()
                            ) {
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                                picture.path =
                                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                                val size =
                                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
                                images.element!!.add(picture)
                            }
                        } while (cursor.moveToNext())
                        cursor.close()
                        // Reverse the order of the collected images
                        val reversed = ArrayList<ClickState>()
                        // Starts at the last index. Size 0 gives -1 and skips the loop. Size 3
                        // adds indices 2, 1 and 0 and stops after index 0.
                        var i = images.element!!.size - 1
                        if (i < 0) {
                        } else {
                            while (true) {
                                reversed.add(images.element!![i])
                                if (i == 0) {
                                    break
                                } else {
                                    i += -1
                                }
                            }
                        }
                        // Replaced only after the whole cursor was read, so after an exception the
                        // holder keeps the rows gathered so far, unreversed, or the empty list
                        // it started with.
                        images.element = reversed
                    } catch (e: Exception) {
                        e.printStackTrace()
                        cursor?.close()
                    }
                    if (images.element!!.isEmpty()) {}
                    // The updater gets the holder itself, not a copy, and runs on the UI thread.
                    runOnUiThread(
                        EmptyStateUpdater(
                            images, this@MyCreationActivity
                        )
                    )
                    // Assigned on the IO thread. The Main block reads it only after this
                    // withContext returns, because the two blocks run one after the other in the
                    // coroutine.
                    allpictures = images.element!!
                    Log.d("TAG", "createList: ${allpictures.size}")
                }
                withContext(Dispatchers.Main) {
                    mPictureAdapter = PictureSelectAdapter(
                        allpictures,
                        selectedPictures,
                        this@MyCreationActivity, object : PictureSelectAdapter.SelectCallback {
                            // Only a count of zero has an effect here: it hides both action
                            // buttons and leaves selection mode.
                            override fun onSelectionCountChanged(selectedCount: Int) {

                                if (selectedCount == 0) {
                                    mIVDelete.visibility =
                                        View.GONE
                                    mIVShare.visibility = View.GONE
                                    isSelectionMode = false
                                }
                            }

                        }
                    )
                    mRVFolder.adapter = mPictureAdapter
                    val touchListener = RecyclerItemTouchListener(
                        this@MyCreationActivity,
                        mRVFolder,
                        object : RecyclerItemTouchListener.OnItemClickListener {
                            // In selection mode a tap toggles the item. Otherwise it opens the
                            // browser at that position and enters selection mode with an empty
                            // selection, which onBackPressed undoes.
                            override fun onItemClick(view: View?, position: Int) {
                                if (isSelectionMode) {
                                    mIVShare.visibility = View.VISIBLE
                                    mIVDelete.visibility = View.VISIBLE
                                    ViewUtils.hideView(mIVAds)
                                    toggleSelection(position)
                                } else {
                                    mIVShare.visibility = View.VISIBLE
                                    mIVDelete.visibility = View.VISIBLE
                                    ViewUtils.hideView(mIVAds)
                                    isSelectionMode = true
                                    selectedPictures.clear()
                                    val browser = ImageBrowserFragment(
                                        allpictures,
                                        selectedPictures,
                                        position,
                                        this@MyCreationActivity
                                    )
                                    val transaction = supportFragmentManager.beginTransaction()
                                    val sharedElement = view!!.findViewById<View>(R.id.image)
                                    // Built from the position, so position 4 gives "4picture".
                                    val transitionName = position.toString() + "picture"
                                    // Shared element registration, only where transitions are supported
                                    transaction.addSharedElement(sharedElement, transitionName)
                                    // The "frag" tag is what onBackPressed looks up to tell
                                    // whether the browser is showing.
                                    transaction.add(R.id.displayContainer, browser, "frag")
                                    transaction.addToBackStack(null)
                                    transaction.commit()
                                }
                            }

                            // A long press always shows the action buttons and toggles the item,
                            // entering selection mode first if needed.
                            override fun onItemLongClick(view: View, position: Int) {
                                mIVShare.visibility = View.VISIBLE
                                mIVDelete.visibility = View.VISIBLE
                                ViewUtils.hideView(mIVAds)
                                if (!isSelectionMode) {
                                    isSelectionMode = true
                                }
                                toggleSelection(position)
                            }
                        })
                    mRVFolder.addOnItemTouchListener(touchListener)
                }
            }
        }
    }


    /**
     * After a confirmed delete, the activity finishes and starts again with its own intent and no
     * animations. The new instance has an empty list, so it queries MediaStore again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == deleteRequestCode && resultCode == Activity.RESULT_OK) {
            isSelectionMode = false
            finish()
            overridePendingTransition(0, 0)
            startActivity(getIntent())
            overridePendingTransition(0, 0)

        } else {
            isSelectionMode = true
        }
    }

    override fun onResume() {
        super.onResume()
        allpictures.isEmpty()
    }
}
