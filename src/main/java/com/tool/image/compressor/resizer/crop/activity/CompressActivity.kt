/*
 * Compresses either one image or a batch of images, then saves the results to the public Pictures
 * folder. The intent picks the mode: a "CompressList" of URIs inside the "BUNDLE" extra goes
 * through loadImageResizers and setData into a horizontal list, otherwise a single "path" URI goes
 * through setImageData into one preview. Compression runs on the IO dispatcher and picks quality
 * mode or target-size mode by which panel is visible. It writes through Compressor into the
 * imgcompressor cache folder, fills saveImageList and hands results back to the main thread.
 * Saving goes through PermissionListener, copies that cache folder into Pictures, scans the copies
 * and opens CropActivity; mFormat must be assigned before any compression runs, and each setter
 * dismisses the shared progress HUD when it finishes.
 */
package com.tool.image.compressor.resizer.crop.activity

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
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.tool.image.compressor.resizer.crop.R
import com.tool.image.compressor.resizer.crop.kprogressbar.KProgressHUD
import com.tool.image.compressor.resizer.crop.model.ImageResizer
import com.tool.image.compressor.resizer.crop.model.SavaImageData
import com.tool.image.compressor.resizer.crop.utils.FileUtil
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.IndicatorStayLayout
import app.indicator.OnSeekChangeListener
import app.indicator.SeekParams
import app.ads.InterstitialManager
import app.compress.adapters.ActualImageAdapter
import app.compress.adapters.CompressedImageAdapter
import app.compress.utils.ImageUtils
import app.ui.listener.CompressClickListener
import app.ui.listener.CompressHomeClickListener
import app.ui.listener.CompressPermissionClickListener
import app.ui.listener.QualityModeClickListener
import app.ui.listener.RadioToggleListener
import app.ui.listener.RemoveConfirmDialog
import app.ui.listener.SizeModeClickListener
import image.compressor.library.core.Compressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.DecimalFormat
import java.util.Random
import kotlin.math.log10
import kotlin.math.pow

class CompressActivity : AppCompatActivity() {
    /**
     * Analytics handle; in this class it is read only by logSaveEvent.
     */
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    lateinit var radioGroup: RadioGroup
    lateinit var mImageAdapter: ActualImageAdapter
    lateinit var mImageCompressAdapter: CompressedImageAdapter
    @JvmField var compressList: ArrayList<Uri>? = null
    private var imageUri: Uri? = null
    /**
     * Per-image records built by loadImageResizers. compressImages fills their compressed fields
     * in place, and the same list object backs both the original and the compressed adapters.
     */
    private var imageResizers: ArrayList<ImageResizer>? = null
    lateinit var radioJpeg: RadioButton
    lateinit var radioPng: RadioButton
    lateinit var radioWebp: RadioButton
    lateinit var mRadioFormat: RadioButton
    lateinit var radioDefault: RadioButton
    /**
     * Output format, read by both compression paths and stored by name (for example "JPEG") in
     * each SavaImageData. It is lateinit, so reading it before it is assigned throws.
     */
    lateinit var mFormat: Bitmap.CompressFormat
    /**
     * Slider value for quality mode, updated on every drag; target-size mode ignores it and uses
     * its own local quality starting at 100.
     */
    private var quality = 80
    lateinit var hud: KProgressHUD
    /**
     * Outputs of the latest compression run, read by saveImages. Batch runs rebuild it and single
     * runs replace it with one entry.
     */
    var saveImageList: ArrayList<SavaImageData>? = null
    /**
     * Non-null output URIs gathered by saveImages and passed to CropActivity.
     */
    private var cropUriList: ArrayList<Uri>? = null
    /**
     * EXIF orientation of each loaded image in load order, appended by loadImageResizers and
     * cleared after a save.
     */
    val orientations = ArrayList<Int>()
    /**
     * Source file of single-image mode, set by setImageData and read by compressSingleImage.
     */
    private var actualImageFile: File? = null
    /**
     * Output of single-image mode; compressSingleImage resets it to null at the start of each run,
     * so a null value after the run means nothing was produced.
     */
    private var compressedFile: File? = null
    /**
     * Target output size in bytes for target-size mode; the default is 100 * 1024 = 102400 bytes,
     * which formatSize shows as "100 KB".
     */
    @JvmField var targetSize: Long = 100 * 1024
    lateinit var mllOriginal: LinearLayout
    lateinit var mllCompress: LinearLayout

