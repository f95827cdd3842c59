package app.compress.adapters;

import android.content.Context;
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

/**
 * Read-only list of original images: no callback, remove button always hidden, tap opens the image
 * in a popup.
 */
public final class SimpleImageAdapter extends RecyclerView.Adapter<SimpleImageAdapter.SimpleViewHolder> {
    public Context context;
    public ArrayList<ImageResizer> images;

    public static final class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final ImageView actualImageView;
        public final TextView actualResizeTextView;
        public final TextView actualSizeTextView;
        /**
         * Looked up only to hide it; single_image_layout, shared with ActualImageAdapter, includes
         * it.
         */
        public final CardView removeCard;

        public SimpleViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.actualImageView);
            this.actualImageView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.actualSizeTextView);
            this.actualSizeTextView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.actualResize);
            this.actualResizeTextView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.mRemove);
            this.removeCard = (CardView) findViewById4;
        }
    }

    public SimpleImageAdapter(Context context, ArrayList<ImageResizer> arrayList) {
        this.context = context;
        this.images = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder viewHolder, int position) {
        SimpleViewHolder holder = viewHolder;
        Glide.with(this.context).load(this.images.get(position).getMActualBitmapImg()).into(holder.actualImageView);
        TextView textView = holder.actualSizeTextView;
        String mActualImgSize = this.images.get(position).getMActualImgSize();
        textView.setText(mActualImgSize);
        TextView textView2 = holder.actualResizeTextView;
        String mActualImgReSize = this.images.get(position).getMActualImgReSize();
        textView2.setText(mActualImgReSize);
        // 8 is View.GONE; set on every bind so no row ever shows a remove button.
        holder.removeCard.setVisibility(8);
        // New popup per bind: transparent background (0), windowed, no close icon, closes on image
        // tap.
        ImagePopup imagePopup = new ImagePopup(this.context);
        imagePopup.setBackgroundColor(0);
        imagePopup.setFullScreen(false);
        imagePopup.setHideCloseIcon(true);
        imagePopup.setImageOnClickClose(true);
        String mActualImg = this.images.get(position).getMActualImg().getAbsolutePath();
        imagePopup.setImagePath(mActualImg);
        holder.actualImageView.setOnClickListener(new ActualImageClickListener(imagePopup));
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_image_layout, viewGroup, false);
        return new SimpleViewHolder(inflate);
    }
}
