/*
 * Switches the resize form between percentage and pixel input as the radio group changes: the
 * percent button shows the percentage layout and hides the pixel layout, and the pixel button does
 * the reverse.
 */
package app.gallery.browser;

import android.widget.RadioGroup;

import com.tool.image.compressor.resizer.crop.R;
import com.tool.image.compressor.resizer.crop.actions.ViewUtils;
import com.tool.image.compressor.resizer.crop.fragment.ResizeFragment;

public final class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {

    public final ResizeFragment fragment;

    public RadioGroupListener(ResizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, leaves both layouts as
        // they are.
        if (checkedId != R.id.percentRadioButton) {
            if (checkedId == R.id.pixelRadioButton) {
                ViewUtils.hideView(fragment.getPercentageLayout());
                // An unset mCLPixel throws here, so the field must be set before the group can
                // fire.
                ViewUtils.showView(fragment.getMCLPixel());
            }
        } else {
            ViewUtils.showView(fragment.getPercentageLayout());
            ViewUtils.hideView(fragment.getMCLPixel());
        }
    }
}
