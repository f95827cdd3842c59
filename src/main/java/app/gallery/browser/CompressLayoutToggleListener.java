package app.gallery.browser;

import android.view.View;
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
        if (isChecked) {
            LinearLayout compressLayout = fragment.mCompressLayout;
            if (compressLayout != null) {
                compressLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mCompressLayout");
                throw null;
            }
        } else {
            LinearLayout compressLayout = fragment.mCompressLayout;
            if (compressLayout != null) {
                compressLayout.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mCompressLayout");
                throw null;
            }
        }
    }
}
