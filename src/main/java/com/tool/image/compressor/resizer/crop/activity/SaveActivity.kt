/*
 * Shows the just-saved images as a horizontal strip of thumbnails, each with its size on disk and
 * full pixel dimensions. onCreate reads the Uri list and activity type from the "BUNDLE" extra,
 * then getImageModels decodes thumbnails on the IO dispatcher through decodeSampledBitmapFromFile
 * and calculateInSampleSize, and the result goes to a SimpleImageAdapter on the main thread. A
 * non-cancellable spinner HUD covers the loading and is dismissed once that step ends. A visit
 * counter in shared preferences decides when a rating dialog is posted, and shareFiles wraps file
 * Uris as FileProvider Uris for a multi-item send intent.
 */
package com.tool.image.compressor.resizer.crop.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tool.image.compressor.resizer.crop.R
import com.tool.image.compressor.resizer.crop.kprogressbar.KProgressHUD
import com.tool.image.compressor.resizer.crop.model.ImageResizer
import com.tool.image.compressor.resizer.crop.utils.CenterLayoutManager
import com.tool.image.compressor.resizer.crop.utils.FileUtil

import app.ui.listener.SaveBackClick
import app.ui.listener.SaveDialogTask
import app.ui.listener.SaveShareClick
import app.ui.listener.SaveToHomeClick
import app.ui.listener.SaveToMyCreationClick
import app.compress.adapters.SimpleImageAdapter
import app.compress.utils.ImageUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.text.DecimalFormat
import java.util.ArrayList

class SaveActivity : AppCompatActivity() {

