/*
 * Dialog button handler for the home screen that closes the dialog it belongs to and shows a short
 * toast saying the permission is required.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tool.image.compressor.resizer.crop.activity.HomeActivity;

public final class HomePermissionDeniedClick implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Toast.makeText(activity, "Permission Required!", Toast.LENGTH_SHORT).show();
    }

    public HomePermissionDeniedClick(HomeActivity activity) {
        this.activity = activity;
    }
}
