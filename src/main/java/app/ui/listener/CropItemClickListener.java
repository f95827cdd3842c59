/*
 * Passes a selection from the crop adapter to the activity, which loads the image at that
 * position; pos must be a valid index into uris.
 */
package app.ui.listener;

import android.net.Uri;

import app.compress.adapters.CropImageAdapter;

import com.tool.image.compressor.resizer.crop.activity.CropActivity;

import java.util.ArrayList;

public final class CropItemClickListener implements CropImageAdapter.CropCallback {
    public final CropActivity activity;
    public final ArrayList<Uri> uris;

    public CropItemClickListener(CropActivity activity, ArrayList<Uri> uris) {
        this.activity = activity;
        this.uris = uris;
    }

    @Override
    public void onSelect(int pos) {
        activity.loadCropImage(uris.get(pos));
    }

}
