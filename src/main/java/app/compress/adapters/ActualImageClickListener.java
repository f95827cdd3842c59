package app.compress.adapters;

import android.view.View;

import app.compress.popup.ImagePopup;

/**
 * Shows its popup on click; SimpleImageAdapter attaches it to each row's thumbnail.
 */
public final class ActualImageClickListener implements View.OnClickListener {
    public final ImagePopup imagePopup;

    public ActualImageClickListener(ImagePopup imagePopup) {
        this.imagePopup = imagePopup;
    }

    @Override
    public final void onClick(View view) {
        imagePopup.viewPopup();
    }
}
