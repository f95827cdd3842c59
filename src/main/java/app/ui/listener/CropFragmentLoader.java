package app.ui.listener;

import c.n.b.a;
import c.n.b.a0;
import c.n.b.l_2;

import com.tool.image.compressor.resizer.crop.activity.CropActivity;

/**
 * Runnable that opens the crop screen's dialog fragment. Each run builds and adds a new instance,
 * so running it twice shows two.
 */
public final class CropFragmentLoader implements Runnable {
    public final CropActivity activity;

    @Override
    public final void run() {
        l_2 dialogFragment = new d.j.a.e_2(activity);
        a0 fragmentManager = activity.b0();

        // Show the dialog fragment by adding it without a container
        dialogFragment.u0 = false;
        dialogFragment.v0 = true;
        a fragmentTransaction = new a(fragmentManager);
        fragmentTransaction.j(0, dialogFragment, "", 1);
        fragmentTransaction.h();
    }

    public CropFragmentLoader(CropActivity activity) {
        this.activity = activity;
    }
}
