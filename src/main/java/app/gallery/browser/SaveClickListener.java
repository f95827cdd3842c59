/*
 * Handles the save button of the resize form: it validates pixel input, empties the imgcompressor
 * cache folder, reads the output format from the checked radio button, and gathers width, height,
 * percentage, quality and the keep-ratio flag into one onResize call on the fragment's listener
 * before leaving through onBackPressed. Which values are passed depends on two things: whether the
 * percentage layout is visible (percentage mode or pixel mode) and whether the switch is checked
 * (quality included or null).
 */
package app.gallery.browser;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.tool.image.compressor.resizer.crop.fragment.ResizeFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;

public final class SaveClickListener implements View.OnClickListener {

    public final ResizeFragment fragment;
    public final View rootView;

    public SaveClickListener(ResizeFragment fragment, View view) {
        this.fragment = fragment;
        this.rootView = view;
    }

    @Override
    public final void onClick(View view) {
        Bitmap.CompressFormat compressFormat;
        ResizeFragment.ResizeListener resizeListener;
        boolean keepRatio;
        Integer height;
        Integer percentage;
        Integer quality;
        // Pixel mode needs a whole number in both fields; anything else is refused before the
        // cached results are touched.
        if (fragment.getPercentageLayout().getVisibility() != View.VISIBLE
                && (StringsKt.toIntOrNull(fragment.mEtWidth.getText().toString()) == null
                || StringsKt.toIntOrNull(fragment.mEtHeight.getText().toString()) == null)) {
            // Nothing is cleared or saved in this case, and the form stays open for correction.
            Toast.makeText(fragment.requireContext(), "Please Enter Value", Toast.LENGTH_SHORT).show();
            return;
        }
        // clear the cached images before resizing again
        File cacheFolder = new File(fragment.requireActivity().getCacheDir(), "imgcompressor");
        // Only entries directly inside the folder are deleted; the folder itself stays.
        if (cacheFolder.isDirectory()) {
            String[] fileNames = cacheFolder.list();
            int length = fileNames.length;
            for (int i = 0; i < length; i++) {
                new File(cacheFolder, fileNames[i]).delete();
            }
        }
        // Stays null in percentage mode, so the listener gets either a width and height or a
        // percentage, never both.
        Integer width = null;
        RadioButton radioButton = rootView.findViewById(fragment.getRadioGroup().getCheckedRadioButtonId());
        fragment.mRadioFormat = radioButton;
        // The label text picks the format: "JPEG" and "PNG" map directly, and any other label
        // falls back to WEBP.
        if (Intrinsics.areEqual(radioButton.getText(), "JPEG")) {
            compressFormat = Bitmap.CompressFormat.JPEG;
        } else {
            if (Intrinsics.areEqual(radioButton.getText(), "PNG")) {
                compressFormat = Bitmap.CompressFormat.PNG;
            } else {
                compressFormat = Bitmap.CompressFormat.WEBP;
            }
        }
        // The format is stored on the fragment, and the stored value, not the local, is what
        // onResize receives.
        fragment.format = compressFormat;
        // A checked switch passes the fragment's quality and an unchecked one passes null, so
        // percentage mode with the switch off sends (null, null, keepRatio, percentage, null,
        // format).
        if (fragment.getSwitchMaterial().isChecked()) {
            if (fragment.getPercentageLayout().getVisibility() == View.VISIBLE) {
                resizeListener = fragment.listener;
                keepRatio = fragment.keepRatio;
                percentage = fragment.percentage;
                height = null;
            } else {
                // The typed sizes are also stored as the new defaults. Empty or non-numeric text
                // was refused above, so both fields hold digits here.
                fragment.setDefaultWidth(Integer.parseInt(fragment.mEtWidth.getText().toString()));
                fragment.setDefaultHeight(height = Integer.parseInt(fragment.mEtHeight.getText().toString()));
                resizeListener = fragment.listener;
                width = fragment.getDefaultWidth();
                keepRatio = fragment.keepRatio;
                percentage = null;
            }
            quality = fragment.quality;
        } else {
            if (fragment.getPercentageLayout().getVisibility() == View.VISIBLE) {
                resizeListener = fragment.listener;
                keepRatio = fragment.keepRatio;
                percentage = fragment.percentage;
                height = null;
                width = null;
            } else {
                fragment.setDefaultWidth(Integer.parseInt(fragment.mEtWidth.getText().toString()));
                fragment.setDefaultHeight(height = Integer.parseInt(fragment.mEtHeight.getText().toString()));
                resizeListener = fragment.listener;
                width = fragment.getDefaultWidth();
                keepRatio = fragment.keepRatio;
                percentage = null;
            }
            quality = null;
        }
        resizeListener.onResize(width, height, keepRatio, percentage, quality, fragment.format);
        // The screen is closed right after the callback returns, whatever the callback did.
        fragment.requireActivity().onBackPressed();
    }
}
