/*
 * Click handler on the save screen that passes the activity's image URIs to shareFiles. It catches
 * any exception, so a failed share only prints a stack trace.
 */
package app.ui.listener;

import android.net.Uri;
import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.SaveActivity;

import java.util.ArrayList;

public final class SaveShareClick implements View.OnClickListener {
    public final SaveActivity activity;

    @Override
    public final void onClick(View view) {
        try {
            // Builds a debug message that is not used
            StringBuilder builder = new StringBuilder().append("onCreate:");
            // This list may be null; it is passed to shareFiles unchanged.
            ArrayList<Uri> uris = activity.imageUris;
            builder.append(uris != null ? Integer.valueOf(uris.size()) : null).append(' ').toString();
            activity.shareFiles(uris);
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    public SaveShareClick(SaveActivity activity) {
        this.activity = activity;
    }
}
