package app.gallery.browser;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.tool.image.compressor.resizer.crop.fragment.ResizeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {

    public final ResizeFragment fragment;

    public BackClickListener(ResizeFragment resizeFragment) {
        this.fragment = resizeFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment resizeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(resizeFragment, "this$0");
        // Hands the click to onBackPressed on the fragment's activity, the same call the save button
        // makes after resizing.
        resizeFragment.requireActivity().onBackPressed();
    }
}
