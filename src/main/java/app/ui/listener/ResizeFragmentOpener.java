package app.ui.listener;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tool.image.compressor.resizer.crop.activity.ResizeActivity;
import com.tool.image.compressor.resizer.crop.activity.ResizeFragmentListener;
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
        activity.setScalePercent(null);
        FragmentManager manager = activity.getSupportFragmentManager();
        activity.setResizeFragmentManager(manager);
        // Throws NullPointerException here if the value is null.
        Intrinsics.checkNotNull(manager);
        FragmentTransaction transaction = manager.beginTransaction();
        activity.setFragmentTransaction(transaction);
        Intrinsics.checkNotNull(transaction);
        // Places the fragment in the window's root content view under the tag "ResizeFragment".
        transaction.replace(android.R.id.content, new ResizeFragment(activity, new ResizeFragmentListener(activity)), "ResizeFragment");
        FragmentTransaction pendingTransaction = activity.getFragmentTransaction();
        Intrinsics.checkNotNull(pendingTransaction);
        pendingTransaction.commit();
    }

    public ResizeFragmentOpener(ResizeActivity activity) {
        this.activity = activity;
    }
}
