package app.binding;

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

import com.warkiz.widget.IndicatorSeekBar;

/**
 * Stores eight of the panel's views; the other constructor arguments are dropped.
 */
public final class PanelBinding {
    public final ConstraintLayout root;

    public final FrameLayout container;

    public final Button cancelButton;

    public final ConstraintLayout contentLayout;

    public final IndicatorSeekBar onChangeSeekBar;

    public final RecyclerView itemList;

    public final RadioGroup optionRadioGroup;

    public final TextView tvTitle;

    /**
     * onChangeSeekBar and onProgressSeekBar share a type and only the first is kept, so swapping
     * them compiles but binds the wrong bar.
     */
    public PanelBinding(ConstraintLayout root,
            FrameLayout container, RadioButton btnRadioOptionSize, ConstraintLayout optionLayout,
            Button cancelButton, ConstraintLayout settingsLayout, ConstraintLayout contentLayout,
            ImageView previewImage, ImageView rightIcon, IndicatorSeekBar onChangeSeekBar,
            RecyclerView itemList, IndicatorSeekBar onProgressSeekBar, Toolbar toolbar,
            RadioButton optionKb, RadioButton optionMb, Group panelGroup,
            RadioGroup optionRadioGroup, Group qualitySettings, TextView tvTitle,
            TextView tvSubtitle, RadioButton qualityLossless) {
        this.root = root;
        this.container = container;
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.onChangeSeekBar = onChangeSeekBar;
        this.itemList = itemList;
        this.optionRadioGroup = optionRadioGroup;
        this.tvTitle = tvTitle;
    }
}
