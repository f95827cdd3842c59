/*
 * Default colors, typeface and sizes for a seek bar indicator. Colors are set where declared,
 * while the size fields start at 0 and the constructor converts them to pixels from the context's
 * display metrics.
 */
package app.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

public class IndicatorConfig {

    // 指示器颜色
    public int indicatorColor = Color.parseColor("#FF4081");

    // 背景色
    public int backgroundColor = Color.parseColor("#FFFFFF");

    // 标签文本大小
    public int titleTextSize = 0;

    // 水平填充
    public int paddingHorizontal = 0;

    // 边框颜色
    public int borderColor = Color.parseColor("#D7D7D7");

    // 垂直填充
    public int paddingVertical = 0;

    // 轨道颜色
    public int trackColor = Color.parseColor("#FF4081");

    // 拇指/游标颜色。
    public int thumbColor = Color.parseColor("#FF4081");

    // 拇指/游标大小。
    public int thumbSize = 0;

    // 设置滑块上刻度的颜色。
    public int tickColor = Color.parseColor("#FF4081");

    // 设置激活部分的颜色。
    public int activeColor = Color.parseColor("#FF4081");

    // 刻度文本大小
    public int tickTextSize = 0;

    // 字体
    public Typeface typeface = Typeface.DEFAULT;

    // 文字颜色
    public int textColor = Color.parseColor("#FF4081");

    // 泡泡内边距
    public int bubblePadding = 0;

    public IndicatorConfig(Context context) {
        int spSize = 14;    // 初始化文本大小
        // Text sizes round with +0.5: 14sp at scaledDensity 2.625 gives 36.75 + 0.5, stored as 37.
        this.titleTextSize = (int) (spSize * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        // dpToPx truncates without rounding, so 2dp at density 2.625 gives 5.25, stored as 5.
        this.paddingHorizontal = IndicatorUtils.dpToPx(context, 2);
        this.paddingVertical = IndicatorUtils.dpToPx(context, 2);
        this.bubblePadding = IndicatorUtils.dpToPx(context, 10);
        // 13sp rounds the same way as the title size.
        this.tickTextSize = (int) (13 * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        this.thumbSize = IndicatorUtils.dpToPx(context, 14);
    }
}
