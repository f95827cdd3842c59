/*
 * Positive-button handler for the overwrite warning that SaveNameListener shows when the target
 * file already exists. On OK it shows the activity's progress HUD, then saves under the entered
 * name. onClick reads only the holder and the name; the file utility, default name and extension
 * are stored but unused there.
 */
package app.compress.utils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tool.image.compressor.resizer.crop.utils.FileUtil;

import app.ui.listener.ConverterActivityHolder;

public final class OverwriteConfirmListener implements MaterialDialog.SingleButtonCallback {

    public final FileUtil fileUtil;
    public final String defaultName;
    public final String extension;
    public final ConverterActivityHolder converter;
    public final String name;

    public OverwriteConfirmListener(FileUtil fileUtil, String defaultName, String extension, ConverterActivityHolder converter, String name) {
        this.fileUtil = fileUtil;
        this.defaultName = defaultName;
        this.extension = extension;
        this.converter = converter;
        this.name = name;
    }

    // OK on the overwrite warning: save under the chosen name anyway.
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // HUD first, then save: the same order SaveNameListener follows when no file exists yet.
        converter.activity.getHud().show();
        converter.activity.save(name);
    }
}
