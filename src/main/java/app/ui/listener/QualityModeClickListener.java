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
        ((TextView) activity._$_findCachedViewById(R.id.mCompressQuality))
                .setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.p, null));
        ((TextView) activity._$_findCachedViewById(R.id.mCompressQuality))
                .setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));

        ((TextView) activity._$_findCachedViewById(R.id.mCompressSize))
                .setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
        ((TextView) activity._$_findCachedViewById(R.id.mCompressSize))
                .setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.black, null));

        ((ConstraintLayout) activity._$_findCachedViewById(R.id.mCLBySize)).setVisibility(View.INVISIBLE);
        ((IndicatorStayLayout) activity._$_findCachedViewById(R.id.indicatorStayLayout)).setVisibility(View.VISIBLE);
    }

    public QualityModeClickListener(CompressActivity activity) {
        this.activity = activity;
    }
}
