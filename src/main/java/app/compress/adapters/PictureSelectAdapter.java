/*
 * Shows a grid of ClickState pictures loaded from their paths and marks which of them appear in
 * selectedPictureList. Both lists belong to the caller and are only read here; membership is
 * tested with contains, so it follows ClickState's equals. Each bind also reports the current
 * selection size to SelectCallback, so the callback fires once per bound row, not only when the
 * selection changes. The adapter makes no notify calls, so code that edits either list must notify
 * it for rows to redraw.
 */
package app.compress.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tool.image.compressor.resizer.crop.R;

import java.util.ArrayList;
import java.util.Objects;

import app.state.ClickState;

public final class PictureSelectAdapter extends RecyclerView.Adapter<PictureSelectAdapter.PictureViewHolder> {
    public final ArrayList<ClickState> pictureList;
    /**
     * Holds the chosen entries from pictureList; only membership is used here, not order.
     */
    public final ArrayList<ClickState> selectedPictureList;
    public final Context context;
    public final SelectCallback callback;

    public static final class PictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public CheckBox checkBox;
        public ImageView selectedImageView;

        public PictureViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.image);
            this.checkBox = view.findViewById(R.id.mChk);
            this.selectedImageView = view.findViewById(R.id.mSelected);
        }
    }

    public interface SelectCallback {
        /**
         * Called with selectedPictureList.size() on every bind, even when the count has not
         * changed.
         */
        void onSelectionCountChanged(int count);
    }

    public PictureSelectAdapter(ArrayList<ClickState> pictureList, ArrayList<ClickState> selectedPictureList, Context context, SelectCallback callback) {
        this.pictureList = pictureList;
        this.selectedPictureList = selectedPictureList;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return this.pictureList.size();
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {
        CheckBox checkBox;
        int visibility;
        ClickState clickState = this.pictureList.get(position);
        RequestManager requestManager = Glide.with(this.context);
        // A null entry in pictureList throws here before its path is read.
        Objects.requireNonNull(clickState);
        requestManager.load(clickState.path).apply(new RequestOptions().centerCrop()).into(holder.imageView);
        // Gives each thumbnail its own shared-element transition name; for example, position 3
        // gets "3_image".
        ViewCompat.setTransitionName(holder.imageView, position + "_image");
        holder.itemView.getContext();
        // Checkboxes appear on every row as soon as one picture is selected and hide on all rows
        // when the selection is empty; size 0 hides them, size 1 or more shows them.
        if (this.selectedPictureList.size() > 0) {
            checkBox = holder.checkBox;
            visibility = View.VISIBLE;
        } else {
            checkBox = holder.checkBox;
            visibility = View.GONE;
        }
        checkBox.setVisibility(visibility);
        this.callback.onSelectionCountChanged(this.selectedPictureList.size());
        // Selected rows get the ic_chk_selected drawable and the others get the checkbox drawable,
        // with disk caching turned off for both loads.
        if (this.selectedPictureList.contains(this.pictureList.get(position))) {
            Glide.with(this.context).load(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.ic_chk_selected, null)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(holder.selectedImageView);
        } else {
            Glide.with(this.context).load(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.checkbox, null)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(holder.selectedImageView);
        }
        // The checkbox state uses the same membership test, so it agrees with the drawable chosen
        // above.
        holder.checkBox.setChecked(this.selectedPictureList.contains(this.pictureList.get(position)));
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pic_holder_item, viewGroup, false);
        return new PictureViewHolder(itemView);
    }
}
