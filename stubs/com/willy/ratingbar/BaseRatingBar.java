// Stand-in for SimpleRatingBar's BaseRatingBar (com.github.ome450901:SimpleRatingBar), not served here: a row of five
// stars; tapping star i sets the rating to i + 1 and tells the listener.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // There are always five text stars, whereas the library reads the star count and star
        // drawables from XML attributes, which this stub ignores.
        for (int i = 0; i < 5; i++) {
            TextView star = new TextView(context);
            star.setTextSize(32);
            star.setTextColor(0xFFFFC107);
            int stars = i + 1;
            star.setOnClickListener(v -> setRating(stars, true));
            addView(star);
        }
        setRating(0, false);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        this.rating = rating;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(i < rating ? "★" : "☆");
        }
        if (listener != null) listener.onRatingChange(this, rating, fromUser);
    }
}
