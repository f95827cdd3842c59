/*
 * Click handler that starts resizing. When compressed URIs exist, it disables and dims the resize
 * button so it cannot be pressed again, then requests storage permissions and passes the result to
 * a ResizePermissionListener. Otherwise it asks the user to compress first.
 */
package app.ui.listener;

import android.Manifest;
import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.tool.image.compressor.resizer.crop.R;
import com.tool.image.compressor.resizer.crop.activity.ResizeActivity;
import com.tool.image.compressor.resizer.crop.activity.ResizePermissionListener;

public final class ResizeStartClick implements View.OnClickListener {
    public final ResizeActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.getCompressedUriList() != null) {
            View resizeButton = activity.findViewById(R.id.mCLResize);
            // Grey out and disable the resize button
            resizeButton.setEnabled(false);
            // An alpha of 0.4 shows the button at 40% opacity; this method never restores the
            // alpha or re-enables the button.
            resizeButton.setAlpha(0.4F);
            Dexter.withActivity(activity).withPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}).withListener(new ResizePermissionListener(activity)).check();
        } else {
            Toast.makeText(activity, "Please Compress", Toast.LENGTH_SHORT).show();
        }

    }

    public ResizeStartClick(ResizeActivity activity) {
        this.activity = activity;
    }
}
