package com.tool.image.compressor.resizer.crop.actions;

import android.content.Context;
import android.view.View;

public final class ViewUtils {
    public static float density;

    /**
     * Bit 0 of mask forces updateAlpha to true, so the passed flag only counts when mask is even.
     * The view is always enabled.
     */
    public static void enableView(View view, boolean updateAlpha, int mask) {
        if ((mask & 1) != 0) {
            updateAlpha = true;
        }
        view.setEnabled(true);
        if (updateAlpha) {
            view.setAlpha(1.0f);
        }
    }

    /**
     * Density is read from the first context given and cached, and later contexts are ignored.
     * Example: 10dp at density 2.75 is 27.5, truncated to 27px.
     */
    public static int dpToPx(float dp, Context context) {
        if (density == 0.0f) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return (int) (dp * density);
    }

    public static final View hideView(View view) {
        // GONE, unlike INVISIBLE, also gives up the view's layout space.
        view.setVisibility(View.GONE);
        return view;
    }

    public static final View showView(View view) {
        view.setVisibility(View.VISIBLE);
        return view;
    }
}
