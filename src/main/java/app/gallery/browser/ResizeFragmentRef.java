package app.gallery.browser;

import com.tool.image.compressor.resizer.crop.fragment.ResizeFragment;

/**
 * Only stores the given ResizeFragment and declares no methods of its own.
 */
public final class ResizeFragmentRef implements l.a.a.g_2 {
    public final ResizeFragment fragment;

    public ResizeFragmentRef(ResizeFragment resizeFragment) {
        this.fragment = resizeFragment;
    }
}
