// Stand-in for IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar 2.1.2), not served here: a platform SeekBar
// (max 100 unless android:max says otherwise) that reports to the project's app.indicator.OnSeekChangeListener and, inside
// an IndicatorStayLayout, keeps a bubble with the progress above the thumb (the project's app.indicator copies).
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.SeekBar;

import app.indicator.BubbleView;
import app.indicator.IndicatorConfig;
import app.indicator.OnSeekChangeListener;
import app.indicator.SeekParams;

public class IndicatorSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    public final BubbleView mIndicatorContentView;
    public final Indicator mIndicator = new Indicator();
    public boolean mIndicatorStayAlways;
    public float lastProgress, mProgress;
    /** Progress of each tick; this stand-in has no ticks. */
    public float[] mProgressArr = new float[0];
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        IndicatorConfig config = new IndicatorConfig(context);
        mIndicatorContentView = new BubbleView(context, config.titleTextSize, Color.WHITE, config.indicatorColor,
                String.valueOf(getMax()));
        mProgress = getProgress();
        setOnSeekBarChangeListener(this);
    }

    public class Indicator {
        public void refreshProgressText() {
            mIndicatorContentView.setProgress(String.valueOf(getProgress()));
        }
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        refreshThumbCenterXByProgress(progress);
    }

    public void refreshThumbCenterXByProgress(float progress) {
        super.setProgress(Math.round(progress));
    }

    /** Puts the progress in the bubble and the bubble over the thumb. */
    public void updateStayIndicator() {
        mIndicator.refreshProgressText();
        mIndicatorContentView.setTranslationX(getLeft() - mIndicatorContentView.getLeft() + getPaddingLeft()
                + getThumb().getBounds().centerX() - mIndicatorContentView.getWidth() / 2f);
    }

    public void setSeekListener(boolean fromUser) {
        if (listener == null) return;
        SeekParams params = new SeekParams(this);
        params.progress = getProgress();
        listener.onSeeking(params);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        lastProgress = mProgress;
        mProgress = progress;
        if (mIndicatorStayAlways) updateStayIndicator();
        setSeekListener(fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (listener != null) listener.onSeekStart(this);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) listener.onSeekStop(this);
    }
}
