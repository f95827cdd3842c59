/*
 * Handles a click on one item of an ImageIndicatorAdapter. It marks the shared ClickState as
 * clicked and has the adapter rebind every item, then reports the item's position to the adapter's
 * listener.
 */
package app.compress.utils;

import android.view.View;

import app.state.ClickState;

public final class ItemClickListener implements View.OnClickListener {

    public final ClickState clickState;
    public final ImageIndicatorAdapter adapter;
    public final int position;

    public ItemClickListener(ClickState clickState, ImageIndicatorAdapter adapter, int position) {
        this.clickState = clickState;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        clickState.clicked = true;
        adapter.notifyDataSetChanged();
        adapter.listener.onSelect(position);
    }
}
