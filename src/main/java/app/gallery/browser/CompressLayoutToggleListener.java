/*
 * Shows the fragment's compression layout while the switch is checked and removes it when
 * unchecked, so the layout's visibility follows the switch state.
 */
package app.gallery.browser;

import android.view.View;
import android.widget.CompoundButton;

import com.tool.image.compressor.resizer.crop.fragment.ResizeFragment;

public final class CompressLayoutToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final ResizeFragment fragment;

    public CompressLayoutToggleListener(ResizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            fragment.getMCompressLayout().setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE also frees the layout's space.
            fragment.getMCompressLayout().setVisibility(View.GONE);
        }
    }
}
