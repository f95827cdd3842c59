package app.gallery.browser;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.tool.image.compressor.resizer.crop.fragment.ResizeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CompressLayoutToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final ResizeFragment fragment;

    public CompressLayoutToggleListener(ResizeFragment resizeFragment) {
        this.fragment = resizeFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ResizeFragment resizeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(resizeFragment, "this$0");
        if (isChecked) {
            LinearLayout linearLayout = resizeFragment.mCompressLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(0);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mCompressLayout");
                throw null;
            }
        } else {
            LinearLayout linearLayout2 = resizeFragment.mCompressLayout;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mCompressLayout");
                throw null;
            }
        }
    }
}
