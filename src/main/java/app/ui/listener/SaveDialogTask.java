package app.ui.listener;

import c.n.b.a;
import c.n.b.a0;
import c.n.b.l_2;

import com.tool.image.compressor.resizer.crop.activity.SaveActivity;
import com.tool.image.compressor.resizer.crop.rating.RatingDialogFragment;

/**
 * Each run adds a fresh RatingDialogFragment under the tag "dialog", so running it twice stacks
 * two copies.
 */
public final class SaveDialogTask implements Runnable {
    public final SaveActivity activity;

    @Override
    public final void run() {
        l_2 dialogFragment = new RatingDialogFragment();
        a0 fragmentManager = activity.b0();

        // Show the dialog fragment by adding it without a container
        dialogFragment.u0 = false;
        dialogFragment.v0 = true;
        a fragmentTransaction = new a(fragmentManager);
        fragmentTransaction.j(0, dialogFragment, "dialog", 1);
        fragmentTransaction.c();
    }

    public SaveDialogTask(SaveActivity activity) {
        this.activity = activity;
    }
}
