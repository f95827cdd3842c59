/*
 * Hosts the home screen that starts each image tool, and routes results from the image picker and
 * the crop screen. onCreate attaches a click listener to each card, starts loading the native ad
 * and interstitial ads, and turns on coloured status-bar drawing. onActivityResult checks the four
 * pending flags in a fixed order to decide which tool gets the picked URIs. If no flag is set, it
 * treats the result as one returned crop. For cropping, cropImage opens one crop screen per picked
 * image and records each returned output in croppedUris. Once every image is back, the whole batch
 * goes to CropActivity.
 */
package com.tool.image.compressor.resizer.crop.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.karumi.dexter.Dexter
import com.sangcomz.fishbun.FishBun
import com.tool.image.compressor.resizer.crop.R
import com.tool.image.compressor.resizer.crop.ads.AdsHelper
import com.tool.image.compressor.resizer.crop.utils.FileUtil
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.model.AspectRatio

import app.ads.InterstitialManager
import app.ui.listener.GalleryPermissionClickListener
import app.ui.listener.HomePermissionClick
import app.ui.listener.HomePermissionDeniedClick
import app.ui.listener.HomePermissionRequestClick
import app.ui.listener.HomeResetRunnable
import app.ui.listener.HomeSettingsClickListener
import app.ui.listener.ImagePermissionClickListener
import app.ui.listener.PrivacyPolicyClickListener
import app.ui.listener.SaveBitmapPermissionListener
import app.ui.listener.StoragePermissionClickListener

import java.io.File

class HomeActivity : AppCompatActivity() {
    /**
     * Maps view IDs to views already found, so repeated findCachedView calls reuse the first
     * lookup for the life of the activity.
     */
    val viewCache = mutableMapOf<Int, View>()

    fun <T : View> findCachedView(id: Int): T? {
        // Only non-null views are stored, because a null findViewById exits through the lambda's
        // non-local return before getOrPut can store anything. The cast to T is unchecked.
        return viewCache.getOrPut(id) { findViewById<T>(id) ?: return null } as T
    }

    lateinit  var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * onActivityResult reads these four flags in the order compress, resize, convert, crop, and
     * handles the result under the first one that is true.
     */
    var compressPending = false
    var resizePending = false
    var convertPending = false
    var cropPending = false
    /**
     * Set by the first back press; onBackPressed exits only while it is still true.
     */
    var exitPending = false

