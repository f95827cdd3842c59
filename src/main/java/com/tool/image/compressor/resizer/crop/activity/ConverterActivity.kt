/*
 * Converts a batch of images picked elsewhere into JPEG, PNG or WEBP files, or combines them into
 * one PDF, and shows before and after details in a list. On creation the URIs in the intent's
 * "BUNDLE" extra are turned into files by loadImages on an IO coroutine, which fills imageResizers
 * for the adapter. Pressing convert empties the cache folder "imgconverter", asks for storage
 * permissions and then runs convertImages, which writes each output there and records it in
 * savedPaths and savaImageDataList. For images, saveImage copies that folder into the public
 * Pictures folder and opens CropActivity after an interstitial. For PDF, save reconverts
 * everything to PNG and hands savedPaths to PdfCreateTask.
 */
package com.tool.image.compressor.resizer.crop.activity

import android.Manifest
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.tool.image.compressor.resizer.crop.R
import com.tool.image.compressor.resizer.crop.ads.AdsHelper
import app.compress.adapters.ResizedImageAdapter
import com.tool.image.compressor.resizer.crop.actions.ActionClickListener
import app.binding.PanelBinding
import app.compress.utils.ImageUtils
import app.ads.InterstitialManager
import com.tool.image.compressor.resizer.crop.kprogressbar.KProgressHUD
import app.ui.listener.ConverterActivityHolder
import app.ui.listener.ConverterRadioCheckedListener
import app.ui.listener.ConverterRemoveDialog
import com.tool.image.compressor.resizer.crop.model.ImageResizer
import com.tool.image.compressor.resizer.crop.model.SavaImageData
import app.model.ConfigModel
import com.tool.image.compressor.resizer.crop.pdf.PdfCreateTask
import app.model.ResultCallback
import com.tool.image.compressor.resizer.crop.utils.FileUtil
import com.warkiz.widget.IndicatorSeekBar
import app.indicator.OnSeekChangeListener
import app.indicator.SeekParams
import image.compressor.library.core.Compressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.DecimalFormat
import java.util.Random
import kotlin.math.log10
import kotlin.math.pow

class ConverterActivity : AppCompatActivity() {
    // Define variables
    lateinit var binding: PanelBinding
    lateinit var hud: KProgressHUD
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    lateinit var mImageAdapter: ResizedImageAdapter

    /**
     * Source URIs read from the launching intent; a null value means the extra was missing and no
     * loading or conversion takes place.
     */
    private var selectedUris: ArrayList<Uri>? = null
    /**
     * Paths of the files written by the latest convertImages run; save passes them to the PDF
     * options as the pages' images.
     */
    private var savedPaths: ArrayList<String>? = null
    /**
     * One entry per loaded image, created by loadImages and updated in place by convertImages with
     * the output file, thumbnail, size and dimensions.
     */
    private var imageResizers: ArrayList<ImageResizer>? = null
    /**
     * EXIF orientation of each loaded image, appended in the same order as imageResizers.
     */
    private val exifOrientations = ArrayList<Int>()
    /**
     * Output format for the next conversion, set by the convert button branch or forced to PNG by
     * save.
     */
    var compressFormat: CompressFormat = CompressFormat.JPEG
    /**
     * Quality passed to the compressor; it changes only when a seek bar drag ends, and save sets
     * it to 100 for the rest of the activity's life.
     */
    private var quality: Int = 100

    private lateinit var mPdfOptions: ConfigModel

