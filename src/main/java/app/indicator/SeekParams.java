/*
 * Holds a progress value, which stays 0 because the constructor sets nothing.
 */
package app.indicator;

import com.warkiz.widget.IndicatorSeekBar;

public class SeekParams {

    // 目前的进度
    public int progress;

    public SeekParams(IndicatorSeekBar seekBar) {
    }
}
