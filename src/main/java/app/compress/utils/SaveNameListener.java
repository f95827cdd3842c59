package app.compress.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.tool.image.compressor.resizer.crop.R;
import com.tool.image.compressor.resizer.crop.activity.ConverterActivity;
import com.tool.image.compressor.resizer.crop.utils.FileUtil;

import app.text.TextHelper;
import app.ui.listener.ConverterActivityHolder;

import kotlinx.coroutines.Dispatchers;

import java.io.File;

public final class SaveNameListener implements MaterialDialog.InputCallback {
    public final FileUtil fileUtil;
    public final String extension;
    public final ConverterActivityHolder converter;
    public final String sourcePath;

    public SaveNameListener(FileUtil fileUtil, String extension, ConverterActivityHolder converter, String sourcePath) {
        this.fileUtil = fileUtil;
        this.extension = extension;
        this.converter = converter;
        this.sourcePath = sourcePath;
    }

    public final void onInput(MaterialDialog dialog, CharSequence input) {
        FileUtil fileUtil = this.fileUtil;
        String extension = this.extension;
        ConverterActivityHolder converter = this.converter;
        String sourcePath = this.sourcePath;
        if (input == null || input.toString().trim().equals("")) {
            Activity activity = fileUtil.activity;
            View view = activity.findViewById(android.R.id.content);
            Snackbar.make(view, view.getResources().getText(R.string.snackbar_name_not_blank), 0).show();
        } else {
            String name = input.toString();
            String filename = TextHelper.concatTwoStrings(name, extension);
            StringBuilder compressposedImageStringBuilder = new StringBuilder();
            SharedPreferences sp = fileUtil.preferences;
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),  "/" + "Image compressor" + "/");
            if (!dir.exists()) {
                dir.mkdir();
            }
            compressposedImageStringBuilder.append(sp.getString("storage_location", dir.getAbsolutePath() + "/"));
            compressposedImageStringBuilder.append(filename);
            String compressposedImageString = compressposedImageStringBuilder.toString();
            File picCompressposed = new File(compressposedImageString);
            if (!picCompressposed.exists()) {
                ConverterActivity activity = converter.activity;
                activity.getHud().show();
                activity.save(name);
            } else {
                Activity activity = fileUtil.activity;
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.title(R.string.warning);
                builder.content(R.string.overwrite_message);
                builder.positiveText(android.R.string.ok);
                builder.onPositive(new OverwriteConfirmListener(fileUtil, sourcePath, extension, converter, name));
                builder.show();
            }
        }
    }
}
