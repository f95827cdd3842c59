package com.tool.image.compressor.resizer.crop.rating;

import android.view.View;

import c.n.b.l_2;

import g.q.b.o;

/**
 * Click handler for the rating dialog that calls D0(false, false) on its owning fragment, with
 * both flags false.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final RatingDialogFragment owner;

    public DialogDismissListener(RatingDialogFragment ratingDialogFragment) {
        this.owner = ratingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        l_2 ratingDialogFragment = owner;
        // static read, the value is not used
        int marker = RatingDialogFragment.initMarker;
        o.f(ratingDialogFragment, "this$0");
        ratingDialogFragment.D0(false, false);
    }
}
