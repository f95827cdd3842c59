package com.tool.image.compressor.resizer.crop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.compress.utils.SaveNameListener;
import app.ui.listener.ConverterActivityHolder;

/**
 * Turns picked Uris into readable files, asks for the PDF file name and opens a finished PDF.
 */
public class FileUtil {
    public final Activity activity;
    public final SharedPreferences preferences;

    public FileUtil(Activity activity) {
        this.activity = activity;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * A file:// Uri gives its own file; any other Uri is copied into the cache dir under its
     * display name, so BitmapFactory and ExifInterface can read it by path.
     */
    public static File fromUri(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String name = "image";
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        }
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }

    public static File getFileFromUri(Context context, Uri uri) throws IOException {
        return fromUri(context, uri);
    }

    public static File getFile(Context context, Uri uri) throws IOException {
        return fromUri(context, uri);
    }

    /** Deletes the directory with everything under it. */
    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }

    /** Asks for the file name, prefilled with defaultName; SaveNameListener handles the answer. */
    public void requestFileName(String defaultName, String extension, ConverterActivityHolder holder) {
        new MaterialDialog.Builder(activity)
                .title("File name")
                .input("File name", defaultName, new SaveNameListener(this, extension, holder, defaultName))
                .positiveText(android.R.string.ok)
                .show();
    }

    /** Opens the PDF at path in a viewer, granting it read access through the app's FileProvider. */
    public void openFile(String path) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