    /**
     * Set from the bundle; the value "compress" makes getImageModels apply EXIF rotation to each
     * thumbnail, and it stays empty when no bundle arrives.
     */
    var activityType = ""
    /**
     * Stays null unless the bundle supplies "SaveListUri", in which case no thumbnails are loaded.
     */
    @JvmField var imageUris: ArrayList<Uri>? = null
    var imageModelList = ArrayList<ImageResizer>()
    val sep: String = File.separator
    lateinit var mImageAdapter: SimpleImageAdapter
    lateinit var hud: KProgressHUD

    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        // The draws-system-bar-backgrounds flag is needed for statusBarColor to take effect, so it
        // is added before both the status bar and the window background are set to R.color.pd.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //Android 5.0+
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) //给window添加flag
            window.statusBarColor = ResourcesCompat.getColor(resources, R.color.pd, null)
            window.setBackgroundDrawableResource(R.color.pd)
        }
        setContentView(R.layout.activity_save)

        val sharedPref = getSharedPreferences("app_pref", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        // RATING defaults to 3, so on a first visit with nothing stored the counter is already
        // past the threshold and goes straight to the else branch.
        val appRating = sharedPref.getInt("RATING", 3)
        val isFirst = sharedPref.getBoolean("IS_FIRST", false)
        val isPlay = sharedPref.getBoolean("IS_PLAY", false)

        // count visits and show the rating dialog once the counter reaches 2
        if (appRating < 2) {
            val newRating = appRating + 1
            editor.putInt("RATING", newRating)
            // commit writes synchronously, so the new count is stored before the rest of onCreate
            // runs.
            editor.commit()
        } else {
            // Example: stored 0 becomes 1, then 2; the next visit takes this branch, resets to 0
            // and posts the dialog. Once IS_PLAY is true, a count of 2 or more is left as it is
            // and no dialog is posted.
            if (!isPlay) {
                editor.putInt("RATING", 0)
                editor.commit()
                val handler = Handler(mainLooper)
                // Posted on the main looper with a one-second delay, so the dialog appears after
                // the screen has been laid out.
                handler.postDelayed(SaveDialogTask(this), 1000)
            }
        }

        val mIVShare = findViewById<FloatingActionButton>(R.id.mIVShare)
        val colorStateList = ColorStateList.valueOf(Color.parseColor("#c2185b"))
        mIVShare.backgroundTintList = colorStateList


        findViewById<ImageView>(R.id.mIVHome).setOnClickListener(
            SaveToHomeClick(
                this
            )
        )
        findViewById<ImageView>(R.id.mIVBack).setOnClickListener(
            SaveBackClick(
                this
            )
        )
        findViewById<ConstraintLayout>(R.id.mCLImagePath).setOnClickListener(
            SaveToMyCreationClick(
                this
            )
        )

        // The block runs once the lifecycle reaches at least CREATED, and it is what assigns hud.
        lifecycleScope.launchWhenCreated {
            val builder = KProgressHUD(this@SaveActivity).apply {
                setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                setDimAmount(0.7f)
                setLabel("Please wait...")
                setCancellable(false)
            }
            hud = builder.show()

        }
        // Without this bundle, imageUris stays null, activityType stays empty and the share button
        // gets no listener.
        intent.getBundleExtra("BUNDLE")?.let { bundle ->
            imageUris =
                bundle.getSerializable("SaveListUri") as ArrayList<Uri>?
            activityType = bundle.getString("activity", "")
            if(activityType == "compress"){
                var saveListOrientation =
                    bundle.getSerializable("mSaveListOriantation") as java.util.ArrayList<Int>
            }

            findViewById<FloatingActionButton>(R.id.mIVShare).setOnClickListener(
                SaveShareClick(
                    this
                )
            )
        }

        // Decoding runs on Dispatchers.IO, then the work switches back to Main, because views and
        // the adapter can only be touched on the main thread.
        imageUris?.let { imageUri ->
            lifecycleScope.launch(Dispatchers.IO) {
                val list = getImageModels(imageUri)

                withContext(Dispatchers.Main) {
                    list?.let {
                        mImageAdapter = SimpleImageAdapter(this@SaveActivity, it)
                        findViewById<RecyclerView>(R.id.mRVCompressView).apply {
                            layoutManager = CenterLayoutManager(this@SaveActivity,LinearLayoutManager.HORIZONTAL,false)
                            adapter = mImageAdapter
                        }
                    }
                    hud.dismiss()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * For each Uri from START_INDEX on, the Uri is resolved to a File, a bounds-only pass reads
     * the original dimensions, and a thumbnail near 100x100 is decoded. The dimension text comes
     * from the bounds pass, so a 4000x3000 photo reads "4000 x 3000" even though its bitmap is
     * much smaller.
     */
    private suspend fun getImageModels(imageUriList: List<Uri>): ArrayList<ImageResizer> {
        val list = ArrayList<ImageResizer>()
        val startIndex = START_INDEX

        for (i in startIndex until imageUriList.size) {
            val imageUri = imageUriList[i]
            val file = FileUtil.getFile(this,imageUri)

            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.path, options)
            val height = options.outHeight
            val width = options.outWidth

            var finalBitmap = decodeSampledBitmapFromFile(file, 100, 100)
            if (activityType == "compress"){
                finalBitmap = ImageUtils.rotateBitmapFromExif(file.absoluteFile,finalBitmap)
            }
            val imageSize = String.format("%s", getReadableFileSize(file.length()))
            val imageDimension = String.format("%s x %s", width, height)
            // A failure while building one entry is printed and only that image is skipped, so the
            // rest of the list still loads.
            try {
                list.add(
                    ImageResizer(
                        file,
                        finalBitmap,
                        imageSize,
                        imageDimension,
                        null,
                        null,
                        null,
                        null
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return list
    }

    /**
     * Two passes over the same Options: the first fills only outWidth and outHeight, and the
     * second decodes pixels at the sample size computed from them.
     */
    private fun decodeSampledBitmapFromFile(file: File, reqWidth: Int, reqHeight: Int): Bitmap {
        return BitmapFactory.Options().run {
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.path, this)
            inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)
            inJustDecodeBounds = false
            BitmapFactory.decodeFile(file.path, this)
        }
    }

    /**
     * Worked example for 4000x3000 with 100x100 requested: the halves are 2000x1500, and the
     * factor doubles 1, 2, 4, 8, 16, then stops because 1500/16 is 93, below 100. The result is
     * 16, so the decode is about 250x187. An image already within 100x100 keeps 1.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val (height, width) = options.run { outHeight to outWidth }
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // largest power of two that keeps both halved sides at least the requested size
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * digitGroups is the floor of log base 1024 of size, which picks the unit index. Example:
     * 1,536,000 bytes gives 2, and 1,536,000 / 1,048,576 is about 1.46, formatted as "1.5 MB".
     * Zero or negative sizes return "0" with no unit.
     */
    private fun getReadableFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
    }


    /**
     * Each incoming Uri's path is treated as a plain file path and rewrapped through the
     * FileProvider whose authority is the package name plus ".provider". getUriForFile throws if
     * the file lies outside that provider's configured paths. The read-grant flag lets the
     * receiving app open the content Uris.
     */
    fun shareFiles(
        filesToSend: ArrayList<Uri>
    ) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.")
        intent.type = "image/*"
        val files = ArrayList<Uri>()
        for (uri in filesToSend) {
            val file =
                File(uri.path)
            val providerUri = FileProvider.getUriForFile(
                this,
                applicationContext.packageName + ".provider",
                file
            )
            files.add(providerUri)
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)

        startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
    }

    companion object {
        /**
         * First list index that getImageModels reads; 0 includes every Uri.
         */
        const val START_INDEX = 0
    }
}
