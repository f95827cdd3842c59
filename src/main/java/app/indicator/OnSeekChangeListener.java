package app.indicator;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * While seeking, implementers receive only SeekParams; the start and stop calls pass the seek bar
 * itself.
 */
public interface OnSeekChangeListener {

    // 拖动过程中的动态监听
    // @param seekParams: 进度参数
    void onSeeking(SeekParams seekParams);

    // 拖动开始时的监听
    void onSeekStart(IndicatorSeekBar seekBar);

    // 拖动结束时的监听
    void onSeekStop(IndicatorSeekBar seekBar);
}
