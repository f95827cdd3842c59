/*
 * Draws progress as a ring: a white arc from the top, clockwise over the completed share, and a
 * light gray arc over the rest. setProgress stores the value and invalidates so onDraw repaints.
 * onSizeChanged insets the arc bounds from the edges, and onMeasure always asks for a 40dp square.
 */
package app.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.tool.image.compressor.resizer.crop.R;

import com.tool.image.compressor.resizer.crop.actions.ViewUtils;

public class ArcProgressView extends  View  implements ProgressTarget {

    public Paint progressPaint;
    public Paint backgroundPaint;
    /**
     * Read as a percentage out of 100; starting at 100 draws a full white ring until setProgress
     * is called.
     */
    public int progress = 100;
    public RectF bounds;
    public ArcProgressView(Context context) {
        super(context);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ViewUtils.dpToPx(3, getContext()));
        progressPaint.setColor(Color.WHITE);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(ViewUtils.dpToPx(3, getContext()));
        backgroundPaint.setColor(context.getResources().getColor(R.color.light_gray));

        bounds = new RectF();
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Percent to sweep angle: 25 gives 90 degrees, and 100 gives 360.
        float degrees = progress * 360.0f / 100;
        // Android measures angles clockwise from 3 o'clock, so 270 starts the arc at 12 o'clock.
        canvas.drawArc(bounds, 270, degrees, false, progressPaint);
        // The gray arc starts where the white one ends, so the two always close the circle: at 25,
        // white covers 90 degrees and gray 270.
        canvas.drawArc(bounds, 270 + degrees, 360 - degrees, false, backgroundPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are overridden: the view is always a 40dp square.
        int size = ViewUtils.dpToPx(40, getContext());
        setMeasuredDimension(size, size);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The 4dp inset keeps the 3dp stroke, half of which falls outside the arc path, inside the
        // view.
        int offset = ViewUtils.dpToPx(4, getContext());
        bounds.set(offset, offset, w - offset, h - offset);
    }
}
