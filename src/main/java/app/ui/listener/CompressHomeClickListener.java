/*
 * Leaves the compress screen for the home screen by starting the home activity and finishing the
 * compress activity.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.CompressActivity;
import com.tool.image.compressor.resizer.crop.activity.HomeActivity;

public final class CompressHomeClickListener implements View.OnClickListener {
    public final CompressActivity activity;

    public CompressHomeClickListener(CompressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        // Finishing after the start call takes the compress screen off the back stack, so back
        // from home does not return to it.
        activity.finish();
    }
}
