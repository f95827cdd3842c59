package app.ui.listener;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.IntentSender;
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

/**
 * Confirm button that deletes the selected pictures. It first deletes them directly on disk, and
 * falls back to a system delete request when that fails. The dialog is closed in every case.
 */
public final class MyCreationDeleteClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;
    public final AlertDialog dialog;

    public MyCreationDeleteClickListener(MyCreationActivity myCreationActivity, AlertDialog alertDialog) {
        this.activity = myCreationActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        MyCreationActivity myCreationActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        int none = MyCreationActivity.NONE;
        ArrayList<ClickState> selectedPictures = myCreationActivity.getSelectedPictures();
        ArrayList arrayList = new ArrayList();
        for (ClickState clickState : selectedPictures) {
            String path = clickState.tag;
            File file = new File(path);
            String message = "deleteImages: " + Uri.fromFile(file);
            // Looks up the MediaStore row whose _data column equals the absolute path, to build a
            // content URI for the file.
            String absolutePath = new File(clickState.tag).getAbsolutePath();
            ContentResolver contentResolver = myCreationActivity.getContentResolver();
            Uri contentUri = MediaStore.Files.getContentUri("external");
            String[] selectionArgs = {absolutePath};
            Cursor query = contentResolver.query(contentUri, new String[]{"_id"}, "_data=?", selectionArgs, (String) null);
            // Stays 0 when no row matches. If several rows match, the last one wins.
            long mediaId = 0;
            if (query != null) {
                while (query.moveToNext()) {
                    String id = query.getString(query.getColumnIndex("_id"));
                    mediaId = Long.parseLong(id);
                }
                query.close();
            }
            // The Files row ID is reused on the Images collection. A URI is built even for ID 0.
            Uri mediaUri = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), mediaId);
            arrayList.add(mediaUri);
            // isPending keeps only the result of the last delete attempted. Missing files leave it
            // unchanged.
            if (file.exists()) {
                myCreationActivity.setPending(file.delete());
            }
        }
        // Reached when the last delete failed, or when no file existed and isPending was already
        // false.
        if (!myCreationActivity.isPending()) {
            // On Android 11+, ask the user to confirm deletion of the files this app may not write
            if (Build.VERSION.SDK_INT >= 30) {
                ContentResolver contentResolver = myCreationActivity.getContentResolver();
                ArrayList arrayList2 = new ArrayList();
                for (Object item : arrayList) {
                    // Keeps only URIs this process cannot write. Flag 2 is the write-permission
                    // flag, and a non-zero result means denied.
                    if (myCreationActivity.checkUriPermission((Uri) item, Binder.getCallingPid(), Binder.getCallingUid(), 2) != 0) {
                        arrayList2.add(item);
                    }
                }
                // Shows a system confirmation. Its result returns to the activity under
                // deleteRequestCode. Below API 30 this branch does nothing further.
                PendingIntent pendingIntent = MediaStore.createDeleteRequest(contentResolver, arrayList2);
                try {
                    myCreationActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), myCreationActivity.getRequestCode(), null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    throw new RuntimeException(e);
                }
            }
        } else {
            // After a successful delete, the selection is reset and the list is rebuilt. The
            // activity then restarts itself without animation to show the new contents.
            myCreationActivity.setSelectionMode(false);
            myCreationActivity.getSelectedPictures().clear();
            myCreationActivity.getAllpictures().clear();
            myCreationActivity.createList();
            myCreationActivity.finish();
            myCreationActivity.overridePendingTransition(0, 0);
            myCreationActivity.startActivity(myCreationActivity.getIntent());
            myCreationActivity.overridePendingTransition(0, 0);
        }
        alertDialog.dismiss();
    }
}
