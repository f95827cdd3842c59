/*
 * Receives the result of a multi-permission request. When every permission is granted, it writes
 * the held bitmap as a PNG into an "Image compressor" folder under the shared Pictures directory.
 * On Android 10 (Q) and later the file is created through MediaStore with a relative path. On
 * older versions it is written straight into the public directory and then passed to the media
 * scanner so that galleries list it. If any permission is refused, only a toast is shown.
 */
package app.ui.listener

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.tool.image.compressor.resizer.crop.activity.HomeActivity
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Random

class SaveBitmapPermissionListener(val activity: HomeActivity, val bitmap: Bitmap) :
    MultiplePermissionsListener {
    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            var fOut: OutputStream? = null
            val file: File?
            val fileName = "ImageCompressor-" + Random().nextInt(10000) + ".png"
            // MediaStore's RELATIVE_PATH column is only available from Q onward, which is why the
            // two write paths are split here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver: ContentResolver? = activity.contentResolver

                if (resolver != null) {
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + "/Image compressor"
                        )
                    }

                    // insert returns null on failure; fOut then stays null and nothing is written.
                    val imageUri = resolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                    val logMessage = "saveMediaToStorage: $imageUri"
                    fOut = imageUri?.let { resolver.openOutputStream(it) }
                }
                // This path has no File, so the media scan below is skipped; the row that insert
                // created already represents the image in MediaStore.
                file = null

            } else {
                val imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ).toString() + File.separator + "/Image compressor"
                val directory = File(imagesDir)
                directory.absolutePath
                // mkdir creates only the last path segment, so the Pictures directory itself must
                // already exist.
                if (!directory.exists()) {
                    directory.mkdir()
                }
                file = File(directory, fileName)
                fOut = FileOutputStream(file)
            }
            // use closes the stream after compress, even if compress throws. PNG is lossless, so
            // the quality value of 100 has no effect.
            fOut?.use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
            if (file != null) {
                val paths = arrayOf(file.toString())
                // Scanning the written path adds the legacy file to the media store.
                MediaScannerConnection.scanFile(activity, paths, null, null)
                val contentUri = Uri.fromFile(file)
            }

        } else {
            Toast.makeText(activity.applicationContext, "Permissions are not granted!", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        list: List<PermissionRequest?>?,
        permissionToken: PermissionToken
    ) {
        // Continuing the request lets the system permission dialog appear without any rationale
        // being shown first.
        permissionToken.continuePermissionRequest()
    }

}
