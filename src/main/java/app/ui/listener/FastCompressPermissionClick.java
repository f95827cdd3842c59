/*
 * Click handler on the fast-compress screen. When compressed data exists, it asks for storage read
 * and write permissions through Dexter and passes the result to the activity's inner
 * PermissionListener. Otherwise it shows a toast asking the user to compress first.
 */
package app.ui.listener;

import android.Manifest;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.tool.image.compressor.resizer.crop.activity.FastCompressActivity;

public final class FastCompressPermissionClick implements View.OnClickListener {
    public final FastCompressActivity activity;

    @Override
    public final void onClick(View view) {
        // Ignore clicks within a second of the previous one
        if (SystemClock.elapsedRealtime() - activity.lastTime >= 1000L) {
            // The timestamp is stored on the activity, so this one-second debounce is shared with
            // FastCompressStartClick, which reads and writes the same activity.lastTime.
            activity.lastTime = SystemClock.elapsedRealtime();
            if (activity.getSavedImageData() != null) {
                Dexter.withContext(activity).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(activity.new PermissionListener()).check();
            } else {
                Toast.makeText(activity, "Please Compress", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public FastCompressPermissionClick(FastCompressActivity activity) {
        this.activity = activity;
    }
}
