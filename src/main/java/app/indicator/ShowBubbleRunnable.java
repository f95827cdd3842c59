/*
 * When run, fades the seek bar's indicator content view from 0.1 to full opacity over 180 ms,
 * refreshes the stay indicator, and then makes the view visible.
 */
package app.indicator;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.warkiz.widget.IndicatorSeekBar;

//这个类实现了 Runnable 接口，它包含一个函数用于显示气泡
public class ShowBubbleRunnable implements Runnable{

    // IndicatorSeekBar的实例，它是一个自定义的滑块，允许您显示进度指示器
    public final IndicatorSeekBar seekBar;

    public ShowBubbleRunnable(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    // 这个方法在执行这个Runnable时被调用
    @Override
    public void run() {
        // 创建一个AlphaAnimation对象, 用于实现气泡从几乎透明到不透明的动画
        AlphaAnimation alpha = new AlphaAnimation(0.1f, 1.0f);
        alpha.setDuration(180);
        // 将动画设置为气泡的动画
        seekBar.mIndicatorContentView.setAnimation(alpha);
        seekBar.updateStayIndicator();
        // setAnimation only attaches the fade; it plays once the now-visible view is drawn.
        seekBar.mIndicatorContentView.setVisibility(View.VISIBLE);
    }
}
