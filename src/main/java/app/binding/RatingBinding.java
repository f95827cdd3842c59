/*
 * Builds typed references to the rating dialog's views from R.layout.dialog_rating. Of eight
 * constructor parameters it keeps five, and inflate fills the unstored ones and divider with null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tool.image.compressor.resizer.crop.R;
import com.willy.ratingbar.RotationRatingBar;

public final class RatingBinding {
    public final ConstraintLayout root;

    public final Button btnNo;

    public final Button btnRate;

    public final RotationRatingBar ratingBar;

    public final View divider;

    public RatingBinding(ConstraintLayout root, ImageView icon,
            Button btnNo, Button btnRate, RotationRatingBar ratingBar,
            TextView tvTitle, TextView tvMessage, View divider) {
        this.root = root;
        this.btnNo = btnNo;
        this.btnRate = btnRate;
        this.ratingBar = ratingBar;
        this.divider = divider;
    }

    public static RatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // When attach is true and parent is non-null, LayoutInflater returns parent instead of the
        // layout root. The cast and the lookups then act on parent.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.dialog_rating, parent, attach);
        // btnNo takes the view with id firstButton and btnRate takes secondButton. divider is
        // always null here.
        return new RatingBinding(root, null, root.findViewById(R.id.firstButton), root.findViewById(R.id.secondButton),
                root.findViewById(R.id.ratingBar), null, null, null);
    }
}
