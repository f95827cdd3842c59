package app.indicator;

import android.animation.ValueAnimator;

import com.warkiz.widget.IndicatorSeekBar;

// 这是一个实现了ValueAnimator.AnimatorUpdateListener接口的类。 当动画更新时它会用到。
// 当拇指指动画被激活，这个监听器会更新seekBar的位置.
public class ThumbAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    // 这个seekbar将会受到动画的影响
    public final IndicatorSeekBar seekBar;

    // 这个是动画开始的位置
    public final float startPosition;

    // 这个是需要进行动画的拇指索引
    public final int thumbIndex;

    public ThumbAnimationListener(IndicatorSeekBar seekBar, float startPosition, int thumbIndex) {
        this.seekBar = seekBar;
        this.startPosition = startPosition;
        this.thumbIndex = thumbIndex;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        seekBar.lastProgress = seekBar.mProgress;
        float delta = startPosition - seekBar.mProgressArr[thumbIndex];
        float value = (float) animation.getAnimatedValue();
        // The sign of startPosition minus mProgressArr[thumbIndex] picks the direction. If it is positive,
        // the animated value is subtracted from startPosition; otherwise it is added.
        if (delta > 0) {
            seekBar.mProgress = startPosition - value;
        } else {
            seekBar.mProgress = startPosition + value;
        }
        seekBar.refreshThumbCenterXByProgress(seekBar.mProgress);
        seekBar.setSeekListener(false);
        if (seekBar.mIndicator != null && seekBar.mIndicatorStayAlways) {
            seekBar.mIndicator.refreshProgressText();
            seekBar.updateStayIndicator();
        }
        seekBar.invalidate();
    }
}
