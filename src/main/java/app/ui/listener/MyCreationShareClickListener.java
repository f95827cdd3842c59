/*
 * Shares the images selected on the saved-images screen. It rejects an empty selection with a
 * toast, then turns each selected file into a FileProvider content URI and sends them together
 * with ACTION_SEND_MULTIPLE. Selection mode is switched off while the intent is built and switched
 * back on after the share screen is started.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tool.image.compressor.resizer.crop.activity.MyCreationActivity;

import java.io.File;
import java.util.ArrayList;

import app.state.ClickState;

public final class MyCreationShareClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    public MyCreationShareClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Without this guard the share would go out with an empty stream list.
        if (activity.getSelectedPictures().size() == 0) {
            Toast.makeText(activity, "Please Select Images", Toast.LENGTH_SHORT).show();
            return;
        }
        // Turned off here and restored below, so selection mode is on again once startActivity
        // returns.
        activity.setSelectionMode(false);
        ArrayList<ClickState> selectedPictures = activity.getSelectedPictures();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        // Grants the receiving app read access to the provider URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
        intent.setType("image/*");
        ArrayList uris = new ArrayList();
        for (ClickState clickState : selectedPictures) {
            String path = clickState.path;
            File file = new File(path);
            String fileMessage = "shareImages: " + file;
            // The authority is the package name plus ".provider" and must match the app's declared
            // FileProvider. The file must sit under one of that provider's paths, or getUriForFile
            // throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
            uris.add(uri);
            String uriMessage = "shareImages: " + uri;
        }
        // Receivers of ACTION_SEND_MULTIPLE read the image list from EXTRA_STREAM.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        activity.startActivity(intent);
        // The selection list is not cleared, so the same pictures stay selected after sharing.
        activity.setSelectionMode(true);
    }
}
