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

/**
 * Thumbnail strip with one highlighted row; selectedPosition starts at 0, so the first image is
 * marked until a click.
 */
public final class CropImageAdapter extends RecyclerView.Adapter<CropImageAdapter.CropViewHolder> {
    public Context context;
    public ArrayList<Uri> images;
    public CropCallback listener;
    public int selectedPosition;

    public static final class CropViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final View selected;

        public CropViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.actualImageView);
            this.imageView = (ImageView) findViewById;
            this.selected = view.findViewById(R.id.selected);
            ConstraintLayout selectedLayout = (ConstraintLayout) this.selected.findViewById(R.id.selectedView);
        }
    }

    /**
     * Called with the newly selected index after selectedPosition is updated.
     */
    public interface CropCallback {
        void onSelect(int position);
    }

    public CropImageAdapter(Context context, ArrayList<Uri> arrayList, CropCallback cropCallback) {
        this.context = context;
        this.images = arrayList;
        this.listener = cropCallback;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(CropViewHolder viewHolder, int position) {
        int visibility;
        CropViewHolder holder = viewHolder;
        // Only the selected row shows its marker (0 VISIBLE, 8 GONE); every other row hides it,
        // which clears recycled highlights.
        if (this.selectedPosition == position) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        holder.selected.setVisibility(visibility);
        Glide.with(this.context).load(this.images.get(position)).centerCrop().into(holder.imageView);
        // The whole row is clickable; the listener keeps this bind's position.
        holder.itemView.setOnClickListener(new SelectClickListener(this, position));
    }

    @Override
    public CropViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_crop_layout, viewGroup, false);
        return new CropViewHolder(inflate);
    }
}
