/*
 * Click handler on the save screen that hands the click to the activity's back-press handling.
 */
package app.ui.listener;

import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.SaveActivity;

public final class SaveBackClick implements View.OnClickListener {
    public final SaveActivity activity;

    @Override
    public final void onClick(View view) {
        // Dispatch a back press
        activity.onBackPressed();
    }

    public SaveBackClick(SaveActivity activity) {
        this.activity = activity;
    }
}
