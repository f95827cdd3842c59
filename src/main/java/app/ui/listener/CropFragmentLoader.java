/*
 * A Runnable that, when run, builds a RateDialog for the held CropActivity and shows it through
 * that activity's support fragment manager.
 */
package app.ui.listener;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.rate.RateDialog;

import com.tool.image.compressor.resizer.crop.activity.CropActivity;

public final class CropFragmentLoader implements Runnable {
    public final CropActivity activity;

    @Override
    public final void run() {
        // DialogFragment.show commits a fragment transaction, so run this on the main thread
        // before the activity saves its state, or it throws IllegalStateException.
        DialogFragment dialogFragment = new RateDialog(activity);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // Show the dialog fragment by adding it without a container
        dialogFragment.show(fragmentManager, "");
    }

    public CropFragmentLoader(CropActivity activity) {
        this.activity = activity;
    }
}
