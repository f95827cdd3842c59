package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tool.image.compressor.resizer.crop.activity.HomeActivity;

/**
 * Dialog button that sends the user to this app's system settings page, where denied permissions
 * can be granted by hand.
 */
public final class HomeSettingsClickListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public HomeSettingsClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        HomeActivity homeActivity = this.activity;
        int defaultInt = HomeActivity.DEFAULT_INT;
        dialogInterface.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        // The "package:" scheme points the settings screen at this app only.
        intent.setData(Uri.parse("package:" + homeActivity.getPackageName()));
        // The settings screen runs in its own task and is kept out of history and recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        homeActivity.startActivity(intent);
    }
}
