/*
 * Draws progress as a white pie slice that grows clockwise from the top inside a thin white circle
 * outline. setProgress stores the value and invalidates. onDraw turns it into a sweep angle for
 * the sector, then draws the outline over it. onMeasure fixes a 40dp square, and onSizeChanged
 * insets the sector bounds by 4dp.
 */
package app.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.tool.image.compressor.resizer.crop.actions.ViewUtils;

public class FillProgressView extends  View implements  ProgressTarget{

    public Paint sectorPaint;
    public Paint circlePaint;
    public RectF bounds;
    /**
     * Percentage out of 100; 100 at start shows a full disc.
     */
    public int progress = 100;
    public FillProgressView(Context context) {
        super(context);
        sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sectorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        sectorPaint.setStrokeWidth(ViewUtils.dpToPx(0.1f, getContext()));
        sectorPaint.setColor(Color.WHITE);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(ViewUtils.dpToPx(2, getContext()));
        circlePaint.setColor(Color.WHITE);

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
        float degrees = progress * 360.0f / 100;
        // useCenter true closes the arc through the centre, giving a filled sector: 50 fills the
        // right half, from 12 o'clock round to 6.
        canvas.drawArc(bounds, 270, degrees, true, sectorPaint);
        int margin = ViewUtils.dpToPx(4, getContext());
        // The radius, half the width minus 4dp, matches the 4dp inset of bounds, so the outline
        // traces the sector's edge. The centre uses integer division of the view size.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth()/2 - margin, circlePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The 40dp square ignores the parent's measure specs.
        int size = ViewUtils.dpToPx(40, getContext());
        setMeasuredDimension(size, size);
    }




    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int offset = ViewUtils.dpToPx(4, getContext());
        bounds.set(offset, offset, w - offset, h - offset);
    }
}
