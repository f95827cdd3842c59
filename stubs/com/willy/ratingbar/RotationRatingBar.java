// Stand-in for SimpleRatingBar's RotationRatingBar (com.github.ome450901:SimpleRatingBar), not served here: the plain
// star row of BaseRatingBar (no rotation animation).
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class RotationRatingBar extends BaseRatingBar {
    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
