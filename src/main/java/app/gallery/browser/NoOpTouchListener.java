/*
 * Shared stateless touch listener that returns false for every event, leaving each touch
 * unconsumed for the view's own handling.
 */
package app.gallery.browser;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener instance = new NoOpTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