    /**
     * Sets up views and listeners, starts the ad preload, shows the HUD, and starts loading either
     * the batch or the single image depending on the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Colours the status bar and window background only on API 21 and above, where these
        // window calls exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ResourcesCompat.getColor(
                resources,
                R.color.pd,
                null
            )
            window.setBackgroundDrawableResource(R.color.pd)
        }
        setContentView(R.layout.activity_compress)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Any exception from creating or loading the interstitial is caught and ignored, so setup
        // continues without an ad.
        try {
            if (InterstitialManager.instance == null) {
                InterstitialManager.instance = InterstitialManager()
            }
            InterstitialManager.instance?.loadAd(this)
        } catch (e: Exception) { }
        mllCompress = findViewById(R.id.mllCompress)
        mllOriginal = findViewById(R.id.mllOriginal)
        radioJpeg = findViewById(R.id.rJPEG)
        radioPng = findViewById(R.id.rPNG)
        radioWebp = findViewById(R.id.rWEBP)
        // The HUD is created inside launchWhenCreated, so the block runs only once the lifecycle
        // is at least CREATED. setData or setImageData later dismiss it.
        lifecycleScope.launchWhenCreated {
            hud = KProgressHUD(this@CompressActivity)
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            hud.setDimAmount(0.7f)
            hud.setLabel("Please wait...")
            hud.setCancellable(false)
            hud.show()
        }
        findViewById<TextView>(R.id.mCompressQuality)
            .setOnClickListener(QualityModeClickListener(this))
        findViewById<TextView>(R.id.mCompressSize).setOnClickListener(SizeModeClickListener(this))
        findViewById<ImageView>(R.id.mIVBack).setOnClickListener(CompressHomeClickListener(this))
        val bundle = intent.getBundleExtra("BUNDLE")
        // Unchecked cast. A missing bundle or key gives null, which routes to the single-image
        // branch below.
        compressList = bundle?.getSerializable("CompressList") as ArrayList<Uri>?
        if (compressList != null) {
            // Batch loading decodes files and reads EXIF data, so it runs on the IO dispatcher and
            // posts its results back to the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                callData()
            }
        } else {
            imageUri = getIntent().getParcelableExtra("path")
            // This coroutine switches straight to Main, so setImageData and its bitmap decoding
            // run on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    setImageData(imageUri)
                }
            }
        }
        radioGroup = findViewById(R.id.radioGroup)
        radioGroup.setOnCheckedChangeListener(RadioToggleListener(this))
        findViewById<IndicatorSeekBar>(R.id.mQuality).setOnSeekChangeListener(object :
            OnSeekChangeListener {
            override fun onSeekStart(seekBar: IndicatorSeekBar?) {

            }

            override fun onSeekStop(seekBar: IndicatorSeekBar?) {

            }

            override fun onSeeking(seekParams: SeekParams?) {
                // Copies the slider progress into quality while the user drags; the !! throws if
                // the library passes null.
                quality = seekParams!!.progress

            }
        })
        // The compress button and the save button each get a listener object built around this
        // activity.
        findViewById<Button>(R.id.mCom).setOnClickListener(CompressClickListener(this))
        findViewById<Button>(R.id.mBSave).setOnClickListener(CompressPermissionClickListener(this))
    }

    /**
     * Builds the batch records off the main thread, then binds them on Main. On any exception it
     * calls setData(null), which only dismisses the HUD and leaves the list hidden.
     */
    suspend fun callData() {
        try {
            val imageResizer: ArrayList<ImageResizer> = loadImageResizers()
            withContext(Dispatchers.Main) {
                setData(imageResizer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) { setData(null) }
        }
    }

    /**
     * Shows the HUD once the lifecycle is at least CREATED.
     */
    fun showCompressHud() {
        lifecycleScope.launchWhenCreated {
            hud.show()
        }
    }

    /**
     * Both starters return the Job of an IO coroutine; the work itself posts UI updates back to
     * Main.
     */
    fun startCompressImages() = lifecycleScope.launch(Dispatchers.IO) { compressImages() }

    fun startCompressSingleImage() = lifecycleScope.launch(Dispatchers.IO) { compressSingleImage() }


    private fun logSaveEvent() {
        val params = Bundle()
        params.putString("image_save", "Compress")

        mFirebaseAnalytics.logEvent("image_compress_save", params)
    }

    /**
     * Two-pass decode. The first pass reads only the bounds, then inSampleSize doubles while both
     * halved sides divided by it stay at or above the request. Example: 4000x3000 toward 100x100
     * stops at 16, giving about 250x187; toward 1000x1000 it stops at 2, giving 2000x1500. An
     * image already within the request decodes at sample 1.
     */
    fun decodeSampledBitmap(file: File, rW: Int, rH: Int): Bitmap {
        var options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.path, this)
            var inSampleSize = 1
            val height = outHeight
            val width = outWidth
            if (height > rH || width > rW) {
                val halfHeight: Int = height / 2
                val halfWidth: Int = width / 2

                while ((halfHeight / inSampleSize) >= rH && (halfWidth / inSampleSize) >= rW) {
                    inSampleSize *= 2
                }
            }
            this.inSampleSize = inSampleSize
            inJustDecodeBounds = false
        }
        return BitmapFactory.decodeFile(file.path, options)
    }

    /**
     * Mirrors a directory tree. Missing target directories are made one level at a time, and each
     * file is streamed in 1 KB chunks; FileOutputStream truncates any existing target file, so
     * earlier copies are overwritten.
     */
    fun copyRecursively(sourceLocation: File, targetLocation: File) {
        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                targetLocation.mkdir()
            }
            val children: Array<String> = sourceLocation.list()
            val size: Int = sourceLocation.listFiles().size
            for (i in 0..size - 1) {
                copyRecursively(
                    File(sourceLocation, children.get(i)),
                    File(targetLocation, children.get(i))
                )
            }
        } else {
            val `in`: InputStream = FileInputStream(sourceLocation)
            val out: OutputStream = FileOutputStream(targetLocation)

            // Copy the bits from input stream to output stream
            val buf = ByteArray(1024)
            var len: Int
            // read returns -1 at end of stream, which ends the loop.
            while (`in`.read(buf).also { len = it } > 0) {
                out.write(buf, 0, len)
            }
            `in`.close()
            out.close()
        }
    }

    /**
     * For each URI it resolves a File through FileUtil.fromUri and reads the raw pixel size from a
     * bounds-only decode. It then builds a thumbnail sampled toward 100x100 and reads the EXIF
     * orientation, defaulting to 1 when the tag is absent. The compressed fields of each record
     * start as null and are filled by compressImages.
     */
    private fun loadImageResizers(): ArrayList<ImageResizer> {
        // Each call replaces the field with a fresh list, so reloading never appends to older
        // records.
        imageResizers = ArrayList()

        for (i in compressList!!.indices) {
            val actualImg: File = FileUtil.fromUri(this, compressList!![i])
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(actualImg.path, options)
            // Bounds decoding reports stored dimensions, before any EXIF rotation, so the "width x
            // height" text shows the file's raw orientation.
            val height: Int = options.outHeight
            val width: Int = options.outWidth

            val decodedBitmap = decodeSampledBitmap(actualImg, 100, 100)
            val actualSize: String = String.format("%s", formatSize(actualImg.length()))

            val exif = ExifInterface(actualImg.absolutePath)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
            orientations.add(orientation)

            imageResizers!!.add(
                ImageResizer(
                    actualImg,
                    ImageUtils.rotateBitmapFromExif(actualImg, decodedBitmap),
                    actualSize, String.format("%s", "$width"+" x "+"$height"),

                    null, null, null,
                    null,
                    orientation, width, height
                )
            )
        }
        return imageResizers!!
    }


    /**
     * Picks the unit as floor(log base 1024 of size) and prints at most one decimal with grouping.
     * Example: 1536 gives log ratio about 1.06, so unit 1 and "1.5 KB"; 1023 gives "1,023 B". Zero
     * or negative sizes return "0" with no unit.
     */
    fun formatSize(size: Long): String {
        if (size <= 0) {
            return "0"
        }
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(
            size / 1024.0.pow(
                digitGroups.toDouble()
            )
        ) + " " + units[digitGroups]
    }

    /**
     * Shows the batch list only for non-null records; in both cases it dismisses the HUD, which
     * also ends the failure path of callData.
     */
    private fun setData(imageResizers: ArrayList<ImageResizer>?) {
        if (imageResizers != null) {
            (findViewById<LinearLayout>(R.id.mRvLayout)).visibility = View.VISIBLE
            (findViewById<ConstraintLayout>(R.id.mSingleLayer)).visibility = View.GONE
            mImageAdapter =
                ActualImageAdapter(this@CompressActivity, imageResizers, RemoveConfirmDialog(this))
            mllOriginal.visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.mRVView).layoutManager =
                LinearLayoutManager(
                    this@CompressActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

            findViewById<RecyclerView>(R.id.mRVView).adapter = mImageAdapter
        }
        hud.dismiss()
    }

    /**
     * Fills the single-image preview, size and dimension text; the dimensions come from the bitmap
     * ImageUtils.loadRotatedBitmap returns. A null URI only dismisses the HUD.
     */
    private fun setImageData(imageUri: Uri?) {
        if (imageUri != null) {
            (findViewById<ConstraintLayout>(R.id.mSingleLayer)).visibility = View.VISIBLE

            val actualImg: File = FileUtil.fromUri(this, imageUri)
            val actualBitmap: Bitmap = ImageUtils.loadRotatedBitmap(actualImg)

            findViewById<ImageView>(R.id.actualImageView).setImageBitmap(actualBitmap)
            val actualSize: String = String.format("%s", formatSize(actualImg.length()))
            findViewById<TextView>(R.id.actualSizeTextView).text = actualSize
            actualImageFile = actualImg

            val mBitmap: Bitmap = ImageUtils.loadRotatedBitmap(actualImg)
            findViewById<TextView>(R.id.actualResize).text = mBitmap.width.toString() + " x " + mBitmap.height.toString()

        }

        hud.dismiss()
    }

    /**
     * Binds a new adapter over the same records compressImages just updated, and refreshes the
     * original adapter too, since both read that list.
     */
    private fun setCompressedData(imageResizers: ArrayList<ImageResizer>) {
        mImageCompressAdapter = CompressedImageAdapter(this@CompressActivity, imageResizers)
        findViewById<RecyclerView>(R.id.mRVCompressView).layoutManager =
            LinearLayoutManager(this@CompressActivity, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.mRVCompressView).adapter = mImageCompressAdapter

        mllCompress.visibility = View.VISIBLE
        mImageAdapter.notifyDataSetChanged()
        mImageCompressAdapter.notifyDataSetChanged()
        hud.dismiss()
    }


    /**
     * Switches from the batch list to the single compressed preview, decoding the output file at
     * full size for display.
     */
    private fun setCompressedImage(compressedImage: File) {

        findViewById<ConstraintLayout>(R.id.mCLCompressedImg).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.mRvLayout).visibility = View.GONE

        findViewById<ImageView>(R.id.compressedImageView).setImageBitmap(
            BitmapFactory.decodeFile(
                compressedImage.absolutePath
            )
        )
        val compressedSize: String = String.format("%s", formatSize(compressedImage.length()))
        findViewById<TextView>(R.id.compressedSizeTextView).text = compressedSize
        if (actualImageFile != null) {
            val mBitmap: Bitmap = ImageUtils.loadRotatedBitmap(compressedImage)
            findViewById<TextView>(R.id.compressedResize).text = mBitmap.width.toString() + "x" + mBitmap.height.toString()

        }
        hud.dismiss()
    }

    /**
     * One random suffix is drawn per run, so every output in a batch shares it: "cat.jpg" with
     * 4821 becomes "cat_Comp4821". The mode is chosen per image by which panel is visible; if
     * neither is, that image gets no output. setCompressedData still runs at the end in every
     * case.
     */
    suspend fun compressImages() {
        val random = Random()
        val randomValue: Int = random.nextInt(10000)
        if (imageResizers != null) {
            val images = imageResizers as ArrayList<ImageResizer>
            saveImageList = ArrayList()
            saveImageList!!.clear()
            // Only FileNotFoundException is caught. It ends the loop at the failing image, but
            // earlier images keep their results and are still shown.
            try {
                for (i in images.indices) {
                    val source = images[i].mActualImg!!

                    // The sampled decode sets the target size: Compressor is asked for the decoded
                    // width and height, so outputs keep the dimensions of a decode sampled toward
                    // 1000x1000.
                    val decodedBitmap = decodeSampledBitmap(source, 1000, 1000)
                    if (findViewById<IndicatorStayLayout>(R.id.indicatorStayLayout).visibility
                        == View.VISIBLE
                    ) {
                        val compressor = Compressor(this@CompressActivity)
                        compressor.setTargetWidth(decodedBitmap.width)
                        compressor.setQuality(quality)
                        compressor.setKeepAspect(false)
                        compressor.setTargetHeight(decodedBitmap.height)
                        compressor.setFormat(mFormat)
                        compressor.setName(source.name.substringBeforeLast(".") + "_Comp" + randomValue)
                        compressor.setSourceFile(source)
                        compressor.setCacheDir(cacheDir.absolutePath + "/imgcompressor")
                        val compressedFile = compressor.compress()
                        saveImageList!!.add(SavaImageData(Uri.fromFile(compressedFile), mFormat.toString()))
                        // The bounds decode reads the real output dimensions for the text, and the
                        // thumbnail is rotated using the record's stored EXIF value.
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(compressedFile.absolutePath, options)
                        val outHeight: Int = options.outHeight
                        val outWidth: Int = options.outWidth
                        val compressedBitmap = decodeSampledBitmap(compressedFile, 100, 100)
                        val compressedSize: String = String.format("%s", formatSize(compressedFile.length()))
                        images[i].mCompressedImg = compressedFile
                        images[i].mCompressedBitmapImg =
                            ImageUtils.rotateBitmap(images[i].mExif, compressedBitmap)
                        images[i].mCompressedImgSize = compressedSize
                        images[i].mCompressedImgReSize = String.format("%s", "$outWidth"+" x "+"$outHeight")
                    } else if (findViewById<ConstraintLayout>(R.id.mCLBySize).visibility == View.VISIBLE) {
                        // A local quality: this mode starts it at 100 and lowers it, and the
                        // slider's value stays for the quality mode.
                        var quality = 100
                        var fileSize = targetSize
                        val compressor = Compressor(this@CompressActivity)
                        compressor.setTargetWidth(decodedBitmap.width)
                        compressor.setQuality(quality)
                        compressor.setKeepAspect(false)
                        compressor.setTargetHeight(decodedBitmap.height)
                        compressor.setFormat(mFormat)
                        compressor.setName(source.name.substringBeforeLast(".") + "_Comp" + randomValue)
                        compressor.setSourceFile(source)
                        compressor.setCacheDir(cacheDir.absolutePath + "/imgcompressor")
                        var compressedFile = compressor.compress()
                        // If the first pass at quality 100 already fits within targetSize, the
                        // else branch below makes the output at the same settings.
                        if (fileSize < compressedFile.length()) {
                            var divisor = 1
                            while (fileSize < compressedFile.length() && decodedBitmap.width / (divisor + 2) > 0 && decodedBitmap.height / (divisor + 2) > 0) {
                                // Quality drops by 5 per pass until it reaches 25. After that, or
                                // from the start for PNG, only the divisor grows: 1, 3, 5, 7. For
                                // JPEG that is 15 passes (100 down to 25) before the divisor
                                // changes. The loop ends when the output file fits within
                                // targetSize.
                                // It also stops before the next divisor would leave a side at 0.
                                if (mFormat == Bitmap.CompressFormat.PNG || quality <= 25) {
                                    // Worked divisor sizes for a 2000x1500 decode: divisor 3 gives
                                    // 666x500 and divisor 5 gives 400x300. If the target is never
                                    // met, the last file is kept even though it is larger than
                                    // targetSize.
                                    divisor += 2
                                } else {
                                    quality -= 5
                                }
                                val stepCompressor = Compressor(this@CompressActivity)
                                stepCompressor.setTargetWidth(decodedBitmap.width / divisor)
                                stepCompressor.setQuality(quality)
                                stepCompressor.setKeepAspect(false)
                                stepCompressor.setTargetHeight(decodedBitmap.height / divisor)
                                stepCompressor.setFormat(mFormat)
                                stepCompressor.setName(source.name.substringBeforeLast(".") + "_Comp" + randomValue)
                                stepCompressor.setSourceFile(source)
                                stepCompressor.setCacheDir(cacheDir.absolutePath + "/imgcompressor")
                                compressedFile = stepCompressor.compress()
                            }
                            // The record and save entry use whichever file the last pass produced.
                            saveImageList!!.add(SavaImageData(Uri.fromFile(compressedFile), mFormat.toString()))
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(compressedFile.absolutePath, options)
                            val outHeight: Int = options.outHeight
                            val outWidth: Int = options.outWidth
                            val compressedBitmap = decodeSampledBitmap(compressedFile, 100, 100)
                            val compressedSize: String = String.format("%s", formatSize(compressedFile.length()))
                            images[i].mCompressedImg = compressedFile
                            images[i].mCompressedBitmapImg =
                                ImageUtils.rotateBitmap(images[i].mExif, compressedBitmap)
                            images[i].mCompressedImgSize = compressedSize
                            images[i].mCompressedImgReSize = String.format("%s", "$outWidth"+" x "+"$outHeight")
                        } else {
                            val recompressor = Compressor(this@CompressActivity)
                            recompressor.setTargetWidth(decodedBitmap.width)
                            // This quality is the local one declared above, still 100 here, not
                            // the slider value.
                            recompressor.setQuality(quality)
                            recompressor.setKeepAspect(false)
                            recompressor.setTargetHeight(decodedBitmap.height)
                            recompressor.setFormat(mFormat)
                            recompressor.setName(source.name.substringBeforeLast(".") + "_Comp" + randomValue)
                            recompressor.setSourceFile(source)
                            recompressor.setCacheDir(cacheDir.absolutePath + "/imgcompressor")
                            val recompressedFile = recompressor.compress()
                            saveImageList!!.add(SavaImageData(Uri.fromFile(recompressedFile), mFormat.toString()))
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(recompressedFile.absolutePath, options)
                            val outHeight: Int = options.outHeight
                            val outWidth: Int = options.outWidth
                            val compressedBitmap = decodeSampledBitmap(recompressedFile, 100, 100)
                            val compressedSize: String = String.format("%s", formatSize(recompressedFile.length()))
                            images[i].mCompressedImg = recompressedFile
                            images[i].mCompressedBitmapImg =
                                ImageUtils.rotateBitmap(images[i].mExif, compressedBitmap)
                            images[i].mCompressedImgSize = compressedSize
                            images[i].mCompressedImgReSize = String.format("%s", "$outWidth"+" x "+"$outHeight")
                        }
                    }
                }
            } catch (e: FileNotFoundException) {
                withContext(Dispatchers.Main) { Toast.makeText(this@CompressActivity, "Something went wrong", Toast.LENGTH_SHORT).show() }

            }

        }
        withContext(Dispatchers.Main) {
            setCompressedData(imageResizers as ArrayList<ImageResizer>)
        }
    }

    /**
     * Compresses actualImageFile and, if any output exists afterwards, publishes it as the only
     * save entry and shows it.
     */
    suspend fun compressSingleImage() {
        val random = Random()
        val randomValue: Int = random.nextInt(10000)
        val source = actualImageFile
        compressedFile = null
        if (source != null) {
            try {
                // The values passed below come from a decode sampled toward 1000x1000. A 4000x3000
                // source samples at 2 to 2000x1500, and quality mode passes half of that.
                val decodedBitmap = decodeSampledBitmap(source, 1000, 1000)
                if (findViewById<IndicatorStayLayout>(R.id.indicatorStayLayout).visibility
                    == View.VISIBLE
                ) {
                    if (actualImageFile != null) {
                        val compressor = Compressor(this@CompressActivity)
                        // Quality mode halves the sampled size, for example 2000x1500 becomes
                        // 1000x750.
                        compressor.setTargetWidth(decodedBitmap.width / 2)
                        compressor.setQuality(quality)
                        compressor.setKeepAspect(false)
                        compressor.setTargetHeight(decodedBitmap.height / 2)
                        compressor.setFormat(mFormat)
                        compressor.setName(actualImageFile!!.name.substringBeforeLast(".") + "_Comp" + randomValue)
                        compressor.setSourceFile(actualImageFile!!)
                        compressor.setCacheDir(cacheDir.absolutePath + "/imgcompressor")
                        compressedFile = compressor.compress()
                    }
                } else if (findViewById<ConstraintLayout>(R.id.mCLBySize).visibility == View.VISIBLE) {
                    var quality = 100
                    var fileSize = targetSize
                    val compressor = Compressor(this@CompressActivity)
                    compressor.setTargetWidth(decodedBitmap.width)
                    compressor.setQuality(quality)
                    compressor.setKeepAspect(false)
                    compressor.setTargetHeight(decodedBitmap.height)
                    compressor.setFormat(mFormat)
                    compressor.setName(source.name.substringBeforeLast(".") + "_Comp" + randomValue)
                    compressor.setSourceFile(source)
                    compressor.setCacheDir(cacheDir.absolutePath + "/imgcompressor")
                    compressedFile = compressor.compress()
                    // The first pass at quality 100 and full sampled size is kept when it already
                    // fits; otherwise the loop and the final pass below replace it.
                    if (fileSize < compressedFile!!.length()) {
                        var divisor = 1
                        // Each pass lowers quality by 10, down to 10, and raises the divisor by 1,
                        // together. The divisor is incremented after the compression call, so on
                        // exit it is one more than the divisor of the pass that met the target.
                        // The loop also ends before the next divisor would leave a side at 0.
                        while (fileSize < compressedFile!!.length() && decodedBitmap.width / (divisor + 1) > 0 && decodedBitmap.height / (divisor + 1) > 0) {
                            // Quality never drops below 10. The first loop pass runs at quality 90
                            // and divisor 1.
                            if (quality > 10) quality -= 10
                            val stepCompressor = Compressor(this@CompressActivity)
                            stepCompressor.setTargetWidth(decodedBitmap.width / divisor)
                            stepCompressor.setQuality(quality)
                            stepCompressor.setKeepAspect(false)
                            stepCompressor.setTargetHeight(decodedBitmap.height / divisor)
                            stepCompressor.setFormat(mFormat)
                            stepCompressor.setName(source.name.substringBeforeLast(".") + "_Comp" + randomValue)
                            stepCompressor.setSourceFile(source)
                            stepCompressor.setCacheDir(cacheDir.absolutePath + "/imgcompressor")
                            compressedFile = stepCompressor.compress()

                            divisor++
                        }
                        // Final pass at one more than the divisor of the pass that met the target.
                        // Example: if the first loop pass (90, divisor 1) fits, divisor exits as
                        // 2, so this pass writes 1000x750 at quality 90 from a 2000x1500 decode.
                        // When the loop never runs (a side below 2), divisor stays 1 and this pass
                        // repeats the first compression.
                        val finalCompressor = Compressor(this@CompressActivity)
                        finalCompressor.setTargetWidth(decodedBitmap.width / divisor)
                        finalCompressor.setQuality(quality)
                        finalCompressor.setKeepAspect(false)
                        finalCompressor.setTargetHeight(decodedBitmap.height / divisor)
                        finalCompressor.setFormat(mFormat)
                        finalCompressor.setName(source.name.substringBeforeLast(".") + "_Comp" + randomValue)
                        finalCompressor.setSourceFile(source)
                        finalCompressor.setCacheDir(cacheDir.absolutePath + "/imgcompressor")
                        compressedFile = finalCompressor.compress()
                    } else {
                        val finalCompressor = Compressor(this@CompressActivity)
                        finalCompressor.setTargetWidth(decodedBitmap.width)
                        // Local quality, still 100, since this branch is reached only when the
                        // first pass fit.
                        finalCompressor.setQuality(quality)
                        finalCompressor.setKeepAspect(false)
                        finalCompressor.setTargetHeight(decodedBitmap.height)
                        finalCompressor.setFormat(mFormat)
                        finalCompressor.setName(source.name.substringBeforeLast(".") + "_Comp" + randomValue)
                        finalCompressor.setSourceFile(source)
                        finalCompressor.setCacheDir(cacheDir.absolutePath + "/imgcompressor")
                        compressedFile = finalCompressor.compress()
                    }
                }
            } catch (e: FileNotFoundException) {
                // After a FileNotFoundException, compressedFile is either null or holds an output
                // from an earlier pass, which then goes on to be shown.
                withContext(Dispatchers.Main) { Toast.makeText(this@CompressActivity, "Something went wrong", Toast.LENGTH_SHORT).show() }
            }
        }
        // Nothing was written (a failed run, or no mode panel shown): the HUD goes, the screen stays.
        if (compressedFile == null) return withContext(Dispatchers.Main) { hud.dismiss() }
        // Single mode keeps exactly one save entry, replacing any earlier list.
        saveImageList = arrayListOf(SavaImageData(Uri.fromFile(compressedFile), mFormat.toString()))
        withContext(Dispatchers.Main) {
            setCompressedImage(compressedFile!!)
        }
    }

    /**
     * Runs on the IO dispatcher from PermissionListener. It copies the whole imgcompressor cache
     * folder, including any files left from earlier runs, into Pictures/"Image compressor", asks
     * the media scanner to index the copies of this run's outputs, then hands over to CropActivity
     * after the interstitial.
     */
    fun saveImages() {
        cropUriList = ArrayList()
        cropUriList!!.clear()
        // Throws if no compression has run yet, since saveImageList is still null then.
        for (i in saveImageList!!.indices) {
            val uri: Uri? = saveImageList!![i].mUri
            if (uri != null) {
                cropUriList!!.add(uri)
            }
        }

        val cacheFile = File((cacheDir), "imgcompressor")
        val storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

        val rootPath: String = storage.toString()
        var myDir = File(
            StringBuilder().append(rootPath).append(File.separator)
                .append("/Image compressor").toString()
        )

        // mkdir makes only this last folder, so the public Pictures directory must already exist.
        if (!myDir.exists()) {
            myDir.mkdir()
        }

        copyRecursively(cacheFile, myDir)

        // Scan paths are rebuilt from each output's last path segment, which matches the copy
        // because copyRecursively keeps file names.
        MediaScannerConnection.scanFile(
            this,
            cropUriList!!.map { File(myDir, it.lastPathSegment!!).path }.toTypedArray(), null, null
        )
        // showAd receives two callbacks with identical bodies. Both log the save, open
        // CropActivity with the cache URIs in "cropOutputList" and "compress" as the source,
        // finish this screen, clear the shared lists and dismiss the HUD.
        lifecycleScope.launch(Dispatchers.Main) {
            if (InterstitialManager.instance == null) {
                InterstitialManager.instance = InterstitialManager()
            }
            InterstitialManager.instance?.showAd(this@CompressActivity, {
                logSaveEvent()
                val bundle = Bundle()
                bundle.putSerializable("cropOutputList", cropUriList)
                bundle.putString("activity", "compress")
                val intent = Intent(this@CompressActivity, CropActivity::class.java)
                intent.putExtra("BUNDLE", bundle)
                startActivity(intent)
                finish()
                saveImageList!!.clear()
                cropUriList!!.clear()
                orientations.clear()
                hud.dismiss()
            }, {
                logSaveEvent()
                val bundle = Bundle()
                bundle.putSerializable("cropOutputList", cropUriList)
                bundle.putString("activity", "compress")
                val intent = Intent(this@CompressActivity, CropActivity::class.java)
                intent.putExtra("BUNDLE", bundle)
                startActivity(intent)
                finish()
                saveImageList!!.clear()
                cropUriList!!.clear()
                orientations.clear()
                hud.dismiss()
            })
        }
    }


    /**
     * Dexter listener for the save permissions. It continues a rationale request without showing
     * its own explanation, and saves only when every requested permission is granted.
     */
    class PermissionListener(val activity: CompressActivity) : MultiplePermissionsListener {
        override fun onPermissionRationaleShouldBeShown(
            list: List<PermissionRequest>?,
            permissionToken: PermissionToken
        ) {
            permissionToken.continuePermissionRequest()
        }

        override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
            // On a full grant it shows the HUD and runs saveImages on the IO dispatcher; if any
            // permission is denied, it only shows a toast and saves nothing.
            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                activity.lifecycleScope.launchWhenCreated {
                    activity.hud.show()
                }
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    activity.saveImages()
                }
            } else {
                val toast =Toast.makeText(
                    activity.getApplicationContext(),
                    "Permissions are not granted!",
                    Toast.LENGTH_SHORT
                )
                toast.show()
            }
        }
    }

}
