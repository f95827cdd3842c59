package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.tool.image.compressor.resizer.crop.activity.CropActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Shares every cropped output at once. An empty list still starts the send, just with no streams.
 */
public final class CropShareClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropShareClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(View view) {
        CropActivity cropActivity = this.activity;
        int initialPosition = CropActivity.INITIAL_POSITION;
        ArrayList<Uri> arrayList = cropActivity.getCropOutputList();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND_MULTIPLE");
        // Flag 1 grants the receiving app read access to the provider URIs.
        intent.addFlags(1);
        intent.putExtra("android.intent.extra.SUBJECT", "Here are some files.");
        intent.setType("image/*");
        ArrayList arrayList2 = new ArrayList();
        for (Uri path : arrayList) {
            // Only the path part of each URI is used, so entries must be file URIs. The path is
            // then re-wrapped as a FileProvider URI, which throws if it lies outside the
            // provider's paths.
            File file = new File(path.getPath());
            Uri uri = FileProvider.getUriForFile(cropActivity, cropActivity.getApplicationContext().getPackageName() + ".provider", file);
            arrayList2.add(uri);
        }
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList2);
        cropActivity.startActivity(intent);
    }
}
