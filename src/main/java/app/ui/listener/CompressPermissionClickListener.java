package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.tool.image.compressor.resizer.crop.activity.CompressActivity;

/**
 * Click handler that asks for storage access only once there is something to save.
 */
public final class CompressPermissionClickListener implements View.OnClickListener {
    public final CompressActivity activity;

    public CompressPermissionClickListener(CompressActivity compressActivity) {
        this.activity = compressActivity;
    }

    @Override
    public final void onClick(View view) {
        CompressActivity compressActivity = this.activity;
        int defaultIndex = CompressActivity.DEFAULT_INDEX;
        // A null list means nothing has been compressed yet. In that case only a toast is shown,
        // with no permission prompt.
        if (compressActivity.getSaveImageList() != null) {
            Dexter.withActivity(compressActivity).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new CompressActivity.PermissionListener(compressActivity)).check();
        } else {
            Toast.makeText(compressActivity, "Please Compress", Toast.LENGTH_SHORT).show();
        }
    }
}
