/*
 * Shares every cropped output of the crop screen at once. It turns each output path into a content
 * URI through the app's FileProvider and sends them as a multiple-image share intent.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.tool.image.compressor.resizer.crop.activity.CropActivity;

import java.io.File;
import java.util.ArrayList;

public final class CropShareClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropShareClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<Uri> outputs = activity.getCropOutputList();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        // Grants the receiving app read access to the provider URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
        intent.setType("image/*");
        ArrayList uris = new ArrayList();
        for (Uri output : outputs) {
            // Each output Uri's path is treated as a local file path, so the outputs must be
            // file-based URIs.
            File file = new File(output.getPath());
            // The authority is the package name plus ".provider" and must match a provider
            // declared for the app. The file must lie under one of that provider's configured
            // paths, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
            uris.add(uri);
        }
        // The URIs travel as EXTRA_STREAM, which is where ACTION_SEND_MULTIPLE receivers look for
        // content.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        activity.startActivity(intent);
    }
}
