package app.gallery.browser;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.tool.image.compressor.resizer.crop.fragment.ResizeFragment;

import g.q.b.o;

public final class BackClickListener implements View.OnClickListener {

    public final ResizeFragment fragment;

    public BackClickListener(ResizeFragment resizeFragment) {
        this.fragment = resizeFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment resizeFragment = this.fragment;
        o.f(resizeFragment, "this$0");
        // Hands the click to onBackPressed on the object from o0, the same call the save button
        // makes after resizing.
        resizeFragment.o0().onBackPressed();
    }
}
