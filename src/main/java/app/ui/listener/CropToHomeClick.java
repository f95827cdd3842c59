/*
 * Click handler that leaves the crop screen for the home screen.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.CropActivity;
import com.tool.image.compressor.resizer.crop.activity.HomeActivity;

public final class CropToHomeClick implements View.OnClickListener {
    public final CropActivity activity;

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        // Finishing after starting the home activity removes the crop screen from the back stack,
        // so pressing back on home does not return to it.
        activity.finish();
    }

    public CropToHomeClick(CropActivity activity) {
        this.activity = activity;
    }
}
