package app.gallery.browser;

import android.view.View;

import com.tool.image.compressor.resizer.crop.fragment.ResizeFragment;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

/**
 * Takes the chosen "W x H" preset as the fragment's size and fills its width and height fields.
 */
public final class SizePresetListener implements OnSpinnerItemSelectedListener {
    public final ResizeFragment fragment;

    public SizePresetListener(ResizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
        String[] size = parent.getText().toString().split(" x ");
        fragment.setDefaultWidth(Integer.valueOf(size[0]));
        fragment.setDefaultHeight(Integer.valueOf(size[1]));
        fragment.getMEtWidth().setText(size[0]);
        fragment.getMEtHeight().setText(size[1]);
    }
}
