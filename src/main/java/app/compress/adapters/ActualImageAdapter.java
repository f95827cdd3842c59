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
 * Original-image list; each row shows size and resize text, an enlarge popup, and a remove button
 * handed to the callback.
 */
public final class ActualImageAdapter extends RecyclerView.Adapter<ActualImageAdapter.ActualViewHolder> {
    public Context context;
    public ArrayList<ImageResizer> images;
    public ActualCallback listener;

    public static final class ActualViewHolder extends RecyclerView.ViewHolder {
        public final ImageView actualImageView;
        public final TextView actualResizeTextView;
        public final TextView actualSizeTextView;
        public final CardView removeCard;
        public final ConstraintLayout actualImageLayout;

        public ActualViewHolder(View view) {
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
     * Gets the adapter's own list and the bound position; changing the list and notifying is up to
     * the implementer.
     */
    public interface ActualCallback {
        void onRemove(ArrayList<ImageResizer> images, int position);
    }

    public ActualImageAdapter(Context context, ArrayList<ImageResizer> arrayList, ActualCallback actualCallback) {
        this.context = context;
        this.images = arrayList;
        this.listener = actualCallback;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(ActualViewHolder viewHolder, int position) {
        ActualViewHolder holder = viewHolder;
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
        // Position is captured now, so after items are removed the rows must be rebound or clicks
        // report a stale index.
        holder.removeCard.setOnClickListener(new ActualRemoveClickListener(this, position));
        // One popup per bind: transparent (color 0), windowed, without close icon, dismissed by
        // tapping the image.
        ImagePopup imagePopup = new ImagePopup(this.context);
        imagePopup.setBackgroundColor(0);
        imagePopup.setFullScreen(false);
        imagePopup.setHideCloseIcon(true);
        imagePopup.setImageOnClickClose(true);
        String mActualImg = this.images.get(position).getMActualImg().getAbsolutePath();
        imagePopup.setImagePath(mActualImg);
        holder.actualImageView.setOnClickListener(new ImageClickListener(imagePopup));
    }

    @Override
    public ActualViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_image_layout, viewGroup, false);
        return new ActualViewHolder(inflate);
    }
}
