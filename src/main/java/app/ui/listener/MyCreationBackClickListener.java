/*
 * Sends a click on the saved-images screen's back control to the activity's own back handling.
 */
package app.ui.listener;

import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.MyCreationActivity;

public final class MyCreationBackClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    public MyCreationBackClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
