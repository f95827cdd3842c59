package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.willy.ratingbar.RotationRatingBar;

/**
 * icon, tvTitle and tvMessage are passed in but not stored.
 */
public final class RatingBinding {
    public final ConstraintLayout root;

    public final Button btnNo;

    public final Button btnRate;

    public final RotationRatingBar ratingBar;

    public final View divider;

    /**
     * btnNo and btnRate share a type, so swapping them compiles silently.
     */
    public RatingBinding(ConstraintLayout root, ImageView icon,
            Button btnNo, Button btnRate, RotationRatingBar ratingBar,
            TextView tvTitle, TextView tvMessage, View divider) {
        this.root = root;
        this.btnNo = btnNo;
        this.btnRate = btnRate;
        this.ratingBar = ratingBar;
        this.divider = divider;
    }
}
