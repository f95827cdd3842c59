package app.compress.adapters;

import android.view.View;

import app.compress.popup.ImagePopup;

/**
 * Shows the popup it was built with; used by the actual-image list.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final ImagePopup imagePopup;

    public ImageClickListener(ImagePopup imagePopup) {
        this.imagePopup = imagePopup;
    }

    @Override
    public final void onClick(View view) {
        imagePopup.viewPopup();
    }
}
