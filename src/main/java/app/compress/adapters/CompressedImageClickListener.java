package app.compress.adapters;

import android.view.View;

import app.compress.popup.ImagePopup;

/**
 * Shows the popup for a compressed image when that row's thumbnail is clicked.
 */
public final class CompressedImageClickListener implements View.OnClickListener {
    public final ImagePopup imagePopup;

    public CompressedImageClickListener(ImagePopup imagePopup) {
        this.imagePopup = imagePopup;
    }

    @Override
    public final void onClick(View view) {
        imagePopup.viewPopup();
    }
}
