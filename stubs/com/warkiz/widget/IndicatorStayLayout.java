// Stand-in for IndicatorStayLayout (com.github.warkiz.widget:indicatorseekbar 2.1.2), not served here: a vertical
// LinearLayout that puts each IndicatorSeekBar's progress bubble above it and keeps it shown.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.indicator.ShowBubbleRunnable;

public class IndicatorStayLayout extends LinearLayout {
    public IndicatorStayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof IndicatorSeekBar) {
                IndicatorSeekBar seekBar = (IndicatorSeekBar) getChildAt(i);
                seekBar.mIndicatorStayAlways = true;
                seekBar.mIndicatorContentView.setVisibility(View.INVISIBLE);
                addView(seekBar.mIndicatorContentView, i);
                seekBar.postDelayed(new ShowBubbleRunnable(seekBar), 300);
            }
        }
    }
}
