/*
 * Holds the views of a crop screen. It has no inflate method, so a caller must find the views and
 * pass them in. Only three of the twenty-two constructor arguments are kept, so those three fields
 * are the whole usable surface of this binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.image.compressor.resizer.crop.utils.VerticalTextView;
import com.warkiz.widget.IndicatorSeekBar;

public final class CropLayoutBinding {
    /**
     * This is the first constructor argument and the view the others belong under.
     */
    public final ConstraintLayout root;

    /**
     * This is the frame that ad content is placed in on this screen.
     */
    public final FrameLayout adContainer;

    public final View divider;

    // Only the root, the ad container and the divider are kept; the other views are passed but not stored.
    public CropLayoutBinding(ConstraintLayout root,
            FrameLayout adContainer, View divider, Group cropGroup,
            Guideline guideline, LinearLayout openGallery,
            Button cancelButton, ConstraintLayout previewView, Button saveButton,
            ImageView previewImage, ImageView priorityIcon,
            IndicatorSeekBar onChangeSeekBar, RecyclerView sizeList,
            RecyclerView thumbnailList, LinearLayout uncropVectorFragment, Toolbar toolbar,
            LinearLayout leftLayout, LinearLayout rightLayout, VerticalTextView tvAvailable,
            VerticalTextView tvReachName, TextView tvItemsMaxCount, TextView tvTitle) {
        // No argument is null-checked, so a null passed here shows up only when a caller uses the
        // field.
        this.root = root;
        this.adContainer = adContainer;
        this.divider = divider;
    }
}
