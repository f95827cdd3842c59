/*
 * Creates uniquely named JPEG files, launches the system camera to write into one, and copies a
 * finished file into the shared MediaStore image collection. startCameraCapture creates the file
 * and records its absolute path in photoPath, the only shared state, which a caller reads back
 * once the camera returns. saveToMediaStore works on any existing file and does not depend on the
 * capture path.
 */
package app.media.capture;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import kotlin.io.ByteStreamsKt;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ImageFileSaver {
    /**
     * Set only once a temp file has been created in startCameraCapture; if no camera app exists or
     * creation fails, it keeps its earlier value.
     */
    public String photoPath;

    public final File createImageFile(String directory) throws IOException {
        File storageDir = new File(directory);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        // createTempFile adds a random part between prefix and suffix, so two captures in the same
        // second still get distinct names of the form JPEG_<yyyyMMdd_HHmmss>_<random>.jpg.
        return File.createTempFile(
                "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_",
                ".jpg", /* suffix */
                new File(directory) /* directory */
        );
    }

    @TargetApi(Build.VERSION_CODES.Q)
    public final void saveToMediaStore(ContentResolver contentResolver, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        // A pending entry stays hidden from other apps until its bytes are written; the flag is
        // cleared after the copy below.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        if (uri != null) {
            // If no descriptor is returned, the copy is skipped but the entry is still marked not
            // pending.
            try (ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "w")) {
                FileDescriptor fileDescriptor =
                        parcelFileDescriptor != null ? parcelFileDescriptor.getFileDescriptor() : null;
                if (fileDescriptor != null) {
                    try (FileOutputStream outputStream = new FileOutputStream(fileDescriptor)) {
                        try (FileInputStream inputStream = new FileInputStream(file)) {
                            outputStream.write(ByteStreamsKt.readBytes(inputStream));
                        }
                    }
                }
            } catch (IOException e) {
                // An IOException from opening or copying is rethrown unchecked, so the entry keeps
                // its pending flag.
                throw sneakyThrow(e);
            }

            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            contentResolver.update(uri, values, null, null);
        }
    }

    public final void startCameraCapture(Activity activity, String saveDir, int requestCode) {
        File photoFile;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Returns without doing anything when no activity can handle the capture intent.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) == null) {
            return;
        }

        try {
            photoFile = createImageFile(saveDir);
            photoPath = photoFile.getAbsolutePath();
        } catch (IOException ex) {
            ex.printStackTrace();
            photoFile = null;
        }

        if (photoFile == null) {
            return;
        }

        Uri photoURI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoURI = FileProvider.getUriForFile(
                    activity, activity.getApplicationContext().getPackageName() + ".fishbunfileprovider",
                    photoFile
            );
        } else {
            photoURI = Uri.fromFile(photoFile);
        }

        // EXTRA_OUTPUT makes the camera write the full-size image to this URI.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

        activity.startActivityForResult(takePictureIntent, requestCode);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
