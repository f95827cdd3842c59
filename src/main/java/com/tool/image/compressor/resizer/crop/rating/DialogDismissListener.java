package com.tool.image.compressor.resizer.crop.rating;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the rating dialog that dismisses its owning fragment.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final RatingDialogFragment owner;

    public DialogDismissListener(RatingDialogFragment ratingDialogFragment) {
        this.owner = ratingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        DialogFragment ratingDialogFragment = owner;
        // static read, the value is not used
        int marker = RatingDialogFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(ratingDialogFragment, "this$0");
        ratingDialogFragment.dismiss();
    }
}
