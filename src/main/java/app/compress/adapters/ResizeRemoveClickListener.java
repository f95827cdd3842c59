/*
 * Sends a remove tap from a resized row to the adapter's ResizeCallback, with the adapter's
 * current list and the position fixed at bind time.
 */
package app.compress.adapters;

import android.view.View;

public final class ResizeRemoveClickListener implements View.OnClickListener {
    public final ResizedImageAdapter adapter;
    public final int position;

    public ResizeRemoveClickListener(ResizedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onRemove(adapter.images, position);
    }
}
