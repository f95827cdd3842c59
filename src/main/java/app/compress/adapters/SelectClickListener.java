/*
 * Makes the tapped crop row the adapter's selection, tells CropCallback, then redraws all rows,
 * which rebind against the new selectedPosition.
 */
package app.compress.adapters;

import android.view.View;

public final class SelectClickListener implements View.OnClickListener {
    public final CropImageAdapter adapter;
    public final int position;

    public SelectClickListener(CropImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.selectedPosition = position;
        adapter.listener.onSelect(position);
        adapter.notifyDataSetChanged();
    }
}
