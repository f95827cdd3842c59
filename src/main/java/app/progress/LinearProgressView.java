/*
 * Draws progress as a horizontal bar: a rounded white outline track, with a filled rounded bar
 * inside whose right edge follows progress. setProgress moves barRect.right and invalidates.
 * onSizeChanged rebuilds both rectangles for the new size, and onMeasure fixes the view at 100dp
 * by 20dp.
 */
package app.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.tool.image.compressor.resizer.crop.actions.ViewUtils;

public class LinearProgressView extends  View  implements ProgressTarget {

    public Paint trackPaint;
    public Paint barPaint;
    public RectF bounds;
    public RectF barRect;
    public float padding;
    /**
     * Percentage out of 100; the bar starts full.
     */
    public int progress = 100;
    public LinearProgressView(Context context) {
        super(context);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ViewUtils.dpToPx(2, getContext()));
        trackPaint.setColor(Color.WHITE);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.WHITE);

        padding = ViewUtils.dpToPx(5, getContext());
        // Before layout the width is 0, and the factor 0 makes right 0 in any case. The real bar
        // geometry comes from onSizeChanged.
        barRect = new RectF(padding, padding, (getWidth() - padding) * 0 / progress,
                getHeight() - padding);

        bounds = new RectF();
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        // The right edge is a share of the width minus padding, measured from the view's left
        // edge: width 300px, padding 15px and progress 50 give 285 * 50 / 100 = 142.5.
        barRect.right = (getWidth() - padding) * progress / 100;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives both shapes rounded pill ends.
        canvas.drawRoundRect(bounds, bounds.height() / 2, bounds.height() / 2, trackPaint);
        canvas.drawRoundRect(barRect, barRect.height() / 2, barRect.height() / 2, barPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(ViewUtils.dpToPx(100, getContext()), ViewUtils.dpToPx(20, getContext()));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The track is inset by 2dp, its stroke width, while the bar keeps its 5dp padding,
        // leaving a gap between bar and outline.
        int offset = ViewUtils.dpToPx(2, getContext());
        bounds.set(offset, offset, w - offset, h - offset);
        // The bar is recomputed from the current progress so a resize keeps the same fill share.
        barRect.set(padding, padding, (w - padding) * progress / 100, h - padding);
    }
}
