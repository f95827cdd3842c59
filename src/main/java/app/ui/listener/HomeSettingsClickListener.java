/*
 * Handles the settings button of a permission dialog: it closes the dialog and opens the system
 * details page for this app.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tool.image.compressor.resizer.crop.activity.HomeActivity;

public final class HomeSettingsClickListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public HomeSettingsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is closed before leaving, so it is gone when the user returns.
        dialogInterface.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // A "package:" URI naming this app makes the settings screen show this app's details, not
        // a list.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // The settings screen runs in its own task, leaves no history entry and stays out of
        // recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }
}
