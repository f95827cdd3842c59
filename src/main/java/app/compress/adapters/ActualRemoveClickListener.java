package app.compress.adapters;

import android.view.View;

/**
 * Passes the adapter's list and bound position to the remove callback; nothing is removed here.
 */
public final class ActualRemoveClickListener implements View.OnClickListener {
    public final ActualImageAdapter adapter;
    public final int position;

    public ActualRemoveClickListener(ActualImageAdapter actualImageAdapter, int position) {
        this.adapter = actualImageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ActualImageAdapter actualImageAdapter = this.adapter;
        int position = this.position;
        actualImageAdapter.listener.onRemove(actualImageAdapter.images, position);
    }
}
