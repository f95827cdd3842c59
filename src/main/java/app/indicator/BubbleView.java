/*
 * Draws a speech-bubble shape with text at its center. The constructor sizes the bubble from the
 * measured text and builds its path once; onMeasure reports that fixed size, onDraw fills the path
 * and then draws progressText over it, and setProgress swaps the text and redraws.
 */
package app.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class BubbleView extends View {

    // 气泡图形的路径
    public Path bubblePath;

    // 用于绘制图形的画笔
    public Paint paint;

    // 上下文
    public Context context;

    // 气泡的宽度
    public float bubbleWidth;

    // 气泡的高度
    public float bubbleHeight;

    // 文本的高度
    public float textHeight;

    // 展示的内容
    public String progressText;

    // 文本的大小
    public float textSize;

    // 文本的颜色
    public int textColor;

    // 气泡的颜色
    public int bubbleColor;

    public BubbleView(Context context, float textSize, int textColor, int bubbleColor, String progressText) {
        super(context, null, 0);
        this.context = context;
        this.textSize = textSize;
        this.textColor = textColor;
        this.bubbleColor = bubbleColor;

        // 为绘制图形创建一个新的画笔并设置一些属性
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(this.textSize);

        // 计算文本的边界
        Rect textBounds = new Rect();
        // progressText.length() throws NullPointerException for a null argument.
        paint.getTextBounds(progressText, 0, progressText.length(), textBounds);

        // 计算气泡的宽度
        bubbleWidth = textBounds.width() + IndicatorUtils.dpToPx(context, 4);

        // 如果气泡的宽度小于一个最小的阈值, 则将其设置为该阈值
        int minWidth = IndicatorUtils.dpToPx(context, 36);
        // At density 2, 20px of text gives 20 + 8 = 28px, which the 36dp floor raises to 72px.
        if (bubbleWidth < minWidth) {
            bubbleWidth = minWidth;
        }

        // 计算文本的高度
        textHeight = textBounds.height();

        // 计算气泡的高度
        bubbleHeight = bubbleWidth * 1.2f;

        // 创建一个表示气泡的路径
        bubblePath = new Path();
        RectF oval = new RectF(0, 0, bubbleWidth, bubbleWidth);
        // Angles run clockwise from three o'clock, so the arc sweeps from lower left over the top
        // to lower right and leaves the bottom open for the tip.
        bubblePath.arcTo(oval, 135, 270);
        // For a 72px width the tip is at (36, 86.4); close() joins it back to the arc start.
        bubblePath.lineTo(bubbleWidth / 2, bubbleHeight);
        bubblePath.close();
    }

    /**
     * 在View上绘製文本氣泡
     */
    @Override
    public void onDraw(Canvas canvas) {
        // 在画布上绘制气泡
        paint.setColor(bubbleColor);
        canvas.drawPath(bubblePath, paint);

        // 在画布上绘制文本
        paint.setColor(textColor);
        canvas.drawText(progressText, bubbleWidth/2, bubbleHeight/2 + textHeight/4, paint);
    }

    /**
     * 主要功能是测量视图的大小并设置测量结果。
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, and the floats are truncated, so 86.4 becomes
        // 86.
        setMeasuredDimension((int) bubbleWidth, (int) bubbleHeight);
    }

    /**
     * 更新气泡内的文本并重绘气泡。
     */
    public void setProgress(String progressText) {
        this.progressText = progressText;
        // Only redraws; the size and path stay as computed from the constructor's text.
        invalidate();
    }
}
