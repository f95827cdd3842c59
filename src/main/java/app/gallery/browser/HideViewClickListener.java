package app.gallery.browser;

import android.view.View;
import android.view.ViewGroup;

public final class HideViewClickListener implements View.OnClickListener {

    public final ImageBrowserFragment owner;

    public HideViewClickListener(ImageBrowserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // indicatorRecycler must be non-null at click time. The recycler is set to GONE
        // whatever its current state.
        ViewGroup indicatorRecycler = owner.getIndicatorRecycler();
        indicatorRecycler.getVisibility();
        indicatorRecycler.setVisibility(View.GONE);
    }
}
