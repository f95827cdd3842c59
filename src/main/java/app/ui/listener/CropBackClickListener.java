/*
 * Routes a click on the crop screen's back control to the activity's own back handling.
 */
package app.ui.listener;

import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.CropActivity;

public final class CropBackClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropBackClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
