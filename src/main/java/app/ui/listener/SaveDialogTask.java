/*
 * Runnable that shows a RatingDialogFragment on the save screen, tagged "dialog", through the
 * activity's support fragment manager.
 */
package app.ui.listener;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tool.image.compressor.resizer.crop.activity.SaveActivity;
import com.tool.image.compressor.resizer.crop.rating.RatingDialogFragment;

public final class SaveDialogTask implements Runnable {
    public final SaveActivity activity;

    @Override
    public final void run() {
        // Because show commits a transaction, run this on the main thread before the activity
        // saves its state, or it throws IllegalStateException.
        DialogFragment dialogFragment = new RatingDialogFragment();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // Show the dialog fragment by adding it without a container
        dialogFragment.show(fragmentManager, "dialog");
    }

    public SaveDialogTask(SaveActivity activity) {
        this.activity = activity;
    }
}
