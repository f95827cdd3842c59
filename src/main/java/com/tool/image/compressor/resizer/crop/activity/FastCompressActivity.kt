/*
 * Loads the images named by the launching intent, compresses them either to a chosen quality or to
 * a target file size, and saves the results before opening CropActivity. Loading runs on an IO
 * coroutine and fills the shared imageResizers list, whose records later also receive the
 * compressed file, thumbnail, size text and dimensions. A compress run writes into the cache
 * folder "imgcompressor" and, in size mode, records each output Uri in savedImageData. The save
 * button's permission path reads savedImageData, copies the cache folder into Pictures, scans the
 * copies and then hands outputUris to CropActivity. Loading must finish before a compress run, and
 * a run must finish before saving.
 */
package com.tool.image.compressor.resizer.crop.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.tool.image.compressor.resizer.crop.R
import com.tool.image.compressor.resizer.crop.actions.enableView
import app.compress.adapters.ActualImageAdapter
import app.compress.adapters.CompressedImageAdapter
import com.tool.image.compressor.resizer.crop.ads.AdsHelper
import app.binding.EditorBinding
import app.compress.utils.ImageUtils
import app.ads.InterstitialManager
import com.tool.image.compressor.resizer.crop.kprogressbar.KProgressHUD
import app.ui.listener.FastCompressRemoveDialog
import app.ui.listener.FastCompressStartClick
import app.ui.listener.FastCompressPermissionClick
import app.ui.listener.CompressCallback
import app.ui.listener.FastCompressRadioListener
import app.ui.listener.FastCompressToHomeClick
import com.tool.image.compressor.resizer.crop.model.ImageResizer
import com.tool.image.compressor.resizer.crop.model.SavaImageData
import com.tool.image.compressor.resizer.crop.utils.FileUtil
import com.warkiz.widget.IndicatorSeekBar
import app.indicator.OnSeekChangeListener
import app.indicator.SeekParams
import com.zxy.tiny.Tiny
import image.compressor.library.core.Compressor
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.log10
import kotlin.math.pow

class FastCompressActivity : AppCompatActivity() {

    @JvmField var lastTime: Long = 0
    /**
     * Null until loadImageResizers runs; getCompressedData then fills the compressed fields of
     * these same records, so both adapters show one shared list.
     */
    var imageResizers: ArrayList<ImageResizer>? = null
    /**
     * Assigned only in the launchWhenCreated block in onCreate, so every show or dismiss elsewhere
     * relies on that block having run first.
     */
    lateinit var hud: KProgressHUD
    var selectedUris: ArrayList<Uri>? = null
    /**
     * Rebuilt on each getCompressedData run, and filled there only in size mode; the save path
     * reads its Uris.
     */
    var savedImageData: ArrayList<SavaImageData>? = null
    /**
     * Rebuilt by the permission listener from savedImageData and cleared once CropActivity is
     * started.
     */
    var outputUris: ArrayList<Uri>? = null
    lateinit var imageAdapter: ActualImageAdapter
    lateinit var imageCompressAdapter: CompressedImageAdapter
    lateinit var binding: EditorBinding
    /**
     * Default compression quality for quality mode, replaced only when the quality bar is
     * released.
     */
    var quality: Int = 76
    /**
     * Target in bytes for size mode, 100 KiB by default; a bar value of 250 kb becomes 256000.
     */
    var targetSize = (100 * 1024).toLong()
    var compressFormat = Bitmap.CompressFormat.JPEG
    /**
     * EXIF orientation of each loaded image, in load order.
     */
    var orientations = java.util.ArrayList<Int>()
    /**
     * Pixel config passed to Tiny in quality mode.
     */
    val bitmapConfig = Bitmap.Config.ARGB_8888
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Called on the IO dispatcher from onCreate; any failure while loading still reaches setData
     * with null, which dismisses the progress HUD but leaves the list hidden.
     */
    suspend fun callData() {
        try {
            setData(loadImageResizers())
        }catch (e: java.lang.Exception){
            e.printStackTrace()
            setData(null)
        }
    }

