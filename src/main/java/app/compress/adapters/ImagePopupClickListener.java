package app.compress.adapters;

import android.view.View;

import app.compress.popup.ImagePopup;

/**
 * Click handler that shows the given popup; used for the resized list's thumbnail.
 */
public final class ImagePopupClickListener implements View.OnClickListener {
    public final ImagePopup imagePopup;

    public ImagePopupClickListener(ImagePopup imagePopup) {
        this.imagePopup = imagePopup;
    }

    @Override
    public final void onClick(View view) {
        imagePopup.viewPopup();
    }
}
