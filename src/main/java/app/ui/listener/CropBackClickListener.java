package app.ui.listener;

import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.CropActivity;

/**
 * Routes the click through onBackPressed, so it behaves like the system Back key.
 */
public final class CropBackClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropBackClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(View view) {
        CropActivity cropActivity = this.activity;
        int initialPosition = CropActivity.INITIAL_POSITION;
        cropActivity.onBackPressed();
    }
}
