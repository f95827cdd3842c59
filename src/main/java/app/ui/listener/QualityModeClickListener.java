/*
 * Switches the compress screen to quality mode: the quality tab gets the primary background with
 * white text, the size tab white with black text, the slider layout is shown and the size input
 * panel hidden. SizeModeClickListener does the reverse, and CompressClickListener checks the
 * panel's visibility to decide whether a size is required.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.tool.image.compressor.resizer.crop.R;
import com.tool.image.compressor.resizer.crop.activity.CompressActivity;
import com.warkiz.widget.IndicatorStayLayout;

public final class QualityModeClickListener implements View.OnClickListener {
    public final CompressActivity activity;

    @Override
    public final void onClick(View v) {
        ((TextView) activity.findViewById(R.id.mCompressQuality))
                .setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.p, null));
        ((TextView) activity.findViewById(R.id.mCompressQuality))
                .setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));

        ((TextView) activity.findViewById(R.id.mCompressSize))
                .setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
        ((TextView) activity.findViewById(R.id.mCompressSize))
                .setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.black, null));

        ((ConstraintLayout) activity.findViewById(R.id.mCLBySize)).setVisibility(View.INVISIBLE);
        ((IndicatorStayLayout) activity.findViewById(R.id.indicatorStayLayout)).setVisibility(View.VISIBLE);
    }

    public QualityModeClickListener(CompressActivity activity) {
        this.activity = activity;
    }
}
