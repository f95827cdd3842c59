/*
 * Finishes one image after compression: on success it records the output file in savedImageData,
 * reads the file's pixel dimensions, makes a rotated thumbnail and fills the ImageResizer at
 * position with file, thumbnail, size text and dimension text. It then has the activity redraw
 * from imageResizers on the main dispatcher; on failure it only shows a toast.
 */
package app.ui.listener

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.tool.image.compressor.resizer.crop.activity.FastCompressActivity
import com.tool.image.compressor.resizer.crop.model.SavaImageData
import com.zxy.tiny.callback.FileCallback
import app.compress.utils.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class CompressCallback(
    val activity: FastCompressActivity,
    val position: Int
) : FileCallback {

    override fun callback(isSuccess: Boolean, imagePath: String?, error: Throwable?) {
        // Failure leaves savedImageData and the item's fields untouched.
        if (!isSuccess) {
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show()
        } else {
            // On success imagePath is asserted non-null, so a null path throws
            // NullPointerException here.
            val compressedImage = File(imagePath!!)

            activity.savedImageData!!.add(
                SavaImageData(
                    Uri.fromFile(compressedImage), activity.compressFormat.toString()
                )
            )

            // Read only the dimensions of the compressed file
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(compressedImage.absolutePath, options)
            // If the file can't be decoded, both sizes stay -1, giving "-1 x -1".
            val imageHeight = options.outHeight
            val imageWidth = options.outWidth

            val thumbnail: Bitmap = activity.decodeSampledBitmap(compressedImage, 100, 100)
            val imgSize: String =
                String.format("%s", activity.formatFileSize(compressedImage.length()))


            // position must index an existing item, and all four fields below are set before
            // setCompressedData is posted.
            activity.imageResizers!![position].mCompressedImg = compressedImage
            val rotated = ImageUtils.rotateBitmap(activity.imageResizers!![position].mExif, thumbnail)
            activity.imageResizers!![position].mCompressedBitmapImg = rotated
            activity.imageResizers!![position].mCompressedImgSize = imgSize
            // A file 1280 wide and 720 high gives "1280 x 720".
            activity.imageResizers!![position].mCompressedImgReSize =
                "$imageWidth x $imageHeight"

            // setCompressedData runs on the main dispatcher, whatever thread this callback is
            // called on.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.setCompressedData(activity.imageResizers!!)
            }

        }
    }

}
