package app.ui.listener;

import android.net.Uri;
import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.SaveActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the activity's imageUris to shareFiles on each tap.
 */
public final class SaveRetryClick implements View.OnClickListener {
    public final SaveActivity activity;

    @Override
    public final void onClick(View view) {
        try {
            // Builds a debug message that is not used
            StringBuilder builder = new StringBuilder().append("onCreate:");
            ArrayList<Uri> uris = activity.imageUris;
            builder.append(uris != null ? Integer.valueOf(uris.size()) : null).append(' ').toString();
            ArrayList<Uri> imageUris = activity.imageUris;
            // Throws NullPointerException when imageUris is unset. The catch below swallows it, so
            // the tap only prints a stack trace.
            Intrinsics.checkNotNull(imageUris);
            activity.shareFiles(imageUris);
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    public SaveRetryClick(SaveActivity activity) {
        this.activity = activity;
    }
}
