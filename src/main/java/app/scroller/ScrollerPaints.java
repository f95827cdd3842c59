/*
 * Static slots for shared paints and a flag value; nothing here assigns them, so they start null
 * and 0.
 */
package app.scroller;

import android.graphics.Paint;

public final class ScrollerPaints {

    // 画笔标识符
    public static int paintFlags;

    // 线条画笔
    public static Paint linePaint;

    // 填充画笔
    public static Paint fillPaint;

    // 描边画笔
    public static Paint strokePaint;

    // 文本画笔
    public static Paint textPaint;
}
