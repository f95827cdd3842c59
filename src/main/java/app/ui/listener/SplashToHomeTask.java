/*
 * Runnable that leaves the splash screen for the home screen. Finishing the splash activity keeps
 * it out of the back stack, so pressing back on home does not show it again.
 */
package app.ui.listener;

import android.content.Intent;

import com.tool.image.compressor.resizer.crop.activity.HomeActivity;
import com.tool.image.compressor.resizer.crop.activity.SplashScreenActivity;

public final class SplashToHomeTask implements Runnable {
    public final SplashScreenActivity activity;

    @Override
    public final void run() {
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public SplashToHomeTask(SplashScreenActivity activity) {
        this.activity = activity;
    }
}