    /**
     * Holds the crop output URIs in arrival order. Completion is detected when its size equals
     * that of selectedUris.
     */
    var croppedUris = arrayListOf<Uri>()
    var selectedUris = arrayListOf<Uri>()
    /**
     * Starts one crop screen per source URI, each with request code 69 and its own output file in
     * cacheDir. All screens are launched in a single loop, so they stack and the one launched last
     * is shown first.
     */
    fun cropImage(sourceUris: ArrayList<Uri>) {
        for (i in 0 until sourceUris.size) {
            val outputUri: Uri
            val file = FileUtil.fromUri(this, sourceUris[i])
            val filePath = file.path
            val imgFile = File(filePath)
            // The full bitmap is decoded only to get width and height for the "original" ratio. A
            // null decode result throws here, because the declared type is non-null.
            val selectedBitmap: Bitmap =
                BitmapFactory.decodeFile(imgFile.absolutePath)
            val folder = cacheDir


            // The picked image's display name becomes the output file name. If the query returns
            // null, the cursor!! throws.
            val cursor = contentResolver.query(sourceUris[i], null, null, null, null)
            val nameIndex = cursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            val imageName: String = cursor.getString(nameIndex)
            cursor.close()

            // Two picked images with the same display name map to the same output file in
            // cacheDir.
            val exportFile = exportFileIn(folder, imageName)

            outputUri = Uri.fromFile(exportFile)
            val aspectRatio32 =
                AspectRatio("3:2", 3f, 2f)
            val aspectRatio34 =
                AspectRatio("3:4", 3f, 4f)
            val aspectRatio11 =
                AspectRatio("1:1", 1f, 1f)
            val aspectRatio43 =
                AspectRatio("4:3", 4f, 3f)
            val aspectRatio23 =
                AspectRatio("2:3", 2f, 3f)
            val aspectRatioOriginal =
                AspectRatio(
                    "original",
                    selectedBitmap.width.toFloat(),
                    selectedBitmap.height.toFloat()
                )

            val options = Bundle()
            // Index 0 picks the first entry of the ratio list below, so the crop screen opens on
            // 2:3.
            options.putInt("App_ID.AspectRatioSelectedByDefault", 0)
            options.putParcelableArrayList(
                "App_ID.AspectRatioOptions",
                ArrayList(
                    listOf(
                        aspectRatio23,
                        aspectRatio43,
                        aspectRatioOriginal,
                        aspectRatio32,
                        aspectRatio34,
                        aspectRatio11,
                    )
                )
            )
            options.putBoolean("App_ID.ShowCropFrame", true)
            options.putInt(
                "App_ID.UcropToolbarWidgetColor",
                Color.WHITE
            )
            options.putInt(
                "App_ID.StatusBarColor",
                Color.parseColor("#000000")
            )
            options.putInt(
                "App_ID.ToolbarColor",
                Color.BLACK
            )
            options.putBoolean("App_ID.FreeStyleCrop", true)
            // The total count goes to every crop screen in the batch as a string, for example "3".
            options.putString("App_ID.textTotal", sourceUris.size.toString())
            options.putInt("App_ID.MaxSizeX", 1080)
            options.putInt("App_ID.MaxSizeY", 1080)
            val intent = Intent()

            val intentBundle = Bundle()
            intentBundle.putParcelable(
                "App_ID.InputUri", sourceUris[i]
            )
            // Counts down as the loop runs. With 3 images, i = 0, 1, 2 gives "3", "2", "1", so the
            // screen on top, launched last, carries "1".
            intentBundle.putString(
                "App_ID.ImgPosition",
                (sourceUris.size - i).toString()
            )
            intentBundle.putParcelable(
                "App_ID.OutputUri", outputUri
            )
            // Merges the styling options into the same extras bundle as the input and output URIs.
            intentBundle.putAll(options)
            intent.setClass(this, UCropActivity::class.java)
            intent.putExtras(intentBundle)
            // Must match the literal 69 tested in the final branch of onActivityResult, or the
            // returned crops are never collected.
            val UCROP_REQUEST = 69
            startActivityForResult(intent, UCROP_REQUEST)
        }
    }
    /**
     * The picker's request (FishBun.FISHBUN_REQUEST_CODE) returns the picked URIs in the
     * "intent_path" extra. Each branch clears its own flag after handling, whether the result was
     * OK or not.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results are used only under a set flag. A null data returns early and leaves that
        // flag true, so the next result is routed here again.
        if (compressPending) {
            if (requestCode == FishBun.FISHBUN_REQUEST_CODE && resultCode == RESULT_OK) {
                if (data == null) {
                    showToast("Failed to open picture!")
                    return
                }

                try {
                    // A missing extra makes !! throw. The catch only prints it, and the flag is
                    // still cleared below.
                    val selectList: ArrayList<Uri?> =
                        data.getParcelableArrayListExtra("intent_path")!!
                    val args = Bundle()
                    args.putSerializable(
                        "CompressList",
                        selectList
                    )
                    val intent = Intent(
                        this@HomeActivity,
                        FastCompressActivity::class.java
                    )
                    intent.putExtra("BUNDLE", args)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            compressPending = false
        } else if (resizePending) {
            if (requestCode == FishBun.FISHBUN_REQUEST_CODE && resultCode == RESULT_OK) {
                if (data == null) {
                    showToast("Failed to open picture!")
                    return
                }

                try {
                    val selectList: ArrayList<Uri?> =
                        data.getParcelableArrayListExtra("intent_path")!!
                    val args = Bundle()
                    args.putSerializable(
                        "ResizedList",
                        selectList
                    )
                    val intent = Intent(
                        this@HomeActivity,
                        ResizeActivity::class.java
                    )
                    intent.putExtra("BUNDLE", args)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            resizePending = false
        } else if (convertPending) {
            if (requestCode == FishBun.FISHBUN_REQUEST_CODE && resultCode == RESULT_OK) {
                if (data == null) {
                    showToast("Failed to open picture!")
                    return
                }

                try {
                    val selectList: ArrayList<Uri?> =
                        data.getParcelableArrayListExtra("intent_path")!!
                    val args = Bundle()
                    args.putSerializable(
                        "ConvertList",
                        selectList
                    )
                    val intent = Intent(
                        this@HomeActivity,
                        ConverterActivity::class.java
                    )
                    intent.putExtra("BUNDLE", args)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            convertPending = false
        } else if (cropPending) {
            if (requestCode == FishBun.FISHBUN_REQUEST_CODE && resultCode == RESULT_OK) {
                if (data == null) {
                    showToast("Failed to open picture!")
                    return
                }

                try {
                    // Replaces the target count for this batch. Clearing croppedUris resets the
                    // tally to zero before the crop screens launch.
                    selectedUris =
                        data.getParcelableArrayListExtra("intent_path")!!
                    croppedUris.clear()
                    cropImage(selectedUris)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            cropPending = false
        } else {
            // Reached for every result while no pending flag is set. A cancelled crop adds
            // nothing, so the batch never reaches its full count and is not forwarded.
            if (requestCode == 69 && resultCode == RESULT_OK) {
                val resultUri = data!!.getParcelableExtra<Uri>("App_ID.OutputUri")
                // Decodes the cropped file before the permission check, so the bitmap is ready to
                // hand to the listener.
                val bitmap = MediaStore.Images.Media.getBitmap(
                    contentResolver,
                    resultUri
                )

                Dexter.withContext(this)
                    .withPermissions(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    )
                    .withListener(
                        SaveBitmapPermissionListener(
                            this,
                            bitmap
                        )
                    )
                    .check()


                croppedUris.add(resultUri!!)

                // With 3 images selected, the first two results only add to the list. The third
                // makes the sizes 3 == 3, and the batch is forwarded.
                if (croppedUris.size == selectedUris.size) {
                    Toast.makeText(this, "saved successfully.", Toast.LENGTH_SHORT).show()
                    mFirebaseAnalytics.logEvent(
                        "image_compress_save",
                        Bundle().apply {
                            putString(
                                "image_save", "Crop"
                            )
                        })
                    val args = Bundle()
                    args.putSerializable(
                        "cropOutputList",
                        croppedUris
                    )
                    val intent = Intent(
                        this,
                        CropActivity::class.java
                    )
                    intent.putExtra("BUNDLE", args)
                    // Zero animations on both sides of startActivity suppress the transition.
                    overridePendingTransition(0, 0)
                    startActivity(intent)
                    overridePendingTransition(0, 0)
                    // Both lists are emptied so the next crop batch starts from zero.
                    croppedUris.clear()
                    selectedUris.clear()

                }
            }
        }
    }
    /**
     * The first press sets exitPending and shows a toast, and HomeResetRunnable is posted to run
     * 2000 ms later on the main looper.
     */
    override fun onBackPressed() {
        if (exitPending) {
            ExitHandler.onExit()
            val nativeAd = AdsHelper.nativeAd
            if (nativeAd != null) {
                // The shared native ad is destroyed before finishAffinity closes this activity and
                // the ones below it in the task.
                nativeAd.destroy()
            }

            finishAffinity()
        } else {
            exitPending = true
            Toast.makeText(this, "Tap again to exit", Toast.LENGTH_SHORT).show()
            Handler(Looper.getMainLooper()).postDelayed(
                HomeResetRunnable(this),
                2000
            )
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Setting the window's status bar colour needs API 21 (Lollipop) or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = this.resources.getColor(R.color.pd)
            window.setBackgroundDrawableResource(R.color.white)
        }
        setContentView(R.layout.activity_home)
        findCachedView<TextView>(R.id.mTVCompress)!!.isSelected = true

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Runs the native ad load once the lifecycle reaches CREATED. The coroutine is cancelled
        // when the activity is destroyed.
        lifecycleScope
            .launchWhenCreated { AdsHelper.loadNativeAd(this@HomeActivity, findCachedView<FrameLayout>(R.id.ad_view_container)!!) }
        try {
            // Creates the static interstitial manager once and reuses it afterwards. Any exception
            // is swallowed, so ad setup cannot stop onCreate.
            if (InterstitialManager.instance == null) {
                InterstitialManager.instance =
                    InterstitialManager()
            }
            val interstitialHolder = InterstitialManager.instance
            interstitialHolder?.loadAd(this)
        } catch (e: java.lang.Exception) {
        }
        // Each card and the privacy text get a listener that holds this activity.
        findCachedView<CardView>(R.id.cardView5)!!.setOnClickListener( HomePermissionRequestClick(this) )
        findCachedView<CardView>(R.id.cardView1)!!.setOnClickListener( StoragePermissionClickListener(this) )
        findCachedView<CardView>(R.id.cardView2)!!.setOnClickListener( HomePermissionClick(
            this
        ) )
        findCachedView<CardView>(R.id.cardView3)!!.setOnClickListener( GalleryPermissionClickListener(this) )
        findCachedView<CardView>(R.id.cardView4)!!.setOnClickListener( ImagePermissionClickListener(
            this
        ) )

        findCachedView<TextView>(R.id.mTVPrivacy)!!.setOnClickListener( PrivacyPolicyClickListener(
            this
        ) )
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Deletes cacheDir, which holds the crop outputs written by cropImage. Those URIs stop
            // resolving once this runs.
            FileUtil.deleteDir(this.cacheDir)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val runtime = Runtime.getRuntime()
        // These calls only request a collection and finalization; the runtime may ignore them.
        System.gc()
        runtime.runFinalization()
        System.gc()
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    private fun exportFileIn(folder: File, displayName: String): File {
        // File(displayName).name keeps only the last path segment, so "a/../b.jpg" becomes
        // "b.jpg". The canonical check then rejects names such as "..", whose canonical parent is
        // not folder.
        val file = File(folder, File(displayName).name)
        if (file.canonicalFile.parentFile != folder.canonicalFile) {
            throw IllegalArgumentException("Invalid file name: $displayName")
        }
        return file
    }

    companion object {
        @JvmStatic
        fun showStoragePermissionDialog(activity: HomeActivity) {
            val builder = MaterialAlertDialogBuilder(activity)
            builder.setMessage("Storage Permission Required To Load Image From External Storage.")
            val cancelListener: DialogInterface.OnClickListener =
                HomePermissionDeniedClick(activity)
            builder.setNegativeButton("Cancel", cancelListener)
            val okListener: DialogInterface.OnClickListener = HomeSettingsClickListener(activity)
            builder.setPositiveButton("OK", okListener)
            builder.setOnCancelListener {

            }
            builder.create().show()
        }
    }

    /**
     * onPause and onResume only call through to the superclass.
     */
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }




}
