/*
 * Handles the file name typed into a save dialog. A blank name shows a snackbar and stops.
 * Otherwise the name and extension form a path under the stored "storage_location" preference, or
 * under an "Image compressor" folder in public Downloads. If no file exists there, the activity
 * shows its HUD and saves at once. If one exists, a warning dialog asks first, and
 * OverwriteConfirmListener saves on OK.
 */
package app.compress.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.tool.image.compressor.resizer.crop.R;
import com.tool.image.compressor.resizer.crop.activity.ConverterActivity;
import com.tool.image.compressor.resizer.crop.utils.FileUtil;

import app.text.TextHelper;
import app.ui.listener.ConverterActivityHolder;

import java.io.File;

public final class SaveNameListener implements MaterialDialog.InputCallback {
    public final FileUtil fileUtil;
    public final String extension;
    public final ConverterActivityHolder converter;
    public final String defaultName;

    public SaveNameListener(FileUtil fileUtil, String extension, ConverterActivityHolder converter, String defaultName) {
        this.fileUtil = fileUtil;
        this.extension = extension;
        this.converter = converter;
        this.defaultName = defaultName;
    }

    public final void onInput(MaterialDialog dialog, CharSequence input) {
        // Trimming only decides blankness: "   " is rejected, but " photo " is passed on with its
        // spaces kept.
        if (input == null || input.toString().trim().equals("")) {
            Activity activity = fileUtil.activity;
            View view = activity.findViewById(android.R.id.content);
            Snackbar.make(view, view.getResources().getText(R.string.snackbar_name_not_blank), Snackbar.LENGTH_LONG).show();
        } else {
            String name = input.toString();
            // The name and extension are combined into the file name checked on disk, while save
            // later receives only the bare name.
            String filename = TextHelper.concatTwoStrings(name, extension);
            StringBuilder targetPathBuilder = new StringBuilder();
            SharedPreferences sp = fileUtil.preferences;
            // The Downloads subfolder is created when missing, even if a stored location will be
            // used instead. mkdir creates only this last level.
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),  "/" + "Image compressor" + "/");
            if (!dir.exists()) {
                dir.mkdir();
            }
            // The default ends with "/" so appending the file name lands inside the folder. A
            // stored location is used as is, so it needs its own trailing separator:
            // ".../Download/Image compressor/" plus "photo" plus the extension.
            targetPathBuilder.append(sp.getString("storage_location", dir.getAbsolutePath() + "/"));
            targetPathBuilder.append(filename);
            String targetPath = targetPathBuilder.toString();
            File targetFile = new File(targetPath);
            // Only this exact path is checked: the same name in another folder or with another
            // extension never triggers the warning.
            if (!targetFile.exists()) {
                ConverterActivity activity = converter.activity;
                activity.getHud().show();
                activity.save(name);
            } else {
                Activity activity = fileUtil.activity;
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.title(R.string.warning);
                builder.content(R.string.overwrite_message);
                builder.positiveText(android.R.string.ok);
                // The confirm handler receives the already validated name, so OK saves without
                // asking again.
                builder.onPositive(new OverwriteConfirmListener(fileUtil, defaultName, extension, converter, name));
                builder.show();
            }
        }
    }
}
