package app.compress.adapters;

import android.view.View;

/**
 * Forwards a remove click to the adapter's callback with the position captured when the row was
 * bound.
 */
public final class ResizeRemoveClickListener implements View.OnClickListener {
    public final ResizedImageAdapter adapter;
    public final int position;

    public ResizeRemoveClickListener(ResizedImageAdapter resizedImageAdapter, int position) {
        this.adapter = resizedImageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ResizedImageAdapter resizedImageAdapter = this.adapter;
        int position = this.position;
        resizedImageAdapter.listener.onRemove(resizedImageAdapter.images, position);
    }
}
