/*
 * On click, requests read and write external storage through Dexter and passes the report to a
 * HomePermissionsListener for the same activity. Of the storage click listeners, it differs only
 * in which listener receives the result.
 */
package app.ui.listener;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.tool.image.compressor.resizer.crop.activity.HomeActivity;
import com.tool.image.compressor.resizer.crop.activity.HomePermissionsListener;

public final class ImagePermissionClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View v) {
        Dexter.withContext(activity).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new HomePermissionsListener(activity)).check();
    }

    public ImagePermissionClickListener(HomeActivity activity) {
        this.activity = activity;
    }
}
