package app.tick;

import android.content.Context;
import android.view.View;

/**
 * A tick mark of the seek bar; IndicatorUtils reads its position, width and its tick number (an Integer tag).
 */
public class TickView extends View {
    public TickView(Context context) {
        super(context);
    }
}
