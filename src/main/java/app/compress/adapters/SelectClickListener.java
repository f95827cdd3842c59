package app.compress.adapters;

import android.view.View;

public final class SelectClickListener implements View.OnClickListener {
    public final CropImageAdapter adapter;
    public final int position;

    public SelectClickListener(CropImageAdapter cropImageAdapter, int position) {
        this.adapter = cropImageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CropImageAdapter cropImageAdapter = this.adapter;
        int position = this.position;
        // Selection is stored before the callback runs, and the full refresh redraws both the old
        // and new highlighted rows.
        cropImageAdapter.selectedPosition = position;
        cropImageAdapter.listener.onSelect(position);
        cropImageAdapter.notifyDataSetChanged();
    }
}
