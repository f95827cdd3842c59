package app.compress.adapters;

import android.content.Context;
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

/**
 * List of original images, each row showing size, resize text and a remove button; removal is left
 * to the callback.
 */
public final class ResizedImageAdapter extends RecyclerView.Adapter<ResizedImageAdapter.ResizedViewHolder> {
    public Context context;
    public ArrayList<ImageResizer> images;
    public ResizeCallback listener;

    public static final class ResizedViewHolder extends RecyclerView.ViewHolder {
        public final ImageView actualImageView;
        public final TextView actualResizeTextView;
        public final TextView actualSizeTextView;
        public final CardView removeCard;
        public final ConstraintLayout actualImageLayout;

        public ResizedViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.mCLActualImg);
            this.actualImageLayout = (ConstraintLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.actualImageView);
            this.actualImageView = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.actualSizeTextView);
            this.actualSizeTextView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.actualResize);
            this.actualResizeTextView = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.mRemove);
            this.removeCard = (CardView) findViewById5;
        }
    }

    /**
     * Receives the adapter's own list and the row position; changing the list and notifying the
     * adapter is the caller's job.
     */
    public interface ResizeCallback {
        void onRemove(ArrayList<ImageResizer> images, int position);
    }

    public ResizedImageAdapter(Context context, ArrayList<ImageResizer> arrayList, ResizeCallback resizeCallback) {
        this.context = context;
        this.images = arrayList;
        this.listener = resizeCallback;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(ResizedViewHolder viewHolder, int position) {
        ResizedViewHolder holder = viewHolder;
        Glide.with(this.context).load(this.images.get(position).getMActualBitmapImg()).into(holder.actualImageView);
        TextView textView = holder.actualSizeTextView;
        String mActualImgSize = this.images.get(position).getMActualImgSize();
        textView.setText(mActualImgSize);
        TextView textView2 = holder.actualResizeTextView;
        String mActualImgReSize = this.images.get(position).getMActualImgReSize();
        textView2.setText(mActualImgReSize);
        // 8 is View.GONE and 0 is View.VISIBLE; once a compressed path exists the remove button is
        // hidden.
        if (this.images.get(position).getMCompressedImg() != null) {
            holder.removeCard.setVisibility(8);
        } else {
            holder.actualImageLayout.setVisibility(0);
            holder.removeCard.setVisibility(0);
        }
        // The position is fixed at bind time, so rows must be rebound after the list shifts for
        // the index to match.
        holder.removeCard.setOnClickListener(new ResizeRemoveClickListener(this, position));
        // A new popup is built on every bind: transparent background (0), not full screen, no
        // close icon, closes when tapped.
        ImagePopup imagePopup = new ImagePopup(this.context);
        imagePopup.setBackgroundColor(0);
        imagePopup.setFullScreen(false);
        imagePopup.setHideCloseIcon(true);
        imagePopup.setImageOnClickClose(true);
        String mActualImg = this.images.get(position).getMActualImg().getAbsolutePath();
        imagePopup.setImagePath(mActualImg);
        holder.actualImageView.setOnClickListener(new ImagePopupClickListener(imagePopup));
    }

    @Override
    public ResizedViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_convert_layout, viewGroup, false);
        return new ResizedViewHolder(inflate);
    }
}
