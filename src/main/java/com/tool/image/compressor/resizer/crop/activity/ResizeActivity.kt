/*
 * Shows the images chosen for resizing and holds the state that ResizeFragmentListener and
 * ResizePermissionListener read and write. onCreate takes one of two inputs. A URI list from the
 * "BUNDLE" extra becomes ImageResizer entries, each with a small preview, the file size and the
 * original dimensions. A single "path" URI has its full bitmap shown instead. Resize settings land
 * in targetWidth, targetHeight, scalePercent, quality, keepAspect and outputFormat, and the
 * results come back into resizerList or resizedFile. ResizePermissionListener later copies the
 * cached output into the public Pictures folder with copyRecursively. A progress HUD covers each
 * slow step and is dismissed when its coroutine finishes.
 */
package com.tool.image.compressor.resizer.crop.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.tool.image.compressor.resizer.crop.R
import app.compress.adapters.ActualImageAdapter
import app.compress.adapters.CompressedImageAdapter
import app.ads.InterstitialManager
import com.tool.image.compressor.resizer.crop.kprogressbar.KProgressHUD
import app.ui.listener.ResizeBackClick
import app.ui.listener.ResizeFragmentOpener
import app.ui.listener.ResizeRemoveDialog
import app.ui.listener.ResizeStartClick
import com.tool.image.compressor.resizer.crop.model.ImageResizer
import com.tool.image.compressor.resizer.crop.utils.FileUtil
import app.compress.utils.ImageUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("NAME_SHADOWING")
class ResizeActivity : AppCompatActivity() {
    /**
     * Filled in onCreate only in list mode, with one entry per URI in imageUriList and in the same
     * order; ResizeFragmentListener later writes the compressed results into these same entry
     * objects.
     */
    var resizerList: ArrayList<ImageResizer>? = null
    /**
     * Non-null only when the intent carried a URI list; whether it is null decides between list
     * mode and single-image mode, both here and in ResizeFragmentListener.
     */
    var imageUriList: ArrayList<Uri>? = null
    /**
     * Rebuilt by each list-mode resize with one file URI per output; ResizePermissionListener
     * scans it, forwards it to CropActivity and then clears it.
     */
    var compressedUriList: ArrayList<Uri>? = null
    private lateinit var analytics: FirebaseAnalytics
    private val separator: String = File.separator
    /**
     * Folder path shown as the save location in list mode; it ends with a separator.
     */
    val imagePath: String = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES
    ).absolutePath + separator + "Image compressor" + separator

    companion object {
        /**
         * formatFileSize prints sizes at or below this value as "0".
         */
        private const val INITIAL_VALUE = 0

        /**
         * Reads the private analytics field, which the companion object of the same class may
         * access; onCreate must have run first because the field is lateinit.
         */
        fun logSaveEvent(activity: ResizeActivity) {
            activity.analytics.logEvent("image_compress_save", Bundle().apply {
                putString("image_save", "Resize")
            })
        }
    }

    /**
     * When ResizeFragment is showing, back only removes it and the screen stays; otherwise back
     * opens HomeActivity and finishes this activity.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("ResizeFragment")
        if (fragment != null) {
            resizeFragmentManager = supportFragmentManager
            fragmentTransaction = resizeFragmentManager!!.beginTransaction()
            fragmentTransaction!!.remove(fragment)
            fragmentTransaction!!.commit()
        } else {
            startActivity(Intent(this@ResizeActivity, HomeActivity::class.java))
            finish()
        }
    }

    /**
     * Copies a file or a whole directory tree. Directories are created with mkdir, so the target's
     * parent must already exist. Each file is streamed through a 1024-byte buffer, and an existing
     * target file of the same name is overwritten. Files already in the target that the source
     * lacks are left untouched.
     */
    fun copyRecursively(sourceLocation: File, targetLocation: File) {
        if (sourceLocation.isDirectory) {
            if (!targetLocation.exists()) {
                targetLocation.mkdir()
            }

            val list = sourceLocation.list()
            for (index in 0 until sourceLocation.listFiles().size) {
                val name = list[index]
                val newSourceFile = File(sourceLocation, name)
                val newTargetFile = File(targetLocation, name)
                copyRecursively(newSourceFile, newTargetFile)
            }
        } else {
            val inStream = FileInputStream(sourceLocation)
            val outStream = FileOutputStream(targetLocation)

            val buffer = ByteArray(1024)
            var length: Int
            // read returns -1 at end of file, which ends the loop; also keeps the count so only
            // the bytes actually read are written.
            while (inStream.read(buffer).also { length = it } > 0) {
                outStream.write(buffer, 0, length)
            }
            inStream.close()
            outStream.close()
        }
    }

    /**
     * Absolute target size, used only while scalePercent is null; ResizeFragmentListener sets both
     * values together.
     */
    var targetWidth: Int? = null
    var targetHeight: Int? = null
    /**
     * Output quality passed to Compressor; it stays 80 until the resize settings supply another
     * value.
     */
    var quality: Int? = 80
    /**
     * Null means resize to targetWidth and targetHeight; once set, each side becomes this percent
     * of the original.
     */
    var scalePercent: Int? = null
    var keepAspect = true
    var resizeFragmentManager: FragmentManager? = null
    var fragmentTransaction: FragmentTransaction? = null
    private var imageUri: Uri? = null
    lateinit var outputFormat: Bitmap.CompressFormat
    lateinit var hud: KProgressHUD
    lateinit var imageAdapter: ActualImageAdapter
    lateinit var compressAdapter: CompressedImageAdapter
    var actualImage: File? = null
    var actualBitmap: Bitmap? = null
    var resizedFile: File? = null
    private lateinit var originalLayout: LinearLayout
    lateinit var compressLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = window
            // This flag is needed for statusBarColor to take effect on API 21 and above.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ResourcesCompat.getColor(resources, R.color.pd, null)
            window.setBackgroundDrawableResource(R.color.pd)
        }
        setContentView(R.layout.activity_resize)

        compressLayout = findViewById(R.id.mllCompress)
        originalLayout = findViewById(R.id.mllOriginal)

        analytics = FirebaseAnalytics.getInstance(this)

        // The interstitial is created once and preloaded here so it can be shown after saving; any
        // failure is swallowed so the screen still opens.
        try {
            if (InterstitialManager.instance == null)
                InterstitialManager.instance = InterstitialManager()
            InterstitialManager.instance?.loadAd(this)
        } catch (e: Exception) {
            // Ad loading failures are ignored
        }

        // The HUD is built only once the activity reaches STARTED; the loading coroutines below
        // dismiss it when they finish.
        lifecycleScope.launchWhenStarted {
            hud = KProgressHUD(this@ResizeActivity)
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.7f)
                .setLabel("Please wait...")
                .setCancellable(false)
                .show()
        }

        val bundle = intent.getBundleExtra("BUNDLE")
        if (bundle != null) {
            // Unchecked cast: the extra is taken to be an ArrayList of Uri.
            imageUriList = bundle.getSerializable("ResizedList") as ArrayList<Uri>?
        }

        findViewById<ImageView>(R.id.mIVBack).setOnClickListener(
            ResizeBackClick(
                this
            )
        )

        if (imageUriList != null) {
            // Decoding every image runs on Dispatchers.Default; views are touched only inside the
            // withContext(Dispatchers.Main) block at the end.
            lifecycleScope.launch(Dispatchers.Default) {
                resizerList = ArrayList<ImageResizer>()
                for (i in 0 until imageUriList!!.size) {
                    val fileFromUri = FileUtil.getFileFromUri(this@ResizeActivity, imageUriList!![i])
                    val options = BitmapFactory.Options()
                    // A bounds-only decode reads the real pixel size without allocating a bitmap,
                    // so the dimension text reflects the full image rather than the small preview.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(fileFromUri.path, options)
                    val height = options.outHeight
                    val width = options.outWidth

                    // The preview is subsampled toward 100x100 to keep memory low when many images
                    // are listed.
                    val actualBitmap = decodeSampledBitmap(fileFromUri, 100, 100)
                    val actualSize = String.format("%s", formatFileSize(fileFromUri.length()))
                    // Images more than twice as wide as tall get a preview rotated by 90 degrees.
                    // For example, 3000x1000 qualifies because 3000 > 2000, while 2000x1000 does
                    // not. The dimension text still reads width x height of the unrotated file.
                    if (width > height * 2) {
                        val matrix = Matrix()
                        // A scale of 1 by 1 leaves the size unchanged, so this matrix only
                        // rotates.
                        matrix.postScale(1f, 1f)
                        matrix.postRotate(90f)
                        val rotatedBitmap = Bitmap.createBitmap(
                            actualBitmap, 0, 0, actualBitmap.width, actualBitmap.height,
                            matrix, true
                        )
                        val actualResize = "$width x $height"
                        resizerList!!.add(
                            ImageResizer(
                                fileFromUri,
                                rotatedBitmap,
                                actualSize,
                                actualResize,
                                null,
                                null,
                                null,
                                null
                            )
                        )
                    } else {
                        val actualResize = "$width x $height"
                        resizerList!!.add(
                            ImageResizer(
                                fileFromUri,
                                actualBitmap,
                                actualSize,
                                actualResize,
                                null,
                                null,
                                null,
                                null
                            )
                        )
                    }
                }
                withContext(Dispatchers.Main) {
                    // Switches the screen from the single-image layer to the horizontal list of
                    // originals.
                    resizerList?.let {
                        findViewById<LinearLayout>(R.id.mRvLayout).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.mSingleLayer).visibility = View.GONE
                        imageAdapter = ActualImageAdapter(
                            this@ResizeActivity,
                            it,
                            ResizeRemoveDialog(this@ResizeActivity)
                        )
                        originalLayout.visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.mRVView).layoutManager =
                            LinearLayoutManager(
                                this@ResizeActivity,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                        findViewById<RecyclerView>(R.id.mRVView).adapter = imageAdapter
                    }
                    hud.dismiss()
                }
            }
        } else {
            // In single-image mode the URI arrives as a Parcelable extra named "path".
            imageUri = intent.getParcelableExtra("path")
            // This coroutine only captures the URI and immediately returns to the main thread, so
            // the file lookup and both bitmap loads below run on the main thread.
            lifecycleScope.launch(Dispatchers.Default) {
                val uri = imageUri
                withContext(Dispatchers.Main) {
                    if (uri != null) {
                        findViewById<ConstraintLayout>(R.id.mSingleLayer).visibility = View.VISIBLE
                        val fileFromUri = FileUtil.getFileFromUri(this@ResizeActivity, uri)
                        findViewById<ImageView>(R.id.actualImageView)
                            .setImageBitmap(ImageUtils.loadRotatedBitmap(fileFromUri))
                        findViewById<TextView>(R.id.actualSizeTextView).text =
                            String.format("%s", formatFileSize(fileFromUri.length()))
                        // ResizeFragmentListener resizes actualImage and actualBitmap in
                        // single-image mode; the bitmap is loaded a second time rather than taken
                        // from the ImageView.
                        actualImage = fileFromUri
                        actualBitmap = ImageUtils.loadRotatedBitmap(fileFromUri!!)
                        // These dimensions come from the bitmap returned by
                        // ImageUtils.loadRotatedBitmap, not from a bounds decode of the file.
                        findViewById<TextView>(R.id.actualResize).text = "${actualBitmap!!.width} x ${actualBitmap!!.height}"
                    }
                    hud.dismiss()
                }
            }
        }

        // Both buttons pass this activity to their listeners, which read and write the shared
        // fields above.
        findViewById<Button>(R.id.mCLResize).setOnClickListener(ResizeFragmentOpener(this))

        findViewById<Button>(R.id.mBSave).setOnClickListener(ResizeStartClick(this))
    }

    /**
     * Decodes the file at reduced size. A bounds pass reads the dimensions, then the power-of-two
     * factor i doubles while both half-dimensions divided by i stay at or above the request. For
     * 4000 wide by 3000 high toward 1000x1000, the halves are 2000 and 1500. i becomes 2, then
     * 1500/2 = 750 stops the loop, giving about 2000x1500. Images already within the request
     * decode at full size with i = 1. file must not be null.
     */
    fun decodeSampledBitmap(file: File?, reqWidth: Int, reqHeight: Int): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        var i = 1

        BitmapFactory.decodeFile(file!!.path, options)
        val (height: Int, width: Int) = options.run { this.outHeight to this.outWidth }
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / i >= reqHeight && halfWidth / i >= reqWidth) {
                i *= 2
            }
        }
        options.inSampleSize = i
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(file.path, options)
    }

    /**
     * Picks the unit from the base-1024 logarithm and keeps at most one decimal. For 1536 the
     * logarithm is about 1.06, so group 1 gives "1.5 KB"; 500 gives group 0 and "500 B". Zero and
     * negative sizes return "0" with no unit.
     */
    fun formatFileSize(size: Long): String {
        if (size <= INITIAL_VALUE) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }
}
