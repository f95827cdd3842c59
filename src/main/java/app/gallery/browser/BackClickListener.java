package app.gallery.browser;

import android.view.View;

import com.tool.image.compressor.resizer.crop.fragment.ResizeFragment;

public final class BackClickListener implements View.OnClickListener {

    public final ResizeFragment fragment;

    public BackClickListener(ResizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Hands the click to onBackPressed on the fragment's activity, the same call the save button
        // makes after resizing.
        fragment.requireActivity().onBackPressed();
    }
}
