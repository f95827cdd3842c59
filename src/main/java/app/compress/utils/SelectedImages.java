/*
 * One process-wide, mutable list of ImageResizer items, shared through a static field.
 */
package app.compress.utils;

import com.tool.image.compressor.resizer.crop.model.ImageResizer;

import java.util.ArrayList;

public final class SelectedImages {

    public static ArrayList<ImageResizer> selectedImages = new ArrayList<>();
}
