/*
 * Carries out a resize once ResizeFragment reports its settings. onResize stores the settings on
 * the ResizeActivity, shows a HUD and then branches the same way onCreate did. With a URI list it
 * compresses every resizerList entry, records each output's file, preview, size and dimensions on
 * the entry, and rebuilds the compressed list view. Otherwise it compresses the single actualImage
 * into resizedFile and fills the single-image result views. All Compressor work runs on
 * Dispatchers.Default with cacheDir/imgcompressor as the cache folder, the folder
 * ResizePermissionListener later copies from; views change only on the main thread.
 */
package com.tool.image.compressor.resizer.crop.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tool.image.compressor.resizer.crop.R
import app.compress.adapters.CompressedImageAdapter
import com.tool.image.compressor.resizer.crop.fragment.ResizeFragment
import com.tool.image.compressor.resizer.crop.kprogressbar.KProgressHUD
import app.compress.utils.ImageUtils
import image.compressor.library.core.Compressor
import java.io.File
import java.io.FileNotFoundException
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("NAME_SHADOWING")
class ResizeFragmentListener(private val activity: ResizeActivity) : ResizeFragment.ResizeListener {
    /**
     * Null arguments leave the previous values on the activity in place, so a scalePercent set by
     * an earlier call keeps overriding width and height on later calls; keepAspect and format are
     * replaced every time.
     */
    override fun onResize(
        targetWidth: Int?,
        targetHeight: Int?,
        keepAspect: Boolean,
        scalePercent: Int?,
        quality: Int?,
        format: Bitmap.CompressFormat
    ) {
        activity.keepAspect = keepAspect
        // Width and height are taken only as a pair; if either is null, both keep their old
        // values.
        if (targetWidth != null && targetHeight != null) {
            activity.targetWidth = targetWidth
            activity.targetHeight = targetHeight
        }
        if (scalePercent != null) {
            activity.scalePercent = scalePercent
        }
        if (quality != null) {
            activity.quality = quality
        }
        activity.outputFormat = format
        activity.lifecycleScope.launchWhenStarted {
            activity.hud = KProgressHUD(activity)
            activity.hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.7f)
                .setLabel("Resizing...")
                .setCancellable(false)
                .show()
        }
        if (activity.imageUriList != null) {
            activity.lifecycleScope.launch(Dispatchers.Default) {
                // One suffix from 0 to 9999 is drawn per run and shared by every output in the
                // batch, so photo.jpg is named photo_resized42. substringBeforeLast keeps a name
                // with no dot whole.
                val randomNumber = Random().nextInt(10000)
                try {
                    // An empty list skips compression, but the result views below are still
                    // rebuilt.
                    if (activity.resizerList!!.size != 0) {
                        // A fresh list on each run means only this run's outputs are scanned and
                        // forwarded when saving.
                        activity.compressedUriList = ArrayList<Uri>()
                        for (i in activity.resizerList!!.indices) {
                            val mActualImg = activity.resizerList!![i].mActualImg!!
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = true
                            // A bounds-only decode of the original supplies the width and height
                            // used for percent scaling.
                            BitmapFactory.decodeFile(mActualImg.path, options)
                            val height = options.outHeight
                            val width = options.outWidth
                            var compressedImage: File?
                            if (activity.scalePercent == null) {
                                compressedImage = Compressor(activity)
                                    .setTargetWidth(activity.targetWidth!!)
                                    .setQuality(activity.quality!!)
                                    .setKeepAspect(activity.keepAspect)
                                    .setTargetHeight(activity.targetHeight!!)
                                    .setFormat(activity.outputFormat)
                                    .setName(
                                        mActualImg.name.substringBeforeLast(".") + "_resized" + randomNumber
                                    )
                                    .setSourceFile(mActualImg)
                                    .setCacheDir(activity.cacheDir.absolutePath + "/imgcompressor")
                                    .compress()
                            } else {
                                // Integer math truncates. 4032x3024 at 50 percent gives 2016x1512,
                                // and at 33 percent the width is 4032*33/100 = 1330.
                                val widthPercent = (width * activity.scalePercent!!) / 100
                                val targetHeightPercent = (height * activity.scalePercent!!) / 100
                                compressedImage = Compressor(activity)
                                    .setTargetWidth(widthPercent)
                                    .setQuality(activity.quality!!)
                                    .setKeepAspect(activity.keepAspect)
                                    .setTargetHeight(targetHeightPercent)
                                    .setFormat(activity.outputFormat)
                                    .setName(
                                        mActualImg.name.substringBeforeLast(".") + "_resized" + randomNumber
                                    )
                                    .setSourceFile(mActualImg)
                                    .setCacheDir(activity.cacheDir.absolutePath + "/imgcompressor")
                                    .compress()
                            }
                            activity.compressedUriList!!.add(Uri.fromFile(compressedImage))
                            // The preview is subsampled toward 1000x1000; the dimension text below
                            // comes from a bounds decode of the output file.
                            BitmapFactory.decodeFile(compressedImage!!.path, options)
                            val compressedBitmapImg = activity.decodeSampledBitmap(compressedImage, 1000, 1000)
                            // The results go into the same entry objects that imageAdapter was
                            // built on, which is why that adapter is refreshed as well.
                            activity.resizerList!![i].mCompressedImg = compressedImage
                            activity.resizerList!![i].mCompressedBitmapImg = compressedBitmapImg
                            activity.resizerList!![i].mCompressedImgSize =
                                String.format("%s", activity.formatFileSize(compressedImage!!.length()))
                            activity.resizerList!![i].mCompressedImgReSize =
                                "" + options.outWidth + " x " + options.outHeight
                        }
                    }
                } catch (e: FileNotFoundException) {
                    withContext(Dispatchers.Main) { Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show() }
                }
                // Read on the background thread; the main-thread block below builds the new
                // adapter from it.
                val resizerList = activity.resizerList!!
                withContext(Dispatchers.Main) {
                    activity.findViewById<ConstraintLayout>(R.id.mCLImagePath).visibility = View.GONE
                    // List mode shows the shared destination folder rather than each output's
                    // cache path.
                    activity.findViewById<TextView>(R.id.mImgPath).text = activity.imagePath

                    activity.compressAdapter = CompressedImageAdapter(activity, resizerList)
                    activity.findViewById<RecyclerView>(R.id.mRVCompressView).layoutManager =
                        LinearLayoutManager(
                            activity,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    activity.findViewById<RecyclerView>(R.id.mRVCompressView).adapter = activity.compressAdapter
                    activity.compressLayout.visibility = View.VISIBLE
                    // imageAdapter is lateinit and is set only after list loading finishes in
                    // onCreate, so this path relies on that loading having completed.
                    activity.imageAdapter.notifyDataSetChanged()
                    activity.compressAdapter.notifyDataSetChanged()
                    activity.hud.dismiss()
                }
            }
        } else {
            activity.lifecycleScope.launch(Dispatchers.Default) {
                val randomNumber = Random().nextInt(10000)
                // Cleared first so that a failure caught below shows up in the null check after
                // the try.
                activity.resizedFile = null
                try {
                    if (activity.scalePercent == null) {

                        activity.resizedFile = Compressor(activity)
                            .setTargetWidth(activity.targetWidth!!)
                            .setQuality(activity.quality!!)
                            .setKeepAspect(activity.keepAspect)
                            .setTargetHeight(activity.targetHeight!!)
                            .setFormat(activity.outputFormat)
                            .setName(activity.actualImage!!.name.substringBeforeLast(".") + "_resized" + randomNumber)
                            .setSourceFile(activity.actualImage)
                            .setCacheDir(activity.cacheDir.absolutePath + "/imgcompressor")
                            .compress()


                    } else {
                        // Here the percentages come from actualBitmap, the bitmap from
                        // ImageUtils.loadRotatedBitmap, while list mode uses the raw bounds of the
                        // file.
                        val widthPercent = (activity.actualBitmap!!.width * activity.scalePercent!!) / 100
                        val targetHeightPercent = (activity.actualBitmap!!.height * activity.scalePercent!!) / 100

                        activity.resizedFile = Compressor(activity)
                            .setTargetWidth(widthPercent)
                            .setQuality(activity.quality!!)
                            .setKeepAspect(activity.keepAspect)
                            .setTargetHeight(targetHeightPercent)
                            .setFormat(activity.outputFormat)
                            .setName(activity.actualImage!!.name.substringBeforeLast(".") + "_resized" + randomNumber)
                            .setSourceFile(activity.actualImage)
                            .setCacheDir(activity.cacheDir.absolutePath + "/imgcompressor")
                            .compress()
                    }
                } catch (e: FileNotFoundException) {
                    withContext(Dispatchers.Main) { Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show() }
                }
                // A caught failure leaves resizedFile null: the HUD goes and the screen stays.
                val resizedFile = activity.resizedFile ?: return@launch withContext(Dispatchers.Main) { activity.hud.dismiss() }
                withContext(Dispatchers.Main) {
                    activity.findViewById<ConstraintLayout>(R.id.mCLCompressedImg).visibility = View.VISIBLE
                    activity.findViewById<LinearLayout>(R.id.mRvLayout).visibility = View.GONE
                    activity.findViewById<ConstraintLayout>(R.id.mCLImagePath).visibility = View.GONE
                    // The output is decoded at full resolution, without subsampling.
                    activity.findViewById<ImageView>(R.id.compressedImageView)
                        .setImageBitmap(BitmapFactory.decodeFile(resizedFile.absolutePath))

                    activity.findViewById<TextView>(R.id.compressedSizeTextView).text =
                        String.format("%s", activity.formatFileSize(resizedFile.length()))

                    // Single-image mode shows the output's own cache path.
                    activity.findViewById<TextView>(R.id.mImgPath).text = resizedFile.path


                    // These dimensions use an x with no spaces, unlike the "w x h" text elsewhere.
                    if (activity.actualImage != null) {
                        val bitmap = activity.run { ImageUtils.loadRotatedBitmap(resizedFile) }
                        activity.findViewById<TextView>(R.id.compressedResize).text =
                            "" + bitmap.width + 'x' + bitmap.height
                    }
                    activity.hud.dismiss()
                }
            }
        }
    }

    /**
     * Closing the fragment needs no work from this listener.
     */
    override fun dismiss() {}
}
