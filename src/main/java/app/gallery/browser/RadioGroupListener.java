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
        ResizeFragment resizeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(resizeFragment, "this$0");
        if (checkedId != R.id.percentRadioButton) {
            if (checkedId == R.id.pixelRadioButton) {
                ViewUtils.hideView(resizeFragment.getPercentageLayout());
                // A null mCLPixel never returns normally, so the field must be set before the
                // group can fire.
                ConstraintLayout constraintLayout = resizeFragment.mCLPixel;
                if (constraintLayout != null) {
                    ViewUtils.showView(constraintLayout);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mCLPixel");
                    throw null;
                }
            }
        } else {
            ViewUtils.showView(resizeFragment.getPercentageLayout());
            ConstraintLayout constraintLayout2 = resizeFragment.mCLPixel;
            if (constraintLayout2 != null) {
                ViewUtils.hideView(constraintLayout2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mCLPixel");
                throw null;
            }
        }
    }
}
