package app.indicator;

import android.content.Context;
import android.util.TypedValue;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.tick.TickView;

public final class IndicatorUtils {

    // 首次计算进度时才创建的DecimalFormat对象
    public static DecimalFormat decimalFormat;

    // dp转px的方法
    public static int dpToPx(Context context, float dp) {
        // The cast truncates the result. For example, 2 dp at density 2.625 gives 5.25, which
        // becomes 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    // 将数值限制在[0, maxValue]范围内, 并检查是否为步长的整数倍
    public static float snapToStep(float value, int maxValue, float step) {
        // 确保值不小于0
        if (value < 0) {
            value = 0;
        }
        // 确保值不大于最大值
        if (value > maxValue) {
            value = maxValue;
        }
        // 如果值是步长的整数倍, 那么直接返回, 否则返回步长
        return value % step == 0 ? value : step;
    }

    // 计算进度的方法
    // tickView: 需要计算进度的视图
    // step: 取整用的步长
    // x: x坐标值
    public static float calculateProgress(TickView tickView, float step, float x) {
        // 这里, 我们首先确保decimalFormat已经初始化
        if (decimalFormat == null) {
            // English symbols with '.' keep the formatted text readable by Float.parseFloat in
            // locales that use a decimal comma.
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
            decimalFormatSymbols.setDecimalSeparator('.');
            decimalFormat = new DecimalFormat("#.##", decimalFormatSymbols);
        }

        // 计算分数
        float fraction = (x - tickView.getLeft()) / (float) tickView.getWidth();
        // Rounds to two decimals by way of the text form. For example, 0.4567 becomes "0.46" and
        // then 0.46.
        fraction = Float.parseFloat(decimalFormat.format(fraction));
        // Snaps to the nearest multiple of step. For example, 0.46 with 0.25 gives
        // round(1.84) = 2, which is 0.5.
        fraction = Math.round(fraction / step) * step;

        // 返回最终的进度值
        return Float.parseFloat(decimalFormat.format((Integer) tickView.getTag() - (1 - fraction)));
    }
}
