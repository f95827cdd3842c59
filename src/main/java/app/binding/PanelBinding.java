/*
 * Builds typed references to the views of the converter layout. inflate inflates
 * R.layout.activity_converter and looks up seven views by id. It passes them to a
 * twenty-one-parameter constructor that keeps eight of them, root included. Every unstored
 * parameter gets null, and a view id missing from the layout also yields a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.image.compressor.resizer.crop.R;
import com.warkiz.widget.IndicatorSeekBar;

public final class PanelBinding {
    public final ConstraintLayout root;

    /**
     * Despite its name this is a FrameLayout container, looked up by id adView.
     */
    public final FrameLayout adView;

    public final Button convertButton;

    /**
     * Through inflate this holds the view with id mCLSeek.
     */
    public final ConstraintLayout qualityLayout;

    /**
     * Through inflate this holds the view with id mQuality.
     */
    public final IndicatorSeekBar qualitySeekBar;

    public final RecyclerView itemList;

    public final RadioGroup formatRadioGroup;

    public final TextView qualityText;

    /**
     * qualitySeekBar and onProgressSeekBar share a type and only the first is kept, so swapping
     * them compiles but binds the wrong bar.
     */
    public PanelBinding(ConstraintLayout root,
            FrameLayout adView, RadioButton btnRadioOptionSize, ConstraintLayout optionLayout,
            Button convertButton, ConstraintLayout settingsLayout, ConstraintLayout qualityLayout,
            ImageView previewImage, ImageView rightIcon, IndicatorSeekBar qualitySeekBar,
            RecyclerView itemList, IndicatorSeekBar onProgressSeekBar, Toolbar toolbar,
            RadioButton optionKb, RadioButton optionMb, Group panelGroup,
            RadioGroup formatRadioGroup, Group qualitySettings, TextView qualityText,
            TextView tvSubtitle, RadioButton qualityLossless) {
        this.root = root;
        this.adView = adView;
        this.convertButton = convertButton;
        this.qualityLayout = qualityLayout;
        this.qualitySeekBar = qualitySeekBar;
        this.itemList = itemList;
        this.formatRadioGroup = formatRadioGroup;
        this.qualityText = qualityText;
    }

    public static PanelBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached. If the layout's root is not a
        // ConstraintLayout, this cast throws.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_converter, null, false);
        // Thirteen nulls fill the unstored slots. The ids map to fields as mBConverter to
        // convertButton, mRVView to itemList, radioGroup to formatRadioGroup and txtQuality to
        // qualityText.
        return new PanelBinding(root, root.findViewById(R.id.adView), null, null, root.findViewById(R.id.mBConverter), null,
                root.findViewById(R.id.mCLSeek), null, null, root.findViewById(R.id.mQuality), root.findViewById(R.id.mRVView),
                null, null, null, null, null, root.findViewById(R.id.radioGroup), null, root.findViewById(R.id.txtQuality), null, null);
    }
}
