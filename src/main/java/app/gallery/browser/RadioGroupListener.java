package app.gallery.browser;

import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tool.image.compressor.resizer.crop.R;
import com.tool.image.compressor.resizer.crop.actions.ViewUtils;
import com.tool.image.compressor.resizer.crop.fragment.ResizeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {

    public final ResizeFragment fragment;

    public RadioGroupListener(ResizeFragment resizeFragment) {
        this.fragment = resizeFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId != R.id.percentRadioButton) {
            if (checkedId == R.id.pixelRadioButton) {
                ViewUtils.hideView(fragment.getPercentageLayout());
                // A null mCLPixel never returns normally, so the field must be set before the
                // group can fire.
                ConstraintLayout pixelLayout = fragment.mCLPixel;
                if (pixelLayout != null) {
                    ViewUtils.showView(pixelLayout);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mCLPixel");
                    throw null;
                }
            }
        } else {
            ViewUtils.showView(fragment.getPercentageLayout());
            ConstraintLayout pixelLayout = fragment.mCLPixel;
            if (pixelLayout != null) {
                ViewUtils.hideView(pixelLayout);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mCLPixel");
                throw null;
            }
        }
    }
}
