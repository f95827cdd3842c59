/*
 * Forwards a remove tap to the adapter's ActualCallback, passing the adapter's current list and
 * the position captured when the row was bound.
 */
package app.compress.adapters;

import android.view.View;

public final class ActualRemoveClickListener implements View.OnClickListener {
    public final ActualImageAdapter adapter;
    public final int position;

    public ActualRemoveClickListener(ActualImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onRemove(adapter.images, position);
    }
}
