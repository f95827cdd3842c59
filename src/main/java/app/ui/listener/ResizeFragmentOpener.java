/*
 * Click handler that opens the resize fragment over the resize screen. It makes sure the
 * imgcompressor cache folder exists and clears the activity's scale percent. It stores the
 * fragment manager and the new transaction on the activity, then replaces the window content with
 * a ResizeFragment.
 */
package app.ui.listener;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tool.image.compressor.resizer.crop.activity.ResizeActivity;
import com.tool.image.compressor.resizer.crop.activity.ResizeFragmentListener;
import com.tool.image.compressor.resizer.crop.fragment.ResizeFragment;

import java.io.File;

public final class ResizeFragmentOpener implements View.OnClickListener {
    public final ResizeActivity activity;

    @Override
    public final void onClick(View view) {
        File cacheFolder = new File(activity.getCacheDir(), "imgcompressor");
        if (!cacheFolder.exists()) {
            cacheFolder.mkdir();
        }
        activity.setScalePercent(null);
        FragmentManager manager = activity.getSupportFragmentManager();
        activity.setResizeFragmentManager(manager);
        FragmentTransaction transaction = manager.beginTransaction();
        activity.setFragmentTransaction(transaction);
        // Replacing into android.R.id.content puts the fragment in the activity's root content
        // container. The "ResizeFragment" tag lets other code find it with findFragmentByTag.
        transaction.replace(android.R.id.content, new ResizeFragment(activity, new ResizeFragmentListener(activity)), "ResizeFragment");
        transaction.commit();
    }

    public ResizeFragmentOpener(ResizeActivity activity) {
        this.activity = activity;
    }
}
