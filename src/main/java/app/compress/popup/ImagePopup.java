package app.compress.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tool.image.compressor.resizer.crop.R;

/**
 * Enlarged view of one image file in a dialog. viewPopup() is what the thumbnail click listeners
 * call; tapping the image dismisses it when imageOnClickClose is set.
 */
public class ImagePopup {
    public final Context context;
    public int backgroundColor;
    public boolean fullScreen;
    /** The popup layout has no close icon, so this flag has nothing to hide. */
    public boolean hideCloseIcon;
    public boolean imageOnClickClose;
    public String imagePath;

    public ImagePopup(Context context) {
        this.context = context;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setHideCloseIcon(boolean hideCloseIcon) {
        this.hideCloseIcon = hideCloseIcon;
    }

    public void setImageOnClickClose(boolean imageOnClickClose) {
        this.imageOnClickClose = imageOnClickClose;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /** Shows the image: full screen, or 90% of each screen side like ImageZoom. */
    public void viewPopup() {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.preview_custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
        if (fullScreen) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            dialog.getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.90),
                    (int) (context.getResources().getDisplayMetrics().heightPixels * 0.90));
        }
        ImageView imageView = dialog.findViewById(R.id.imageview);
        Glide.with(context).load(imagePath).into(imageView);
        if (imageOnClickClose) {
            imageView.setOnClickListener(view -> dialog.dismiss());
        }
        dialog.show();
    }
}
