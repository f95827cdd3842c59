package app.gallery.browser;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.tool.image.compressor.resizer.crop.fragment.ResizeFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;

public final class SaveClickListener implements View.OnClickListener {

    public final ResizeFragment fragment;
    public final View rootView;

    public SaveClickListener(ResizeFragment resizeFragment, View view) {
        this.fragment = resizeFragment;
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
        ResizeFragment resizeFragment = this.fragment;
        View rootView = this.rootView;
        Intrinsics.checkNotNullParameter(resizeFragment, "this$0");
        // Pixel mode needs a whole number in both fields; anything else is refused before the
        // cached results are touched.
        if (resizeFragment.getPercentageLayout().getVisibility() != 0
                && (StringsKt.toIntOrNull(resizeFragment.mEtWidth.getText().toString()) == null
                || StringsKt.toIntOrNull(resizeFragment.mEtHeight.getText().toString()) == null)) {
            Toast.makeText(resizeFragment.requireContext(), "Please Enter Value", Toast.LENGTH_SHORT).show();
            return;
        }
        // clear the cached images before resizing again
        File cacheFolder = new File(resizeFragment.requireActivity().getCacheDir(), "imgcompressor");
        // Only direct entries are removed, and a non-empty subfolder fails to delete and stays.
        // This runs before onResize, so only files from earlier runs are cleared.
        if (cacheFolder.isDirectory()) {
            String[] fileNames = cacheFolder.list();
            int length = fileNames.length;
            for (int i = 0; i < length; i++) {
                new File(cacheFolder, fileNames[i]).delete();
            }
        }
        RadioGroup radioGroup = resizeFragment.radioGroup;
        Integer width = null;
        if (radioGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioGroup");
            throw null;
        }
        View findViewById = rootView.findViewById(radioGroup.getCheckedRadioButtonId());
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<RadioB…oup.checkedRadioButtonId)");
        RadioButton radioButton = (RadioButton) findViewById;
        Intrinsics.checkNotNullParameter(radioButton, "<set-?>");
        resizeFragment.mRadioFormat = radioButton;
        // The format comes from the label text. "JPEG" and "PNG" match exactly and anything else
        // becomes WEBP, so renaming a label changes the chosen format.
        if (Intrinsics.areEqual(radioButton.getText(), "JPEG")) {
            compressFormat = Bitmap.CompressFormat.JPEG;
        } else {
            RadioButton radioButton2 = resizeFragment.mRadioFormat;
            if (radioButton2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRadioFormat");
                throw null;
            }
            if (Intrinsics.areEqual(radioButton2.getText(), "PNG")) {
                compressFormat = Bitmap.CompressFormat.PNG;
            } else {
                compressFormat = Bitmap.CompressFormat.WEBP;
            }
        }
        resizeFragment.format = compressFormat;
        CompoundButton switchMaterial = resizeFragment.switchMaterial;
        if (switchMaterial == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchMaterial");
            throw null;
        }
        // With the switch on, the current quality is passed. With it off, quality is null.
        if (switchMaterial.isChecked()) {
            // A visible percentage layout means percentage mode: only percentage is sent, and
            // width and height stay null.
            if (resizeFragment.getPercentageLayout().getVisibility() == 0) {
                resizeListener = resizeFragment.listener;
                keepRatio = resizeFragment.keepRatio;
                percentage = resizeFragment.percentage;
                // Width keeps its initial null from above.
                height = null;
            } else {
                // The typed sizes are also stored as the new defaults. Empty or non-numeric text
                // was refused above, so both fields hold digits here.
                resizeFragment.setDefaultWidth(Integer.parseInt(resizeFragment.mEtWidth.getText().toString()));
                resizeFragment.setDefaultHeight(height = Integer.parseInt(resizeFragment.mEtHeight.getText().toString()));
                resizeListener = resizeFragment.listener;
                width = resizeFragment.getDefaultWidth();
                keepRatio = resizeFragment.keepRatio;
                percentage = null;
            }
            quality = resizeFragment.quality;
        } else {
            if (resizeFragment.getPercentageLayout().getVisibility() == 0) {
                resizeListener = resizeFragment.listener;
                keepRatio = resizeFragment.keepRatio;
                percentage = resizeFragment.percentage;
                height = null;
                width = null;
            } else {
                resizeFragment.setDefaultWidth(Integer.parseInt(resizeFragment.mEtWidth.getText().toString()));
                resizeFragment.setDefaultHeight(height = Integer.parseInt(resizeFragment.mEtHeight.getText().toString()));
                resizeListener = resizeFragment.listener;
                width = resizeFragment.getDefaultWidth();
                keepRatio = resizeFragment.keepRatio;
                percentage = null;
            }
            quality = null;
        }
        // Width and height are set only when percentage is null.
        resizeListener.onResize(width, height, keepRatio, percentage, quality, resizeFragment.format);
        // The screen closes only after onResize returns.
        resizeFragment.requireActivity().onBackPressed();
    }
}
