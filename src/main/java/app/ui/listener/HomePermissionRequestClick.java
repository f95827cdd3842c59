package app.ui.listener;

import android.view.View;

import com.karumi.dexter.Dexter;
import com.tool.image.compressor.resizer.crop.activity.HomeActivity;

/**
 * Each tap runs a fresh check for both storage permissions, with a new PickerPermissionsListener
 * to receive the result.
 */
public final class HomePermissionRequestClick implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View it) {
        Dexter.withContext(activity).withPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}).withListener(new PickerPermissionsListener(activity)).check();
    }

    public HomePermissionRequestClick(HomeActivity activity) {
        this.activity = activity;
    }
}
