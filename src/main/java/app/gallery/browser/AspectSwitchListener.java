/*
 * Copies the switch's checked state into the fragment's keepRatio flag, which the save handler
 * later reads and passes to the resize callback.
 */
package app.gallery.browser;

import android.widget.CompoundButton;

import com.tool.image.compressor.resizer.crop.fragment.ResizeFragment;

public final class AspectSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final ResizeFragment fragment;

    public AspectSwitchListener(ResizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        fragment.keepRatio = isChecked;
    }
}