    /**
     * Output URI and format for each converted image; saveImage reads the URIs from here.
     */
    private var savaImageDataList: ArrayList<SavaImageData>? = null
    /**
     * URIs gathered by saveImage and sent to CropActivity; they point at the cache copies, not at
     * the files copied to Pictures.
     */
    private var outputUris: ArrayList<Uri>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ResourcesCompat.getColor(resources, R.color.pd, null)
            window.setBackgroundDrawableResource(R.color.pd)
        }

        // Inflate layout
        binding = PanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
        // Only the last folder level is created by mkdir, so this relies on the public Pictures
        // folder already existing.
        val myDir = File("$folderPath${File.separator}/Image compressor")
        if (!myDir.exists()) {
            myDir.mkdir()
        }

        // Banner ad
        val adContainer = binding.adView
        AdsHelper.loadBannerAd(
            this,
            adContainer,
            onFail = {
                binding.adView.visibility = View.GONE
            },
            onLoad = {
                binding.adView.visibility = View.VISIBLE
            }
        )

        // Initialize Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Preload interstitial ad
        try {
            if (InterstitialManager.instance == null) {
                InterstitialManager.instance = InterstitialManager()
            }
            InterstitialManager.instance?.loadAd(this)
        } catch (e: Exception) {

        }
        // Initialize progress HUD
        lifecycleScope.launchWhenCreated {
            // The HUD is shown as soon as the activity is created and stays up until callData
            // dismisses it when loading succeeds or fails.
            hud = KProgressHUD(this@ConverterActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.7f)
                .setLabel("Please wait...")
                .setCancellable(false)
                .show()
        }
        // Retrieve images from intent
        val intent = intent
        val bundle = intent.getBundleExtra("BUNDLE")
        // A missing bundle or key gives null here, which leads to the toast instead of loading.
        selectedUris = bundle?.getSerializable("ConvertList") as ArrayList<Uri>?
        if (selectedUris != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                callData()
            }
        } else {
            Toast.makeText(this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show()
        }

        binding.qualitySeekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                // The label follows the thumb while dragging, but quality is only committed in
                // onSeekStop.
                binding.qualityText.text = "${seekParams?.progress}%"
            }

            override fun onSeekStart(seekBar: IndicatorSeekBar?) {

            }

            // Only the final position counts, so a conversion started mid-drag uses the previous
            // quality.
            override fun onSeekStop(seekBar: IndicatorSeekBar?) {
                quality = seekBar!!.progress
            }
        })

        binding.formatRadioGroup.setOnCheckedChangeListener(ConverterRadioCheckedListener(this))

        // Convert selected images and save them
        binding.convertButton.setOnClickListener(ActionClickListener {
            // Files left from an earlier run are deleted first, so saveImage, which copies the
            // whole folder, only publishes this run's outputs.
            val imgConverterFolder = File(cacheDir, "imgconverter")
            if (imgConverterFolder.isDirectory) {
                val children = imgConverterFolder.list()
                for (child in children!!) {
                    File(imgConverterFolder, child).delete()
                }
            }
            if (!imgConverterFolder.exists()) {
                imgConverterFolder.mkdir()
            }
            // The branch is chosen by the checked button's visible text; a label that matches none
            // of these four cases does nothing.
            when (findViewById<RadioButton>(binding.formatRadioGroup.checkedRadioButtonId).text) {
                "JPEG" -> {
                    hud.show()
                    compressFormat = CompressFormat.JPEG
                    imageConvert()
                }
                "PNG" -> {
                    hud.show()
                    compressFormat = CompressFormat.PNG
                    imageConvert()
                }
                "PDF" -> {
                    // PDF goes through a file name prompt run by ConverterActivityHolder instead
                    // of converting straight away.
                    if (selectedUris != null) {
                        Dexter.withContext(this)
                            .withPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ).withListener(PdfPermissionListener(this@ConverterActivity)).check()
                    }
                }
                "WEBP" -> {
                    hud.show()
                    compressFormat = CompressFormat.WEBP
                    imageConvert()
                }
            }

        })
    }

    // Function to load UI data
    private suspend fun callData() {
        // Decoding happens on the caller's IO dispatcher; only the adapter setup and HUD dismissal
        // switch to Main, because views must be touched there.
        try {
            val loadImagesList = loadImages()
            withContext(Dispatchers.Main) {
                loadImagesList?.let {
                    mImageAdapter = ResizedImageAdapter(this@ConverterActivity, it, ConverterRemoveDialog(this@ConverterActivity))
                    binding.itemList.adapter = mImageAdapter
                }
                hud.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The HUD is also dismissed on failure so the screen does not stay blocked; the list
            // simply stays empty.
            withContext(Dispatchers.Main) { hud.dismiss() }
        }
    }

    // Function to resize images
    private fun convertImages(): ArrayList<ImageResizer> {
        // One suffix is shared by the whole batch, so "photo.jpg" with suffix 1234 becomes
        // "photo_Convert1234" plus the format's extension.
        val randomSuffix = Random().nextInt(10000)
        // Expects loadImages to have filled imageResizers; the final return uses !!, so it throws
        // if that never happened.
        if (imageResizers != null) {
            savedPaths = ArrayList()
            savaImageDataList = ArrayList()
            try {
                for (i in imageResizers!!.indices) {
                    val sourceFile = imageResizers!![i].mActualImg
                    // The 1000×1000 sampled decode is used only for its size, which becomes the
                    // target size. A 4000×3000 source gets inSampleSize 2, so the output is about
                    // 2000×1500.
                    val sampledBitmap = decodeSampledBitmap(sourceFile!!, 1000, 1000)

                    val convertedFile =
                        Compressor(this).setQuality(quality).setKeepAspect(false).setTargetHeight(sampledBitmap.height).setTargetWidth(sampledBitmap.width)
                            .setFormat(compressFormat).setName("${sourceFile.name.substringBeforeLast(".")}_Convert$randomSuffix")
                            .setSourceFile(sourceFile).setCacheDir("${cacheDir.absolutePath}/imgconverter").compress()
                    // savedPaths and savaImageDataList are rebuilt on every call, so they describe
                    // only the latest run.
                    savedPaths?.add(convertedFile.path)

                    savaImageDataList!!.add(SavaImageData(convertedFile.toUri(), compressFormat.toString()))

                    // A bounds-only decode reads the real output size without loading pixels, for
                    // the "width x height" label.
                    val boundsOptions = BitmapFactory.Options()
                    boundsOptions.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(convertedFile.absolutePath, boundsOptions)
                    val imageHeight = boundsOptions.outHeight
                    val imageWidth = boundsOptions.outWidth

                    val thumbnail = decodeSampledBitmap(convertedFile, 100, 100)
                    val convertedSize = String.format("%s", formatFileSize(convertedFile.length()))
                    imageResizers!![i].mCompressedImg = convertedFile
                    // The thumbnail is rotated using the entry's stored mExif value so the preview
                    // matches the source's orientation.
                    val rotatedBitmap = ImageUtils.rotateBitmap(imageResizers!![i].mExif, thumbnail)
                    imageResizers!![i].mCompressedBitmapImg = rotatedBitmap
                    imageResizers!![i].mCompressedImgSize = convertedSize
                    imageResizers!![i].mCompressedImgReSize = "$imageWidth x $imageHeight"


                }
            } catch (e: FileNotFoundException) {
                runOnUiThread {
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
                }
            }
        }
        return imageResizers!!
    }

    // Function to request permissions and convert images

    private class ImageConvertListener internal constructor(private val activity: ConverterActivity) : MultiplePermissionsListener {

        /**
         * On success, conversion runs on IO and saveImage is launched only after convertImages
         * returns, so saving always sees the finished lists.
         */
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            if (report.areAllPermissionsGranted()) {
                activity.hud.show()
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    activity.convertImages()
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        activity.saveImage()
                    }

                }

            } else Toast.makeText(activity.applicationContext, "Permissions are not granted!", Toast.LENGTH_SHORT).show()


        }

        /**
         * The system dialog is requested again without showing any custom rationale.
         */
        override fun onPermissionRationaleShouldBeShown(list: List<PermissionRequest>?, token: PermissionToken) {
            token.continuePermissionRequest()
        }
    }

    private class PdfPermissionListener internal constructor(private val activity: ConverterActivity) : MultiplePermissionsListener {

        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            if (report.areAllPermissionsGranted()) {
                // The default name is "Image_Compressor_" plus a random number from 0 to 999. If
                // permission is denied, nothing happens.
                FileUtil(activity).requestFileName(
                    "Image_Compressor_${Random().nextInt(1000)}",
                    activity.getString(R.string.pdf_ext),
                    ConverterActivityHolder(activity)
                )
            }

        }

        override fun onPermissionRationaleShouldBeShown(list: List<PermissionRequest>?, token: PermissionToken) {
            token.continuePermissionRequest()
        }
    }

    /**
     * Runs the storage permission check; ImageConvertListener does the conversion and saving once
     * both permissions are granted.
     */
    private fun imageConvert() {
        if (selectedUris != null) {
            Dexter.withContext(this)
                .withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(ImageConvertListener(this)).check()
        }
    }

    // Function to decode sample bitmap
    private fun decodeSampledBitmap(imagePath: File?, reqWidth: Int, reqHeight: Int): Bitmap {
        // The first pass only reads the size. inSampleSize then doubles while both half dimensions
        // divided by it stay at least the requested size. For 4000×3000 and 100×100 it stops at
        // 16, because 1500/16 is 93, giving about 250×187.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath!!.path, options)
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // Images already within the requested size keep inSampleSize 1 and decode at full size.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) inSampleSize *= 2
        }
        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(imagePath.path, options)
    }

    /**
     * Folders are copied as matching folders and files byte by byte. An existing destination file
     * is truncated and overwritten by FileOutputStream.
     */
    fun copyRecursively(src: File?, dest: File) {
        if (src!!.isDirectory) {
            if (!dest.exists()) {
                    dest.mkdir()
            }
            val list = src.list()
            for (i in 0 until src.listFiles()!!.size) {
                copyRecursively(File(src, list[i]), File(dest, list[i]))
            }
        } else {
            val fileInputStream: InputStream = FileInputStream(src)
            val fileOutputStream: OutputStream = FileOutputStream(dest)
            val buffer = ByteArray(1024)
            while (true) {
                val read: Int = fileInputStream.read(buffer)
                // A read of 0 or -1 ends the copy and closes both streams.
                if (read > 0) {
                    fileOutputStream.write(buffer, 0, read)
                } else {
                    fileInputStream.close()
                    fileOutputStream.close()
                    return
                }
            }
        }
    }

    // Function to load images
    @Throws(IOException::class)
    fun loadImages(): ArrayList<ImageResizer> {

        // Replaces any earlier list. Each URI is turned into a File by FileUtil.fromUri, and a
        // null result throws at the !! below.
        imageResizers = ArrayList()
        for (i in selectedUris!!.indices) {
            val sourceFile = FileUtil.fromUri(this, selectedUris!![i])
            val boundsOptions = BitmapFactory.Options()
            boundsOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(sourceFile!!.path, boundsOptions)
            val imageHeight = boundsOptions.outHeight
            val imageWidth = boundsOptions.outWidth
            val thumbnail = decodeSampledBitmap(sourceFile, 100, 100)
            val sizeText = String.format("%s", formatFileSize(sourceFile.length()))
            val stringPath = sourceFile.absolutePath
            val exif = ExifInterface(stringPath)
            // Images without an orientation tag count as ORIENTATION_NORMAL.
            val orientationExif = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            exifOrientations.add(orientationExif)
            val rotatedBitmap = ImageUtils.rotateBitmapFromExif(sourceFile, thumbnail)
            val dimensions = "$imageWidth x $imageHeight"
            // The four nulls are the output fields that convertImages fills in later.
            imageResizers!!.add(ImageResizer(sourceFile, rotatedBitmap, sizeText, dimensions, null, null, null, null, orientationExif, imageWidth, imageHeight))

        }
        return imageResizers!!
    }



    // Function to format file size
    fun formatFileSize(size: Long): String {
        // Zero or negative sizes return "0" with no unit.
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // digitGroups is the power of 1024 below the size. For example, 1536 gives
        // log10(1536)/log10(1024) ≈ 1.06, which becomes 1, so the result is "1.5 KB". 500 gives 0,
        // so the result is "500 B".
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(
            size.toDouble() / 1024.0.pow(digitGroups.toDouble())
        ) + " " + units[digitGroups]
    }

    fun logSaveEvent() {
        mFirebaseAnalytics.logEvent("image_compress_save", Bundle().apply {
            putString("image_save", "Convert")
        })
    }

    /**
     * Runs on the main dispatcher and moves only the conversion to IO. PDF pages are always built
     * from PNG files at quality 100, whatever the user picked.
     */
    fun save(filename: String) {
        lifecycleScope.launch {
            quality = 100
            compressFormat = CompressFormat.PNG
            withContext(Dispatchers.IO) { convertImages() }
            val cw = ContextWrapper(applicationContext)
            val directory = cw.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + File.separator + "/Image compressor")
            val folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
            // The PDF goes to the public Downloads folder under "Image compressor", created here
            // if it is missing.
            val newPath = "$folderPath${File.separator}/Image compressor"
            val myDir = File(newPath)
            if (!myDir.exists()) {
                myDir.mkdir()
            }
            mPdfOptions = ConfigModel()
            mPdfOptions.pageSize = "A4"
            mPdfOptions.scaleType = "maintain_aspect_ratio"
            mPdfOptions.pageNumberStyle = "pg_num_style_page_x_of_n"
            mPdfOptions.creator = getString(R.string.app_name)
            mPdfOptions.count = -1
            mPdfOptions.imagePaths = savedPaths
            mPdfOptions.fileName = filename
            // The trailing slash makes the value a folder prefix that PdfCreateTask combines with
            // the chosen file name.
            val pdfFilePathBuilder = StringBuilder().append(myDir.path).append("/")
            PdfCreateTask(this@ConverterActivity, mPdfOptions, pdfFilePathBuilder.toString(), object : ResultCallback {
                override fun onStart() {
                }

                override fun onResult(success: Boolean, filePath: String?) {
                    hud.dismiss()
                    // Both ad callbacks do the same work, so the PDF opens and the activity closes
                    // whether or not the ad is shown.
                    if (success) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            if (InterstitialManager.instance == null) {
                                InterstitialManager.instance = InterstitialManager()
                            }
                            InterstitialManager.instance?.showAd(
                                this@ConverterActivity,
                                {
                                    logSaveEvent()
                                    FileUtil(this@ConverterActivity).openFile(filePath)
                                    finish()
                                },
                                {
                                    logSaveEvent()
                                    FileUtil(this@ConverterActivity).openFile(filePath)
                                    finish()
                                })
                        }
                    } else {
                        // On failure the activity stays open and only the snackbar is shown.
                        Snackbar.make(findViewById(android.R.id.content), resources.getText(R.string.snackbar_folder_not_created), Snackbar.LENGTH_LONG).show()
                    }
                }
            }).execute()
        }
    }

    private suspend fun saveImage() {
        outputUris = ArrayList()
        // Entries whose URI is null are skipped, so outputUris can be shorter than
        // savaImageDataList.
        for (i in savaImageDataList!!.indices) {
            savaImageDataList!![i].mUri
                ?.let { uri ->
                    outputUris!!.add(
                        uri
                    )
                }
        }
        val cacheImageFolder = File(cacheDir, "imgconverter")
        val folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
        val newPath = "$folderPath${File.separator}/Image compressor"
        val myDir = File(newPath)
        if (!myDir.exists()) {
            myDir.mkdir()
        }

        // The whole cache folder is copied, so every file converted in this run lands in
        // Pictures/Image compressor under the same name.
        copyRecursively(cacheImageFolder, File(myDir.toString()))
        // Each copied image is passed to the media scanner after copying, so it can be
        // indexed.
        MediaScannerConnection.scanFile(this@ConverterActivity, outputUris!!.map { File(myDir, it.lastPathSegment!!).path }.toTypedArray(), null, null)
        // Navigation and ads touch the UI, so this switches back to Main.
        withContext(Dispatchers.Main) {
            saveIntent()
        }
    }

    /**
     * Both ad callbacks send the same bundle: the cache URIs under "cropOutputList" and "compress"
     * as the "activity" value. Each then starts CropActivity, closes this activity, clears the
     * lists and dismisses the HUD.
     */
    private fun saveIntent() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (InterstitialManager.instance == null) {
                InterstitialManager.instance = InterstitialManager()
            }
            InterstitialManager.instance?.showAd(
                this@ConverterActivity,
                {
                    logSaveEvent()
                    val bundle = Bundle()
                    bundle.putSerializable("cropOutputList", outputUris)
                    bundle.putString("activity", "compress")
                    val intent = Intent(this@ConverterActivity, CropActivity::class.java)
                    intent.putExtra("BUNDLE", bundle)
                    startActivity(intent)
                    finish()
                    savaImageDataList!!.clear()
                    outputUris!!.clear()
                    hud.dismiss()
                },
                {
                    logSaveEvent()
                    val bundle = Bundle()
                    bundle.putSerializable("cropOutputList", outputUris)
                    bundle.putString("activity", "compress")
                    val intent = Intent(this@ConverterActivity, CropActivity::class.java)
                    intent.putExtra("BUNDLE", bundle)
                    startActivity(intent)
                    finish()
                    savaImageDataList!!.clear()
                    outputUris!!.clear()
                    hud.dismiss()
                },
            )
        }
    }


}
