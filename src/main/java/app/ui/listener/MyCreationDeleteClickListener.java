/*
 * Deletes the selected saved images. It first deletes each file directly and looks up its
 * MediaStore image URI. When the pending flag ends up false, on Android 11 and later it asks the
 * system to delete the URIs this process cannot write. When the flag is true, it clears the
 * selection, rebuilds the list and restarts the screen. The dialog is dismissed in both cases.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.MyCreationActivity;

import java.io.File;
import java.util.ArrayList;

import app.state.ClickState;

public final class MyCreationDeleteClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;
    public final AlertDialog dialog;

    public MyCreationDeleteClickListener(MyCreationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<ClickState> selectedPictures = activity.getSelectedPictures();
        ArrayList mediaUris = new ArrayList();
        for (ClickState clickState : selectedPictures) {
            String path = clickState.path;
            File file = new File(path);
            String message = "deleteImages: " + Uri.fromFile(file);
            String absolutePath = new File(clickState.path).getAbsolutePath();
            ContentResolver contentResolver = activity.getContentResolver();
            Uri contentUri = MediaStore.Files.getContentUri("external");
            String[] selectionArgs = {absolutePath};
            // Searches the external Files table for rows whose _data column equals the file's
            // absolute path and fetches only their _id.
            Cursor cursor = contentResolver.query(contentUri, new String[]{"_id"}, "_data=?", selectionArgs, null);
            // mediaId stays 0 when no row matches. When several rows match, the last one read
            // wins.
            long mediaId = 0;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    mediaId = Long.parseLong(id);
                }
                cursor.close();
            }
            // Turns the id into an Images content URI; for example, id 42 gives the external
            // images URI ending in /42.
            Uri mediaUri = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), mediaId);
            mediaUris.add(mediaUri);
            // setPending takes each existing file's delete result. After the loop the flag
            // reflects only the last file that existed, and missing files leave it unchanged.
            if (file.exists()) {
                activity.setPending(file.delete());
            }
        }
        // A false flag leads to the system delete request. Below Android 11 this branch adds
        // nothing, and only the dismiss follows.
        if (!activity.isPending()) {
            // On Android 11+, ask the user to confirm deletion of the files this app may not write
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ContentResolver contentResolver = activity.getContentResolver();
                ArrayList deniedUris = new ArrayList();
                for (Object item : mediaUris) {
                    // Keeps only URIs this process cannot write.
                    if (activity.checkUriPermission((Uri) item, Binder.getCallingPid(), Binder.getCallingUid(), Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                        deniedUris.add(item);
                    }
                }
                // The system shows its own confirmation for the listed URIs, and the outcome
                // returns to the activity under getDeleteRequestCode.
                PendingIntent pendingIntent = MediaStore.createDeleteRequest(contentResolver, deniedUris);
                try {
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), activity.getDeleteRequestCode(), null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    // A failed launch of the request is rethrown unchecked, so the click handler
                    // cannot continue silently.
                    throw new RuntimeException(e);
                }
            }
        } else {
            // Leaves selection mode and empties both picture lists before createList rebuilds
            // them.
            activity.setSelectionMode(false);
            activity.getSelectedPictures().clear();
            activity.getAllpictures().clear();
            activity.createList();
            // Finishes and restarts the same intent, with overridePendingTransition(0, 0) around
            // each step so the reload shows no animation.
            activity.finish();
            activity.overridePendingTransition(0, 0);
            activity.startActivity(activity.getIntent());
            activity.overridePendingTransition(0, 0);
        }
        // The dialog is dismissed after either branch, including right after launching the system
        // request.
        dialog.dismiss();
    }
}
