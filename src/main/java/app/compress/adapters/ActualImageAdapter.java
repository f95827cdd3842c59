/*
 * Shows a list of ImageResizer entries by their original bitmap, size text and dimension text,
 * with a remove card while the entry has no compressed file. The adapter keeps the caller's list
 * rather than a copy, so getItemCount and each bind read whatever that list holds at the time.
 * Tapping the remove card goes through ActualRemoveClickListener to the ActualCallback with the
 * list and the bound position. Tapping the thumbnail opens an ImagePopup for the original file's
 * path. Removal is left to the callback, since the adapter makes no notify call of its own.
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

public final class ActualImageAdapter extends RecyclerView.Adapter<ActualImageAdapter.ActualViewHolder> {
    public Context context;
    /**
     * Shared with the caller; ActualRemoveClickListener passes this same list reference to the
     * callback.
     */
    public ArrayList<ImageResizer> images;
    /**
     * Read through the adapter at click time by ActualRemoveClickListener, so it must be set
     * before any remove card is tapped.
     */
    public ActualCallback listener;

    public static final class ActualViewHolder extends RecyclerView.ViewHolder {
        public final ImageView actualImageView;
        public final TextView actualResizeTextView;
        public final TextView actualSizeTextView;
        public final CardView removeCard;
        public final ConstraintLayout actualImageLayout;

        /**
         * Looks up the row views once per inflated row so later binds reuse them; the ids come
         * from single_image_layout.
         */
        public ActualViewHolder(View view) {
            super(view);
            this.actualImageLayout = view.findViewById(R.id.mCLActualImg);
            this.actualImageView = view.findViewById(R.id.actualImageView);
            this.actualSizeTextView = view.findViewById(R.id.actualSizeTextView);
            this.actualResizeTextView = view.findViewById(R.id.actualResize);
            this.removeCard = view.findViewById(R.id.mRemove);
        }
    }

    public interface ActualCallback {
        void onRemove(ArrayList<ImageResizer> images, int position);
    }

    public ActualImageAdapter(Context context, ArrayList<ImageResizer> images, ActualCallback listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(ActualViewHolder holder, int position) {
        // The thumbnail is loaded from the in-memory bitmap, while the popup below reads the file
        // path instead.
        Glide.with(this.context).load(this.images.get(position).getMActualBitmapImg()).into(holder.actualImageView);
        holder.actualSizeTextView.setText(this.images.get(position).getMActualImgSize());
        holder.actualResizeTextView.setText(this.images.get(position).getMActualImgReSize());
        // Once a compressed path exists the remove button is hidden.
        if (this.images.get(position).getMCompressedImg() != null) {
            holder.removeCard.setVisibility(View.GONE);
        } else {
            holder.actualImageLayout.setVisibility(View.VISIBLE);
            holder.removeCard.setVisibility(View.VISIBLE);
        }
        // The listener keeps this bind's position, and a click reports that value together with
        // the adapter's current list.
        holder.removeCard.setOnClickListener(new ActualRemoveClickListener(this, position));
        // One popup per bind: transparent, windowed, without close icon, dismissed by tapping the
        // image.
        ImagePopup imagePopup = new ImagePopup(this.context);
        imagePopup.setBackgroundColor(Color.TRANSPARENT);
        imagePopup.setFullScreen(false);
        imagePopup.setHideCloseIcon(true);
        imagePopup.setImageOnClickClose(true);
        // getMActualImg must be non-null for every entry, or getAbsolutePath throws while this row
        // binds.
        imagePopup.setImagePath(this.images.get(position).getMActualImg().getAbsolutePath());
        holder.actualImageView.setOnClickListener(new ImageClickListener(imagePopup));
    }

    @Override
    public ActualViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_image_layout, parent, false);
        return new ActualViewHolder(itemView);
    }
}
