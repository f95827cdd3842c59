/*
 * Switches the fast-compress options between quality and size modes. When the checked radio button
 * changes, it shows the group for the chosen mode and hides the other through ViewUtils, reading
 * both groups from the activity's binding.
 */
package app.ui.listener;

import android.widget.RadioGroup;

import com.tool.image.compressor.resizer.crop.R;
import com.tool.image.compressor.resizer.crop.actions.ViewUtils;
import com.tool.image.compressor.resizer.crop.activity.FastCompressActivity;

public final class FastCompressRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final FastCompressActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.qualityRadioButton) {
            ViewUtils.showView(activity.getBinding().qualityGroup);
            ViewUtils.hideView(activity.getBinding().sizeGroup);
        } else if (checkedId == R.id.sizeRadioButton) {
            ViewUtils.hideView(activity.getBinding().qualityGroup);
            ViewUtils.showView(activity.getBinding().sizeGroup);
        }

    }

    public FastCompressRadioListener(FastCompressActivity activity) {
        this.activity = activity;
    }
}
