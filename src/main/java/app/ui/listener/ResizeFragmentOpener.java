package app.ui.listener;

import android.view.View;

import c.n.b.a;
import c.n.b.a0;
import c.n.b.i0;

import com.tool.image.compressor.resizer.crop.activity.ResizeActivity;
import com.tool.image.compressor.resizer.crop.activity.ResizeActivity$onCreate$5$1;
import com.tool.image.compressor.resizer.crop.fragment.ResizeFragment;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ResizeFragmentOpener implements View.OnClickListener {
    public final ResizeActivity activity;

    @Override
    public final void onClick(View it) {
        // Creates the "imgcompressor" cache folder before the resize fragment opens, if it is
        // missing.
        File file = new File(activity.getCacheDir(), "imgcompressor");
        if (!file.exists()) {
            file.mkdir();
        }
        // Clears any earlier scale choice so the new fragment starts without one.
        activity.scalePercent = null;
        a0 manager = activity.b0();
        activity.fragmentManager = manager;
        // Throws NullPointerException here if the value is null.
        Intrinsics.checkNotNull(manager);
        a transaction = new a(manager);
        activity.fragmentTransaction = transaction;
        Intrinsics.checkNotNull(transaction);
        // Places the fragment in the window's root content view under the tag "ResizeFragment".
        transaction.j(android.R.id.content, new ResizeFragment(activity, new ResizeActivity$onCreate$5$1(activity)), "ResizeFragment", 2);
        i0 pendingTransaction = activity.fragmentTransaction;
        Intrinsics.checkNotNull(pendingTransaction);
        pendingTransaction.c();
    }

    public ResizeFragmentOpener(ResizeActivity activity) {
        this.activity = activity;
    }
}
