/*
 * Builds the whole box in code and keeps a single Dialog. The setters return this so calls can be
 * chained, and show, isShowing and dismiss pass straight to that dialog. The label stays hidden
 * until setLabel gives it text.
 */
package com.tool.image.compressor.resizer.crop.kprogressbar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tool.image.compressor.resizer.crop.actions.ViewUtils;

import app.progress.SpinnerImageView;

/**
 * Modal "please wait" box: a spinning SpinnerImageView above an optional label, on a dark rounded
 * card in a dialog that dims the screen behind it.
 */
public class KProgressHUD {

    public enum Style { SPIN_INDETERMINATE }

    public final Dialog dialog;
    public final TextView labelView;

    public KProgressHUD(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels for this screen's density, used as the same inset on all four
        // sides.
        int padding = ViewUtils.dpToPx(16, context);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable card = new GradientDrawable();
        // ARGB with alpha CC (204 of 255) over black, so the card is about 80% opaque dark over
        // the dimmed screen.
        card.setColor(0xCC000000);
        card.setCornerRadius(ViewUtils.dpToPx(10, context));
        box.setBackground(card);
        box.addView(new SpinnerImageView(context));
        labelView = new TextView(context);
        labelView.setTextColor(Color.WHITE);
        // Hidden so that an unlabelled HUD shows only the spinner.
        labelView.setVisibility(View.GONE);
        box.addView(labelView);
        dialog = new Dialog(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        // The window's own background is made transparent so only the rounded card shows, while
        // FLAG_DIM_BEHIND darkens whatever lies under the dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** Only the spinner style exists, so the style changes nothing. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    /**
     * Ranges from 0 (no dimming) to 1 (opaque black). It only takes effect because the constructor
     * added FLAG_DIM_BEHIND.
     */
    public KProgressHUD setDimAmount(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public KProgressHUD setLabel(String label) {
        labelView.setText(label);
        // A null label hides the view. An empty string still shows it, as an empty line.
        labelView.setVisibility(label == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
