package app.compress.utils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tool.image.compressor.resizer.crop.utils.FileUtil;

import app.ui.listener.ConverterActivityHolder;

public final class OverwriteConfirmListener implements MaterialDialog.c_2 {

    public final FileUtil fileUtil;
    public final String sourcePath;
    public final String extension;
    public final ConverterActivityHolder converter;

    public OverwriteConfirmListener(FileUtil fileUtil, String sourcePath, String extension, ConverterActivityHolder converter) {
        this.fileUtil = fileUtil;
        this.sourcePath = sourcePath;
        this.extension = extension;
        this.converter = converter;
    }

}
