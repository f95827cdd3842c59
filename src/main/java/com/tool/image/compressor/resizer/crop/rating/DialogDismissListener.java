package com.tool.image.compressor.resizer.crop.rating;

import android.view.View;

/**
 * Click handler for the rating dialog that dismisses its owning fragment.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final RatingDialogFragment owner;

    public DialogDismissListener(RatingDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
