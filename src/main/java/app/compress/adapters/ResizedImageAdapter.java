/*
 * Lists ImageResizer entries in single_convert_layout rows by their original bitmap, size and
 * dimensions, with a remove card shown until a compressed file exists. A remove tap goes through
 * ResizeRemoveClickListener to ResizeCallback, which receives the shared list and the bound
 * position. Any edit to the list happens in that callback, since the adapter makes no notify call.
 * A thumbnail tap opens an ImagePopup for the original file path. The holder looks up the same
 * view ids as ActualImageAdapter's rows.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tool.image.compressor.resizer.crop.R;
import com.tool.image.compressor.resizer.crop.model.ImageResizer;

import app.compress.popup.ImagePopup;

import java.util.ArrayList;

public final class ResizedImageAdapter extends RecyclerView.Adapter<ResizedImageAdapter.ResizedViewHolder> {
    public Context context;
    /**
     * The caller's list; the remove callback receives this same reference.
     */
    public ArrayList<ImageResizer> images;
    /**
     * Looked up through the adapter on each click, so it must be non-null before any remove card
     * is tapped.
     */
    public ResizeCallback listener;

    public static final class ResizedViewHolder extends RecyclerView.ViewHolder {
        public final ImageView actualImageView;
        public final TextView actualResizeTextView;
        public final TextView actualSizeTextView;
        public final CardView removeCard;
        public final ConstraintLayout actualImageLayout;

        /**
         * Caches the five row views once; each id has to exist in single_convert_layout or the
         * field is null and binding fails on it.
         */
        public ResizedViewHolder(View view) {
            super(view);
            this.actualImageLayout = view.findViewById(R.id.mCLActualImg);
            this.actualImageView = view.findViewById(R.id.actualImageView);
            this.actualSizeTextView = view.findViewById(R.id.actualSizeTextView);
            this.actualResizeTextView = view.findViewById(R.id.actualResize);
            this.removeCard = view.findViewById(R.id.mRemove);
        }
    }

    public interface ResizeCallback {
        void onRemove(ArrayList<ImageResizer> images, int position);
    }

    public ResizedImageAdapter(Context context, ArrayList<ImageResizer> images, ResizeCallback listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(ResizedViewHolder holder, int position) {
        // The thumbnail comes from the in-memory original bitmap, not from the file that the popup
        // reads.
        Glide.with(this.context).load(this.images.get(position).getMActualBitmapImg()).into(holder.actualImageView);
        String actualSize = this.images.get(position).getMActualImgSize();
        holder.actualSizeTextView.setText(actualSize);
        String actualDimensions = this.images.get(position).getMActualImgReSize();
        holder.actualResizeTextView.setText(actualDimensions);
        // Once a compressed path exists the remove button is hidden.
        if (this.images.get(position).getMCompressedImg() != null) {
            holder.removeCard.setVisibility(View.GONE);
        } else {
            holder.actualImageLayout.setVisibility(View.VISIBLE);
            holder.removeCard.setVisibility(View.VISIBLE);
        }
        // Set on every row, even while the card is hidden, so the card already has a listener
        // whenever a later bind makes it visible.
        holder.removeCard.setOnClickListener(new ResizeRemoveClickListener(this, position));
        // A new popup is built on every bind: transparent background, not full screen, no
        // close icon, closes when tapped.
        ImagePopup imagePopup = new ImagePopup(this.context);
        imagePopup.setBackgroundColor(Color.TRANSPARENT);
        imagePopup.setFullScreen(false);
        imagePopup.setHideCloseIcon(true);
        imagePopup.setImageOnClickClose(true);
        // Throws if the entry has no original file, so every entry needs one before it is bound.
        String imagePath = this.images.get(position).getMActualImg().getAbsolutePath();
        imagePopup.setImagePath(imagePath);
        holder.actualImageView.setOnClickListener(new ImagePopupClickListener(imagePopup));
    }

    @Override
    public ResizedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so RecyclerView decides when the row joins the parent.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_convert_layout, parent, false);
        return new ResizedViewHolder(row);
    }
}
