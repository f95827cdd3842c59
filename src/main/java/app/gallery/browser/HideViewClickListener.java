package app.gallery.browser;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class HideViewClickListener implements View.OnClickListener {

    public final ImageBrowserFragment owner;

    public HideViewClickListener(ImageBrowserFragment imageBrowserFragment) {
        this.owner = imageBrowserFragment;
    }

    @Override
    public final void onClick(View view) {
        // indicatorRecycler must be non-null at click time. The recycler is set to gone (8)
        // whatever its current state.
        ImageBrowserFragment imageBrowserFragment = this.owner;
        Intrinsics.checkNotNullParameter(imageBrowserFragment, "this$0");
        ViewGroup indicatorRecycler = imageBrowserFragment.getIndicatorRecycler();
        Intrinsics.checkNotNull(indicatorRecycler);
        indicatorRecycler.getVisibility();
        ViewGroup indicatorRecycler2 = imageBrowserFragment.getIndicatorRecycler();
        Intrinsics.checkNotNull(indicatorRecycler2);
        indicatorRecycler2.setVisibility(8);
    }
}