    /**
     * Switches to Main because it touches views; on null only the HUD is dismissed.
     */
    suspend fun setData(imageResizers: ArrayList<ImageResizer>?) {
        withContext(Dispatchers.Main) {
            if (imageResizers != null) {
                binding.listLayout.visibility = View.VISIBLE
                imageAdapter = ActualImageAdapter(
                    this@FastCompressActivity,
                    imageResizers,
                    FastCompressRemoveDialog(this@FastCompressActivity)
                )
                binding.leftLayoutContainer.visibility = View.VISIBLE
                binding.thumbnailList.layoutManager = LinearLayoutManager(
                    this@FastCompressActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                binding.thumbnailList.adapter = imageAdapter
            }
            hud.dismiss()
        }
    }

    /**
     * Logged from both ad callbacks in saveIntent, so a save is counted whether or not the ad is
     * shown.
     */
    fun logCompressEvent() {
        firebaseAnalytics.logEvent("image_compress_save", Bundle().apply {
            putString("image_save", "Compress")
        })
    }

    /**
     * Decodes in two passes: a bounds-only pass reads the size without allocating pixels, and a
     * second pass decodes with a power-of-two inSampleSize.
     */
    fun decodeSampledBitmap(imageFile: File?, reqWidth: Int, reqHeight: Int): Bitmap {
        val options: BitmapFactory.Options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // With inJustDecodeBounds set, this call fills only outWidth and outHeight.
        BitmapFactory.decodeFile(imageFile!!.path, options)
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Doubles the sample size while both halved sides still reach the requested size. For
            // 4000 x 3000 with 100 x 100, halves are 2000 x 1500 and the loop stops at 16 (1500 /
            // 16 = 93 < 100), giving about 250 x 187 pixels,
            // never smaller than requested on either side
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(imageFile.path, options)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar and window background colors are set only from API 21, where statusBarColor
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ResourcesCompat.getColor(resources, R.color.pd, null)
            window.setBackgroundDrawableResource(R.color.pd)
        }
        binding = EditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The two callbacks switch the ad group between GONE and VISIBLE.
        AdsHelper.loadBannerAd(this, binding.adContainer,  {
            binding.adGroup.visibility = View.GONE
        }, {
            binding.adGroup.visibility = View.VISIBLE
        })
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The shared interstitial is created on first use and preloaded so saveIntent can show it;
        // errors here are ignored.
        try {
            if (InterstitialManager.instance == null) {
                InterstitialManager.instance = InterstitialManager()
            }
            InterstitialManager.instance?.loadAd(this)

        } catch (e: java.lang.Exception) {
        }
        lifecycleScope.launchWhenCreated {
            this@FastCompressActivity.hud = KProgressHUD(this@FastCompressActivity)
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            hud.setDimAmount(0.7f)
            hud.setLabel("Please wait...")
            hud.setCancellable(false)
            hud.show()
        }
        binding.homeButton.setOnClickListener(FastCompressToHomeClick(this))
        // The Uri list comes from key "CompressList" inside the "BUNDLE" extra; if either is
        // missing, the result is null and only a toast is shown.
        selectedUris =
            intent.getBundleExtra("BUNDLE")?.getSerializable("CompressList") as ArrayList<Uri>?
        if (selectedUris != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                callData()
            }
        } else {
            Toast.makeText(this, "Something went wrong, Please try again", Toast.LENGTH_SHORT)
                .show()
        }

        // Labels start from the bars' current progress, before any drag.
        binding.qualityText.text = "${binding.imageQualityBar.progress}%"
        binding.sizeText.text = "${binding.sizeSeekBar.progress} kb"
        binding.imageQualityBar.setOnSeekChangeListener(
            object : OnSeekChangeListener {
                override fun onSeekStop(seekBar: IndicatorSeekBar?) {
                    // The quality bar drives compression quality; only onSeekStop stores the value,
                    // while onSeeking just updates the label
                    quality = seekBar?.progress!!
                }

                override fun onSeekStart(seekBar: IndicatorSeekBar?) {

                }

                override fun onSeeking(seekParams: SeekParams?) {
                    binding.qualityText.text = "${seekParams?.progress}%"
                }
            })

        binding.sizeSeekBar.setOnSeekChangeListener(
            object : OnSeekChangeListener {
                override fun onSeekStop(seekBar: IndicatorSeekBar?) {
                    // Kilobytes to bytes: 50 becomes 51200.
                    targetSize = (seekBar?.progress!! * 1024).toLong()
                }

                override fun onSeekStart(seekBar: IndicatorSeekBar?) {
                }

                override fun onSeeking(seekParams: SeekParams?) {
                    binding.sizeText.text = "${seekParams?.progress}kb"
                }
            })

        // The radio group decides the mode that getCompressedData and startCompress read from
        // qualityRadioButton.
        binding.optionRadioGroup.setOnCheckedChangeListener(FastCompressRadioListener(this))

        binding.compressButton.setOnClickListener(FastCompressStartClick(this))

