/*
 * Shows the compressed result of each ImageResizer: its compressed bitmap, size text and dimension
 * text, plus a tap-to-open ImagePopup for the compressed file. A row is filled only when its entry
 * has a compressed file; otherwise onBindViewHolder sets nothing on the holder. The list belongs
 * to the caller, and the adapter has no callback, so rows here cannot be removed or selected.
 */
package app.compress.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tool.image.compressor.resizer.crop.R;
import com.tool.image.compressor.resizer.crop.model.ImageResizer;

import app.compress.popup.ImagePopup;

import java.util.ArrayList;
import java.util.Objects;

public final class CompressedImageAdapter extends RecyclerView.Adapter<CompressedImageAdapter.CompressedViewHolder> {
    public Context context;
    /**
     * Read by reference; getItemCount counts every entry, including those with no compressed file
     * yet, so such entries still take a row.
     */
    public ArrayList<ImageResizer> images;

    public static final class CompressedViewHolder extends RecyclerView.ViewHolder {
        public final ImageView compressedImageView;
        public final TextView compressedResizeTextView;
        public final TextView compressedSizeTextView;

        public CompressedViewHolder(View view) {
            super(view);
            this.compressedResizeTextView = view.findViewById(R.id.compressedResize);
            this.compressedSizeTextView = view.findViewById(R.id.compressedSizeTextView);
            this.compressedImageView = view.findViewById(R.id.compressedImageView);
        }
    }

    public CompressedImageAdapter(Context context, ArrayList<ImageResizer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(CompressedViewHolder holder, int position) {
        // The compressed file decides whether anything is shown, and the compressed bitmap is then
        // required as well.
        if (this.images.get(position).getMCompressedImg() != null) {
            RequestManager requestManager = Glide.with(this.context);
            Bitmap mCompressedBitmapImg = this.images.get(position).getMCompressedBitmapImg();
            // A compressed file with no compressed bitmap throws NullPointerException here instead
            // of handing null to Glide.
            Objects.requireNonNull(mCompressedBitmapImg);
            requestManager.load(mCompressedBitmapImg).into(holder.compressedImageView);
            holder.compressedSizeTextView.setText(this.images.get(position).getMCompressedImgSize());
            holder.compressedResizeTextView.setText(this.images.get(position).getMCompressedImgReSize());
            ImagePopup imagePopup = new ImagePopup(this.context);
            imagePopup.setBackgroundColor(Color.TRANSPARENT);
            imagePopup.setFullScreen(false);
            imagePopup.setHideCloseIcon(true);
            imagePopup.setImageOnClickClose(true);
            // The popup shows the compressed file from disk, while the thumbnail above shows the
            // in-memory bitmap.
            imagePopup.setImagePath(this.images.get(position).getMCompressedImg().getAbsolutePath());
            holder.compressedImageView.setOnClickListener(new CompressedImageClickListener(imagePopup));
        }
    }

    @Override
    public CompressedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses single_image_compress_layout, which must hold the three ids looked up in
        // CompressedViewHolder.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_image_compress_layout, parent, false);
        return new CompressedViewHolder(itemView);
    }
}
