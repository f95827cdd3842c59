/*
 * Holds a final reference to a converter activity and adds no behavior of its own.
 */
package app.ui.listener;

import com.tool.image.compressor.resizer.crop.activity.ConverterActivity;

public final class ConverterActivityHolder {
    public final ConverterActivity activity;

    public ConverterActivityHolder(ConverterActivity converterActivity) {
        this.activity = converterActivity;
    }
}
