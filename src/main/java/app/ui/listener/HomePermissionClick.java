/*
 * Click handler on the home screen that requests storage read and write permissions through
 * Dexter. A HomePickerPermissionListener bound to the same activity handles the outcome.
 */
package app.ui.listener;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.tool.image.compressor.resizer.crop.activity.HomeActivity;

public final class HomePermissionClick implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View v) {
        Dexter.withContext(activity).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new HomePickerPermissionListener(activity)).check();
    }

    public HomePermissionClick(HomeActivity activity) {
        this.activity = activity;
    }
}
