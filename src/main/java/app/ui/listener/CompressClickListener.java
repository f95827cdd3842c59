/*
 * Handles the compress button: it empties and recreates a cache folder, checks a target size while
 * the size panel is showing, shows a progress display, maps the checked radio button to a Bitmap
 * format and starts compressing either the list or a single image. Everything it reads and sets
 * lives on the activity, so these fields are filled before the start methods run.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import com.tool.image.compressor.resizer.crop.R;
import com.tool.image.compressor.resizer.crop.activity.CompressActivity;

import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.util.Objects;

public final class CompressClickListener implements View.OnClickListener {
    public final CompressActivity activity;

    public CompressClickListener(CompressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        File file = new File(activity.getCacheDir(), "imgcompressor");
        // Removes files from an earlier run; delete fails quietly on a non-empty subfolder, which
        // then stays.
        if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                new File(file, children[i]).delete();
            }
        }
        if (!file.exists()) {
            file.mkdir();
        }

        // A size is required only while the by-size panel is visible; in quality mode targetSize
        // keeps its earlier value.
        if (((ConstraintLayout) activity.findViewById(R.id.mCLBySize)).getVisibility() == View.VISIBLE) {
            if (StringsKt.trim(((EditText) activity.findViewById(R.id.mSIze)).getText().toString())
                    .toString().isEmpty()) {
                Toast.makeText(activity, "Please Enter Value", Toast.LENGTH_SHORT).show();
                return;
            } else {
                try {
                    // Input is read as kilobytes and stored as bytes, e.g. 200 becomes 204800;
                    // text that is not a whole number in long range gets the same toast.
                    activity.targetSize = Long.parseLong(StringsKt.trim(
                            ((EditText) activity.findViewById(R.id.mSIze)).getText().toString()).toString()) * 1024;
                } catch (NumberFormatException e) {
                    Toast.makeText(activity, "Please Enter Value", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        activity.showCompressHud();

        activity.mRadioFormat = (RadioButton) activity.findViewById(activity.radioGroup.getCheckedRadioButtonId());

        Bitmap.CompressFormat format;
        // Any label other than JPEG or PNG falls back to WEBP.
        if (Objects.equals(activity.mRadioFormat.getText(), "JPEG")) {
            format = Bitmap.CompressFormat.JPEG;
        } else if (Objects.equals(activity.mRadioFormat.getText(), "PNG")) {
            format = Bitmap.CompressFormat.PNG;
        } else {
            format = Bitmap.CompressFormat.WEBP;
        }
        activity.setMFormat(format);

        if (activity.compressList != null) {
            activity.startCompressImages();
        } else {
            activity.startCompressSingleImage();
        }
    }

}
