/*
 * Click handler on the resize screen that forwards the click to the activity's back-press
 * handling, so any override there decides what happens.
 */
package app.ui.listener;

import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.ResizeActivity;

public final class ResizeBackClick implements View.OnClickListener {
    public final ResizeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public ResizeBackClick(ResizeActivity activity) {
        this.activity = activity;
    }
}
