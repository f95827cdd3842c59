/*
 * Shows a strip of image Uris for cropping, with one row marked as selected. selectedPosition is
 * the shared state: SelectClickListener sets it, tells the CropCallback and redraws every row, and
 * each bind compares its position with it to show or hide the marker. It starts at 0, so the first
 * row is marked until another is tapped.
 */
package app.compress.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tool.image.compressor.resizer.crop.R;

import java.util.ArrayList;

public final class CropImageAdapter extends RecyclerView.Adapter<CropImageAdapter.CropViewHolder> {
    public Context context;
    public ArrayList<Uri> images;
    public CropCallback listener;
    /**
     * Index of the marked row; an index outside the list marks none. For example, with 3 images
     * and selectedPosition 5, positions 0, 1 and 2 all hide the marker.
     */
    public int selectedPosition;

    public static final class CropViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final View selected;

        public CropViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.actualImageView);
            this.selected = view.findViewById(R.id.selected);
            ConstraintLayout selectedLayout = (ConstraintLayout) this.selected.findViewById(R.id.selectedView);
        }
    }

    public interface CropCallback {
        void onSelect(int position);
    }

    public CropImageAdapter(Context context, ArrayList<Uri> images, CropCallback listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(CropViewHolder holder, int position) {
        int visibility;
        // Only the selected row shows its marker; every other row hides it, which clears recycled
        // highlights.
        if (this.selectedPosition == position) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        holder.selected.setVisibility(visibility);
        // centerCrop scales the image to fill the ImageView and trims the overflow, so images with
        // different aspect ratios fill the same box.
        Glide.with(this.context).load(this.images.get(position)).centerCrop().into(holder.imageView);
        // Each bind creates a new listener holding this row's position, so a click selects the
        // index the row was bound with.
        holder.itemView.setOnClickListener(new SelectClickListener(this, position));
    }

    @Override
    public CropViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_crop_layout, viewGroup, false);
        return new CropViewHolder(itemView);
    }
}
