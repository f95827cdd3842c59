/*
 * Shows ImageResizer entries read-only: an original-bitmap thumbnail, size text and dimension
 * text, with the remove card always hidden and no callback. It inflates the same
 * single_image_layout as ActualImageAdapter but does not look up the mCLActualImg container.
 * Tapping a thumbnail opens an ImagePopup for the entry's original file path through
 * ActualImageClickListener. The list belongs to the caller and is read fresh on every count and
 * bind.
 */
package app.compress.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tool.image.compressor.resizer.crop.R;
import com.tool.image.compressor.resizer.crop.model.ImageResizer;

import app.compress.popup.ImagePopup;

import java.util.ArrayList;

public final class SimpleImageAdapter extends RecyclerView.Adapter<SimpleImageAdapter.SimpleViewHolder> {
    public Context context;
    /**
     * Not copied; entries added to it show only after the caller notifies this adapter.
     */
    public ArrayList<ImageResizer> images;

    public static final class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final ImageView actualImageView;
        public final TextView actualResizeTextView;
        public final TextView actualSizeTextView;
        public final CardView removeCard;

        /**
         * Uses the same ids as ActualViewHolder minus the layout container; the remove card is
         * looked up only so that bind can hide it.
         */
        public SimpleViewHolder(View view) {
            super(view);
            this.actualImageView = view.findViewById(R.id.actualImageView);
            this.actualSizeTextView = view.findViewById(R.id.actualSizeTextView);
            this.actualResizeTextView = view.findViewById(R.id.actualResize);
            this.removeCard = view.findViewById(R.id.mRemove);
        }
    }

    public SimpleImageAdapter(Context context, ArrayList<ImageResizer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // Glide ties the load to the context's lifecycle, and into() replaces any earlier request
        // on this ImageView when the row is recycled.
        Glide.with(this.context).load(this.images.get(position).getMActualBitmapImg()).into(holder.actualImageView);
        TextView sizeTextView = holder.actualSizeTextView;
        String mActualImgSize = this.images.get(position).getMActualImgSize();
        sizeTextView.setText(mActualImgSize);
        TextView resizeTextView = holder.actualResizeTextView;
        String mActualImgReSize = this.images.get(position).getMActualImgReSize();
        resizeTextView.setText(mActualImgReSize);
        // Set on every bind so no row ever shows a remove button.
        holder.removeCard.setVisibility(View.GONE);
        // New popup per bind: transparent background, windowed, no close icon, closes on image
        // tap.
        ImagePopup imagePopup = new ImagePopup(this.context);
        imagePopup.setBackgroundColor(Color.TRANSPARENT);
        imagePopup.setFullScreen(false);
        imagePopup.setHideCloseIcon(true);
        imagePopup.setImageOnClickClose(true);
        // getMActualImg must be non-null for every entry, or getAbsolutePath throws during bind.
        String mActualImg = this.images.get(position).getMActualImg().getAbsolutePath();
        imagePopup.setImagePath(mActualImg);
        holder.actualImageView.setOnClickListener(new ActualImageClickListener(imagePopup));
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent supplies layout params but the row is not attached here; RecyclerView
        // attaches it.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_image_layout, viewGroup, false);
        return new SimpleViewHolder(itemView);
    }
}
