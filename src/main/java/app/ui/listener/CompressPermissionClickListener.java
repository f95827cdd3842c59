/*
 * Guards the compress screen's save action: it asks for storage permissions only when compressed
 * output exists, and otherwise tells the user to compress first.
 */
package app.ui.listener;

import android.Manifest;
import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.tool.image.compressor.resizer.crop.activity.CompressActivity;

public final class CompressPermissionClickListener implements View.OnClickListener {
    public final CompressActivity activity;

    public CompressPermissionClickListener(CompressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A null save list means no compression has produced output yet.
        if (activity.getSaveImageList() != null) {
            // Dexter checks read and write storage together, and the activity's PermissionListener
            // receives the combined result.
            Dexter.withActivity(activity).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new CompressActivity.PermissionListener(activity)).check();
        } else {
            Toast.makeText(activity, "Please Compress", Toast.LENGTH_SHORT).show();
        }
    }
}
