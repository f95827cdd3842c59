/*
 * Adapts a list of ClickState items to thumbnail rows. Each bind loads the item's path with Glide,
 * centre-cropped, shows the overlay view only when clicked is true, and attaches a fresh
 * ItemClickListener that holds the item, this adapter and the bound position.
 */
package app.compress.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tool.image.compressor.resizer.crop.R;

import java.util.ArrayList;

import app.state.ClickState;

/**
 * Thumbnail strip under the image browser: one thumbnail per image path, the clicked one marked by
 * an overlay; a tap marks it and reports its position to the listener.
 */
public final class ImageIndicatorAdapter extends RecyclerView.Adapter<ImageIndicatorAdapter.IndicatorViewHolder> {
    /**
     * The caller's list itself, not a copy. Its size is the item count, and each entry's path and
     * clicked flag drive one row, so changes to it show only after the adapter is notified.
     */
    public final ArrayList<ClickState> images;
    public final Context context;
    public final OnSelectListener listener;

    /**
     * Looks up the row's two views once, when the row is created, so binding does not search the
     * layout again.
     */
    public static final class IndicatorViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final View selectedView;

        public IndicatorViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.image);
            this.selectedView = view.findViewById(R.id.selected);
        }
    }

    public ImageIndicatorAdapter(ArrayList<ClickState> images, Context context, OnSelectListener listener) {
        this.images = images;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public IndicatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndicatorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.indicator_item, parent, false));
    }

    @Override
    public void onBindViewHolder(IndicatorViewHolder holder, int position) {
        ClickState clickState = images.get(position);
        Glide.with(context).load(clickState.path).centerCrop().into(holder.imageView);
        // Both branches set the visibility, because a recycled row still carries the previous
        // item's overlay state.
        holder.selectedView.setVisibility(clickState.clicked ? View.VISIBLE : View.GONE);
        // A new listener for each bind captures this position, so a row reused for another item
        // reports the new one.
        holder.itemView.setOnClickListener(new ItemClickListener(clickState, this, position));
    }
}
