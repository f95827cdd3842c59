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

/**
 * Keeps most of the editor's views. imageQualityLayout, previewView, uncropVectorFragment,
 * priorityIcon, toolbar, tvAvailable, tvReachName and optionVectorSVG are accepted but not stored.
 */
public final class EditorBinding {
    public final ConstraintLayout root;

    public final FrameLayout adContainer;

    public final View divider;

    public final Group imageQualityLayoutGroup;

    public final Button cancelButton;

    public final Button saveButton;

    public final ImageView previewImage;

    public final IndicatorSeekBar imageQualityBar;

    public final RecyclerView thumbnailList;

    public final RecyclerView toolsList;

    public final LinearLayout leftLayoutContainer;

    public final IndicatorSeekBar sizeSeekBar;

    public final LinearLayout rightLayoutContainer;

    public final LinearLayout qualitySettingLayout;

    public final Group qualityLosslessGroup;

    public final RadioButton optionLossless;

    public final RadioGroup optionRadioGroup;

    public final Group widthHeightGroup;

    public final TextView tvItemsMaxCount;

    public final TextView tvTitle;

    /**
     * Arguments bind by position only. Several share a type (two IndicatorSeekBars, two
     * RecyclerViews, several Groups and LinearLayouts), so swapped arguments still compile and put
     * the wrong view in a field.
     */
    public EditorBinding(ConstraintLayout root,
            FrameLayout adContainer, View divider, Group imageQualityLayoutGroup,
            LinearLayout imageQualityLayout, Button cancelButton,
            ConstraintLayout previewView, ConstraintLayout uncropVectorFragment,
            Button saveButton, ImageView previewImage, ImageView priorityIcon,
            IndicatorSeekBar imageQualityBar, RecyclerView thumbnailList, RecyclerView toolsList,
            LinearLayout leftLayoutContainer, IndicatorSeekBar sizeSeekBar, Toolbar toolbar,
            LinearLayout rightLayoutContainer, LinearLayout qualitySettingLayout,
            VerticalTextView tvAvailable, VerticalTextView tvReachName,
            Group qualityLosslessGroup, RadioButton optionLossless,
            RadioGroup optionRadioGroup, Group widthHeightGroup, RadioButton optionVectorSVG,
            TextView tvItemsMaxCount, TextView tvTitle) {
        this.root = root;
        this.adContainer = adContainer;
        this.divider = divider;
        this.imageQualityLayoutGroup = imageQualityLayoutGroup;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.previewImage = previewImage;
        this.imageQualityBar = imageQualityBar;
        this.thumbnailList = thumbnailList;
        this.toolsList = toolsList;
        this.leftLayoutContainer = leftLayoutContainer;
        this.sizeSeekBar = sizeSeekBar;
        this.rightLayoutContainer = rightLayoutContainer;
        this.qualitySettingLayout = qualitySettingLayout;
        this.qualityLosslessGroup = qualityLosslessGroup;
        this.optionLossless = optionLossless;
        this.optionRadioGroup = optionRadioGroup;
        this.widthHeightGroup = widthHeightGroup;
        this.tvItemsMaxCount = tvItemsMaxCount;
        this.tvTitle = tvTitle;
    }

    public static EditorBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_fast_compress, null, false);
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
