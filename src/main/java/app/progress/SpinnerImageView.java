/*
 * Spins a fixed spinner image while the view is attached to a window. Attaching sets spinning and
 * posts the ticker, a SpinnerTask. Each run adds 30 degrees, wrapping below 360, invalidates, and
 * reposts after delay ms while spinning stays true. Detaching clears the flag, so the loop stops
 * after its next run. onDraw rotates the canvas about the centre by rotation.
 */
package app.progress;

import android.content.Context;
import android.graphics.Canvas;

import androidx.appcompat.widget.AppCompatImageView;

import com.tool.image.compressor.resizer.crop.R;

/**
 * An ImageView that supports spinning the image contained within.
 */
public class SpinnerImageView extends AppCompatImageView implements Scalable {

    public Runnable ticker;
    public float rotation;
    /**
     * Milliseconds between 30-degree steps; 83ms gives about 12 steps a second, a full turn per
     * second.
     */
    public int delay;
    public boolean spinning;
    public SpinnerImageView(Context context) {
        super(context, null);
        setImageResource(R.drawable.kprogresshud_spinner);
        this.delay = 83;
        this.ticker = new SpinnerTask(this);
    }

    @Override
    public void setScale(float scale) {
        // A larger scale shortens the delay: 2 gives 41ms, twice as fast, and 0.5 gives 166ms.
        this.delay = (int) (83 / scale);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.spinning = true;
        this.post(ticker);
    }

    @Override
    public void onDetachedFromWindow() {
        this.spinning = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The canvas is rotated before super.onDraw so the image itself is drawn turned, about the
        // view's centre.
        canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }
}
