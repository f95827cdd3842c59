/*
 * Runnable that sets the home activity's exit-pending flag back to false when it runs.
 */
package app.ui.listener;

import com.tool.image.compressor.resizer.crop.activity.HomeActivity;

public final class HomeResetRunnable implements Runnable {
    public final HomeActivity activity;

    @Override
    public final void run() {
        activity.setExitPending(false);
    }

    public HomeResetRunnable(HomeActivity activity) {
        this.activity = activity;
    }
}