        binding.saveButton.setOnClickListener(FastCompressPermissionClick(this))
    }

    /**
     * Runs on IO; in size mode the list returned after all files are done goes straight to
     * setCompressedData.
     */
    fun startCompress() = lifecycleScope.launch(Dispatchers.IO) {
        // Quality mode finishes asynchronously in the Tiny callback
        if (binding.qualityRadioButton.isChecked) {
            getCompressedData()
        } else {
            setCompressedData(getCompressedData())
        }
    }

    /**
     * Handles the result of a multiple-permission request; saving proceeds only if every
     * permission is granted.
     */
    inner class PermissionListener : MultiplePermissionsListener {
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            if (report.areAllPermissionsGranted()) {
                hud.show()
                lifecycleScope.launch(Dispatchers.IO) {
                    // Collects the non-null Uris of the current run; in quality mode nothing was
                    // added to savedImageData here, so the list can be empty.
                    outputUris = ArrayList()
                    outputUris?.clear()
                    val size = savedImageData!!.size
                    for (i in 0 until size) {
                        val uri = savedImageData!![i].mUri
                        if (uri != null) {
                            outputUris!!.add(uri)
                        }
                    }
                    // The whole cache folder is copied, keeping file names, so files left from
                    // earlier runs in it are copied too.
                    val file = File(cacheDir, "imgcompressor")
                    val des = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            .toString() + File.separator + "/Image compressor"
                    )
                    if (!des.exists()) {
                        des.mkdir()
                    }
                    copyFiles(file, des)
                    MediaScannerConnection.scanFile(
                        this@FastCompressActivity,
                        outputUris!!.map { File(des, it.lastPathSegment!!).path }.toTypedArray(),
                        null,
                        null
                    )
                    // Runs after copying and starting the scan; saveIntent switches to Main
                    // itself.
                    saveIntent()
                }
            } else {
                Toast.makeText(
                    applicationContext,
                    "Permissions are not granted!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        override fun onPermissionRationaleShouldBeShown(
            list: MutableList<PermissionRequest>?,
            token: PermissionToken
        ) {
            // Continues straight to the system request without showing a rationale.
            token.continuePermissionRequest()
        }
    }

    /**
     * Both ad callbacks do the same thing, so the user reaches CropActivity whether or not the ad
     * is shown.
     */
    fun saveIntent() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (InterstitialManager.instance == null) {
                InterstitialManager.instance = InterstitialManager()
            }
            InterstitialManager.instance?.showAd(this@FastCompressActivity, {
                logCompressEvent()
                val bundle = Bundle()
                bundle.putSerializable("cropOutputList", outputUris)
                bundle.putString("activity", "compress")
                val intent = Intent(this@FastCompressActivity, CropActivity::class.java)
                intent.putExtra("BUNDLE", bundle)
                startActivity(intent)
                finish()
                // State is cleared only after startActivity has been called with the bundle that
                // holds outputUris.
                savedImageData!!.clear()
                outputUris!!.clear()
                orientations.clear()
                hud.dismiss()
            }, {
                logCompressEvent()
                val bundle = Bundle()
                bundle.putSerializable("cropOutputList", outputUris)
                bundle.putString("activity", "compress")
                val intent = Intent(this@FastCompressActivity, CropActivity::class.java)
                intent.putExtra("BUNDLE", bundle)
                startActivity(intent)
                finish()
                savedImageData!!.clear()
                outputUris!!.clear()
                orientations.clear()
                hud.dismiss()
            })
        }
    }

    /**
     * Walks every loaded record; quality mode only starts Tiny jobs, while size mode finishes each
     * file here and fills its record before moving to the next.
     */
    fun getCompressedData(): ArrayList<ImageResizer> {
        // One suffix from 0 to 9999 is shared by every file of this run, so a file "a.png" becomes
        // "a_Comp1234" plus the extension.
        val randomInt = Random().nextInt(10000)
        if (imageResizers != null) {
            savedImageData = java.util.ArrayList()
            // Replaced on each run, so outputs of an earlier run are not saved again.
            savedImageData?.clear()
            try {
                val size: Int = imageResizers!!.size
                for (i in 0 until size) {
                    val file: File = imageResizers!![i].mActualImg!!
                    if (binding.qualityRadioButton.isChecked) {
                        val options = Tiny.FileCompressOptions().apply {
                            this.config = bitmapConfig
                            this.quality = this@FastCompressActivity.quality
                            this.outfile = cacheDir.absolutePath + "/imgcompressor/" + file.name.substringBeforeLast(".") + "_Comp" + randomInt + ".jpg"
                        }
                        // The callback gets index i to find its record once Tiny finishes.
                        Tiny.getInstance().source(file).asFile().withOptions(options).compress(
                            CompressCallback(this, i)
                        )

                    } else {
                        // A local quality, so the loop below leaves the bar's value for Tiny runs
                        var quality = 95
                        // The sampled decode keeps both sides at least 1000 when the source allows
                        // it: 4000 x 3000 stops at inSampleSize 2 (1000 >= 1000 but 750 < 1000),
                        // giving 2000 x 1500 as the first target size.
                        val decodedBitmap = decodeSampledBitmap(file, 1000, 1000)
                        var compressedImageFile: File? = Compressor(this)
                            .setTargetWidth(decodedBitmap.width)
                            .setQuality(quality)
                            .setKeepAspect(false)
                            .setTargetHeight(decodedBitmap.height)
                            .setFormat(compressFormat)
                            .setName(file.name.substringBeforeLast(".") + "_Comp" + randomInt)
                            .setSourceFile(file)
                            .setCacheDir(cacheDir.absolutePath + "/imgcompressor")
                            .compress()
                        // Divides the sampled width and height once the quality has run down.
                        var divisor = 1
                        if (targetSize < compressedImageFile!!.length()) {
                            // Lower the quality first, then shrink the dimensions until the target size is met
                            while (targetSize < compressedImageFile!!.length()) {
                                // Quality steps 95, 90, and so on down to 25; the next pass resets
                                // it to 95 and raises the divisor, so 2000 x 1500 becomes 1000 x
                                // 750 and then 666 x 500.
                                if (quality > 25) {
                                    quality -= 5
                                } else {
                                    quality = 95
                                    divisor += 1
                                }
                                compressedImageFile = Compressor(this)
                                    .setTargetWidth(decodedBitmap.width / divisor)
                                    .setQuality(quality)
                                    .setKeepAspect(false)
                                    .setTargetHeight(decodedBitmap.height / divisor)
                                    .setFormat(compressFormat)
                                    .setName(file.name.substringBeforeLast(".") + "_Comp" + randomInt)
                                    .setSourceFile(file)
                                    .setCacheDir(cacheDir.absolutePath + "/imgcompressor")
                                    .compress()
                            }

                            // Only the final file that fits is recorded for saving.
                            savedImageData?.add(
                                SavaImageData(
                                    Uri.fromFile(compressedImageFile),
                                    compressFormat.toString()
                                )
                            )
                            // A bounds-only decode gives the real output dimensions for the size
                            // label.
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(compressedImageFile!!.absolutePath, options)
                            val imageHeight = options.outHeight
                            val imageWidth = options.outWidth

                            val compBitmap =
                                decodeSampledBitmap(compressedImageFile, 100, 100)
                            val compressedImgSize =
                                java.lang.String.format(
                                    "%s",
                                    formatFileSize(compressedImageFile!!.length())
                                )
                            imageResizers!![i].mCompressedImg = compressedImageFile
                            // The 100 x 100 thumbnail is turned using the record's mExif value
                            // before display.
                            val compressedBitmap =
                                ImageUtils.rotateBitmap(imageResizers!![i].mExif, compBitmap)
                            imageResizers!![i].mCompressedBitmapImg = compressedBitmap
                            imageResizers!![i].mCompressedImgSize = compressedImgSize
                            imageResizers!![i].mCompressedImgReSize =
                                imageWidth.toString() + " x " + imageHeight
                        } else {

                            // The first pass already fits, so the file is encoded again with the
                            // same settings and name and recorded in the same way.
                            compressedImageFile = Compressor(this)
                                .setTargetWidth(decodedBitmap.width)
                                .setQuality(quality)
                                .setKeepAspect(false)
                                .setTargetHeight(decodedBitmap.height)
                                .setFormat(compressFormat)
                                .setName(file.name.substringBeforeLast(".") + "_Comp" + randomInt)
                                .setSourceFile(file)
                                .setCacheDir(cacheDir.absolutePath + "/imgcompressor")
                                .compress()
                            savedImageData?.add(
                                SavaImageData(
                                    Uri.fromFile(compressedImageFile),
                                    compressFormat.toString()
                                )
                            )
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(compressedImageFile!!.absolutePath, options)
                            val imageHeight = options.outHeight
                            val imageWidth = options.outWidth

                            val compBitmap =
                                decodeSampledBitmap(compressedImageFile, 100, 100)
                            val compressedImgSize =
                                java.lang.String.format(
                                    "%s",
                                    formatFileSize(compressedImageFile!!.length())
                                )
                            imageResizers!![i].mCompressedImg = compressedImageFile
                            val compressedBitmap =
                                ImageUtils.rotateBitmap(imageResizers!![i].mExif, compBitmap)
                            imageResizers!![i].mCompressedBitmapImg = compressedBitmap
                            imageResizers!![i].mCompressedImgSize = compressedImgSize
                            imageResizers!![i].mCompressedImgReSize =
                                imageWidth.toString() + " x " + imageHeight
                        }
                    }
                }
            } catch (e: FileNotFoundException) {
                runOnUiThread { Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show() }
            }
        }
        // Returns the shared list itself, not a copy.
        return imageResizers!!
    }

    suspend fun setCompressedData(imageResizers: ArrayList<ImageResizer>) {
        withContext(Dispatchers.Main) {
            // A new adapter is built on every call, which happens once per Tiny callback in quality
            // mode
            imageCompressAdapter = CompressedImageAdapter(
                this@FastCompressActivity,
                imageResizers
            )
            binding.compressedList.adapter = imageCompressAdapter
            binding.rightLayoutContainer.visibility = View.VISIBLE
            hud.dismiss()
            // The left adapter is notified too, since its records were updated in place.
            imageAdapter.notifyDataSetChanged()
            imageCompressAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Lets a caller without the list show the shared imageResizers.
     */
    suspend fun compressedDataRunner() = setCompressedData(imageResizers!!)

    /**
     * Copies recursively: a directory creates its target and recurses into each child by name, and
     * a file is streamed through a 1 KB buffer.
     */
    fun copyFiles(src: File, dst: File) {
        if (src.isDirectory) {
            if (!dst.exists()) {
                dst.mkdir()
            }
            val list = src.list()
            val length = src.listFiles().size
            for (i in 0 until length) {
                this.copyFiles(File(src, list[i]), File(dst, list[i]))
            }
        } else {
            val fis = FileInputStream(src)
            val fos = FileOutputStream(dst)
            val buf = ByteArray(1024)
            while (true) {
                val len = fis.read(buf)
                // read returns -1 at end of stream, which ends the loop.
                if (len <= 0) {
                    break
                }
                fos.write(buf, 0, len)
            }
            fis.close()
            fos.close()
        }
    }

    /**
     * Opens HomeActivity explicitly and finishes, instead of returning to the previous screen.
     */
    override fun onBackPressed() {
        startActivity(
            Intent(
                this,
                HomeActivity::class.java
            )
        )
        finish()
    }

    override fun onResume() {
        super.onResume()
        try {
            // Re-enables the ad container on each resume; failures are ignored.
            binding.adContainer.enableView()
        } catch (e: java.lang.Exception) {
        }
    }

    @Throws(IOException::class)
    fun loadImageResizers(): ArrayList<ImageResizer> {
        imageResizers = ArrayList()
        val size = selectedUris!!.size
        for (i in 0 until size) {
            val file = FileUtil.getFileFromUri(this, selectedUris!![i])
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.path, options)
            val imageHeight = options.outHeight
            val imageWidth = options.outWidth
            val thumbnail = decodeSampledBitmap(file, 100, 100)
            val fileSize = java.lang.String.format("%s", formatFileSize(file.length()))
            val exif = ExifInterface(file.absolutePath)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // Each orientation is kept both in orientations and in its record.
            orientations.add(orientation)
            // The thumbnail is rotated from the file's EXIF so the left list shows it upright.
            val actualBitmap = ImageUtils.rotateBitmapFromExif(file, thumbnail)
            val dimensions = imageWidth.toString() + " x " + imageHeight
            imageResizers!!.add(
                ImageResizer(
                    file,
                    actualBitmap, fileSize, dimensions,
                    null,
                    null,
                    null,
                    null,
                    orientation,
                    imgWidth = imageWidth,
                    imgHeight = imageHeight
                )
            )
        }
        return imageResizers!!
    }

    /**
     * Picks a unit from the base-1024 logarithm: 1536 gives 1.058, truncated to 1, so 1536 / 1024
     * prints "1.5 KB"; 1023 gives group 0 and prints "1,023 B".
     */
    fun formatFileSize(size: Long): String {
        // Zero or negative sizes give "0" with no unit, since log10 is undefined there.
        if (size <= 0) {
            return "0"
        }
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(
            size / 1024.0.pow(digitGroups.toDouble())
        ).toString() + " " + units[digitGroups]
    }
}
