/*
 * Builds typed references to the views of the fast compress layout. inflate inflates
 * R.layout.activity_fast_compress and looks up each view by id. It passes the results to a
 * constructor with twenty-eight positional parameters, of which twenty are kept as fields.
 * Parameters the class does not keep are given null. Any view whose id is absent from the layout
 * also arrives as null, because findViewById returns null rather than failing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.image.compressor.resizer.crop.R;
import com.tool.image.compressor.resizer.crop.utils.VerticalTextView;
import com.warkiz.widget.IndicatorSeekBar;

public final class EditorBinding {
    public final ConstraintLayout root;

    public final FrameLayout adContainer;

    /**
     * When built by inflate this is always null, since inflate passes null in its place.
     */
    public final View divider;

    public final Group adGroup;

    /**
     * Through inflate this holds the view with id cancelButton.
     */
    public final Button compressButton;

    public final Button saveButton;

    /**
     * Through inflate this holds the view with id previewImage.
     */
    public final ImageView homeButton;

    /**
     * Through inflate this holds widthSeekBar. sizeSeekBar holds qualitySeekBar instead.
     */
    public final IndicatorSeekBar imageQualityBar;

    /**
     * Through inflate this holds the view with id imageList.
     */
    public final RecyclerView thumbnailList;

    public final RecyclerView compressedList;

    public final LinearLayout leftLayoutContainer;

    public final IndicatorSeekBar sizeSeekBar;

    public final LinearLayout rightLayoutContainer;

    public final LinearLayout listLayout;

    public final Group qualityGroup;

    public final RadioButton qualityRadioButton;

    public final RadioGroup optionRadioGroup;

    public final Group sizeGroup;

    /**
     * Through inflate sizeText holds infoText and qualityText holds titleText.
     */
    public final TextView sizeText;

    public final TextView qualityText;

    /**
     * The eight parameters that are not stored are imageQualityLayout, previewView,
     * uncropVectorFragment, priorityIcon, toolbar, tvAvailable, tvReachName and optionVectorSVG.
     */
    public EditorBinding(ConstraintLayout root,
            FrameLayout adContainer, View divider, Group adGroup,
            LinearLayout imageQualityLayout, Button compressButton,
            ConstraintLayout previewView, ConstraintLayout uncropVectorFragment,
            Button saveButton, ImageView homeButton, ImageView priorityIcon,
            IndicatorSeekBar imageQualityBar, RecyclerView thumbnailList, RecyclerView compressedList,
            LinearLayout leftLayoutContainer, IndicatorSeekBar sizeSeekBar, Toolbar toolbar,
            LinearLayout rightLayoutContainer, LinearLayout listLayout,
            VerticalTextView tvAvailable, VerticalTextView tvReachName,
            Group qualityGroup, RadioButton qualityRadioButton,
            RadioGroup optionRadioGroup, Group sizeGroup, RadioButton optionVectorSVG,
            TextView sizeText, TextView qualityText) {
        this.root = root;
        this.adContainer = adContainer;
        this.divider = divider;
        this.adGroup = adGroup;
        this.compressButton = compressButton;
        this.saveButton = saveButton;
        this.homeButton = homeButton;
        this.imageQualityBar = imageQualityBar;
        this.thumbnailList = thumbnailList;
        this.compressedList = compressedList;
        this.leftLayoutContainer = leftLayoutContainer;
        this.sizeSeekBar = sizeSeekBar;
        this.rightLayoutContainer = rightLayoutContainer;
        this.listLayout = listLayout;
        this.qualityGroup = qualityGroup;
        this.qualityRadioButton = qualityRadioButton;
        this.optionRadioGroup = optionRadioGroup;
        this.sizeGroup = sizeGroup;
        this.sizeText = sizeText;
        this.qualityText = qualityText;
    }

    public static EditorBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller must add root to a
        // window or view itself.
        View root = inflater.inflate(R.layout.activity_fast_compress, null, false);
        // Arguments match the constructor by position only. Nine nulls fill the eight unstored
        // slots plus divider, and several same-typed slots take views whose ids differ from the
        // field names. If the layout's root is not a ConstraintLayout, the cast throws
        // ClassCastException.
        return new EditorBinding((ConstraintLayout) root,
                root.findViewById(R.id.adContainer), null, root.findViewById(R.id.topGroup),
                null, root.findViewById(R.id.cancelButton),
                null, null,
                root.findViewById(R.id.saveButton), root.findViewById(R.id.previewImage), null,
                root.findViewById(R.id.widthSeekBar), root.findViewById(R.id.imageList), root.findViewById(R.id.compressedList),
                root.findViewById(R.id.leftPanel), root.findViewById(R.id.qualitySeekBar), null,
                root.findViewById(R.id.rightPanel), root.findViewById(R.id.listLayout),
                null, null,
                root.findViewById(R.id.qualityGroup), root.findViewById(R.id.qualityRadioButton),
                root.findViewById(R.id.formatRadioGroup), root.findViewById(R.id.sizeGroup), null,
                root.findViewById(R.id.infoText), root.findViewById(R.id.titleText));
    }
}
