/*
 * Reports whether the device has a connected active network, and loads an image file as a Bitmap
 * turned upright from its EXIF orientation tag. loadRotatedBitmap decodes the file and hands the
 * bitmap to rotateBitmapFromExif. That method reads the orientation tag and passes it to
 * rotateBitmap, which builds a rotation matrix and returns a new bitmap. Checked exceptions from
 * reading EXIF reach the caller unchecked through sneakyThrow.
 */
package app.compress.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public final class ImageUtils {

    public static final boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetwork;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no active network, so the
        // method returns false instead of failing.
        if (connectivityManager == null) {
            activeNetwork = null;
        } else {
            activeNetwork = connectivityManager.getActiveNetworkInfo();
        }
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public static final Bitmap loadRotatedBitmap(File imageFile) {
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        return rotateBitmapFromExif(imageFile, bitmap);
    }

    public static final Bitmap rotateBitmapFromExif(File imageFile, Bitmap bitmap) {
        try {
            ExifInterface exifInterface = new ExifInterface(imageFile.getAbsolutePath());
            // When the file has no orientation tag, ORIENTATION_UNDEFINED comes back, and
            // rotateBitmap then leaves the matrix as identity.
            return rotateBitmap(exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED), bitmap);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final Bitmap rotateBitmap(int orientation, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Only the three pure rotations change the matrix. Normal, mirrored and transposed
        // orientations keep the identity matrix, so the copy keeps the decoded layout.
        if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270.0f);
            }
        }
        // The whole source rectangle is copied through the matrix, so a 90 or 270 turn swaps the
        // sides: a 4000x3000 ROTATE_90 image comes back 3000x4000. Passing true filters the
        // resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" and satisfy the
        // compiler.
        throw (T) thrown;
    }
}
