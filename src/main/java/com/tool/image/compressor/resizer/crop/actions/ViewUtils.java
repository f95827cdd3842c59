package com.tool.image.compressor.resizer.crop.actions;

import android.content.Context;
import android.view.View;

public final class ViewUtils {
    public static float density;

    /**
     * The view is always enabled; its alpha is reset to fully opaque only when updateAlpha is true.
     */
    public static void enableView(View view, boolean updateAlpha) {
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
