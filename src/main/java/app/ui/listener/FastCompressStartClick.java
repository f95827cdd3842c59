/*
 * Click handler that starts fast compression. After a one-second debounce shared through
 * activity.lastTime, it empties or creates the imgcompressor folder in the app cache. It then
 * shows the activity's progress HUD and calls startCompress when URIs are selected.
 */
package app.ui.listener;

import android.os.SystemClock;
import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.FastCompressActivity;

import java.io.File;

public final class FastCompressStartClick implements View.OnClickListener {
    public final FastCompressActivity activity;

    @Override
    public final void onClick(View view) {
        // Ignore clicks within a second of the previous one
        if (SystemClock.elapsedRealtime() - activity.lastTime >= 1000L) {
            activity.lastTime = SystemClock.elapsedRealtime();
            File file = new File(activity.getCacheDir(), "imgcompressor");
            // Empty the cache folder
            if (file.isDirectory()) {
                String[] names = file.list();
                int count = names.length;

                for (int index = 0; index < count; ++index) {
                    (new File(file, names[index])).delete();
                }
            }

            // This check runs after the clearing step, so the folder exists for compression output
            // even on first use, when isDirectory was false.
            if (!file.exists()) {
                file.mkdir();
            }

            activity.getHud().show();
            if (activity.getSelectedUris() != null) {
                activity.startCompress();
            }
        }
    }

    public FastCompressStartClick(FastCompressActivity activity) {
        this.activity = activity;
    }
}
