// Stands in for the device's media provider (MediaStore, authority "media"), which Robolectric does not have. It is
// the device's part, not the app's: tests and the start command register it with
// Robolectric.setupContentProvider(MediaStoreProvider.class, "media"). A table of the image files on external storage,
// brought in step with the disk before each call (new files join in order of their time); a row's id stays the same
// while its file exists.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT UNIQUE, _display_name TEXT, _size INTEGER,"
                + " mime_type TEXT, date_added INTEGER, date_modified INTEGER, is_pending INTEGER DEFAULT 0)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        scan(Environment.getExternalStorageDirectory());
        ArrayList<String> gone = new ArrayList<>();
        try (Cursor rows = db.query("files", new String[]{"_data"}, null, null, null, null, null)) {
            while (rows.moveToNext()) if (!new File(rows.getString(0)).exists()) gone.add(rows.getString(0));
        }
        for (String path : gone) db.delete("files", "_data=?", new String[]{path});
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    /** Creates the empty file <external storage>/<relative_path>/<_display_name> and its row. */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        File file = new File(new File(Environment.getExternalStorageDirectory(), values.getAsString("relative_path")),
                values.getAsString("_display_name"));
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        ContentValues row = new ContentValues(values);
        row.remove("relative_path");
        row.put("_data", file.getAbsolutePath());
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor rows = query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            while (rows.moveToNext()) new File(rows.getString(0)).delete();
        }
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), selectionArgs);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!row.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        return null; // the app never asks for a type
    }

    /** content://media/external/images/media/7 picks row 7; a collection Uri keeps the caller's selection. */
    private static String where(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        return last.matches("\\d+") ? "_id=" + last : selection;
    }

    /** Adds or refreshes a row for each image file under dir. */
    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified)); // oldest first, as a device adds them
        for (File file : files) {
            String mimeType = mimeType(file.getName());
            if (file.isDirectory()) scan(file);
            else if (mimeType != null) {
                ContentValues row = new ContentValues();
                row.put("_data", file.getAbsolutePath());
                row.put("_display_name", file.getName());
                row.put("_size", file.length());
                row.put("mime_type", mimeType);
                row.put("date_modified", file.lastModified() / 1000);
                if (db.update("files", row, "_data=?", new String[]{file.getAbsolutePath()}) == 0) {
                    row.put("date_added", file.lastModified() / 1000);
                    db.insert("files", null, row);
                }
            }
        }
    }

    /** The MIME type told by the file name's extension, or null when it is not an image. */
    private static String mimeType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": case "gif": case "bmp": case "webp": return "image/" + extension;
            default: return null;
        }
    }
}
