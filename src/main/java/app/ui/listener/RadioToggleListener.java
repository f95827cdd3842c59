/*
 * Restyles the three format radio buttons whenever the checked one changes: the selected button
 * gets the primary background with white text and the other two white with black text. It finds
 * the checked button through the activity's getters rather than the id argument.
 */
package app.ui.listener;

import android.graphics.Color;
import android.widget.RadioGroup;

import androidx.core.content.res.ResourcesCompat;

import com.tool.image.compressor.resizer.crop.R;
import com.tool.image.compressor.resizer.crop.activity.CompressActivity;

public final class RadioToggleListener implements RadioGroup.OnCheckedChangeListener {
    public final CompressActivity activity;

    public RadioToggleListener(CompressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        // JPEG is tested first, then PNG; any other state, including no selection, styles WEBP as
        // selected.
        if (activity.getRadioJpeg().isChecked()) {

            // Text colors come from platform constants, while backgrounds come from app resources
            // looked up on every change.
            activity.getRadioJpeg().setTextColor(Color.WHITE);
            activity.getRadioWebp().setTextColor(Color.BLACK);
            activity.getRadioPng().setTextColor(Color.BLACK);

            // CompressClickListener later maps the checked button's label to a Bitmap format, so
            // the highlight shown here matches the format that will be used.
            activity.getRadioJpeg().setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.p, null));
            activity.getRadioPng().setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
            activity.getRadioWebp().setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
        } else if (activity.getRadioPng().isChecked()) {

            activity.getRadioPng().setTextColor(Color.WHITE);
            activity.getRadioJpeg().setTextColor(Color.BLACK);
            activity.getRadioWebp().setTextColor(Color.BLACK);

            activity.getRadioPng().setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.p, null));
            activity.getRadioJpeg().setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
            activity.getRadioWebp().setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
        } else {
            activity.getRadioWebp().setTextColor(Color.WHITE);
            activity.getRadioJpeg().setTextColor(Color.BLACK);
            activity.getRadioPng().setTextColor(Color.BLACK);

            activity.getRadioWebp().setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.p, null));
            activity.getRadioPng().setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
            activity.getRadioJpeg().setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
        }
    }

}
