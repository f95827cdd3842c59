// Stand-in for FishBun's MimeType (io.github.sangcomz:fishbun), not served here: the image types, told apart by
// file extension.
package com.sangcomz.fishbun;

import java.util.Arrays;
import java.util.Locale;

public enum MimeType {
    JPEG("jpg", "jpeg"), PNG("png"), GIF("gif"), BMP("bmp"), WEBP("webp");

    private final String[] extensions;

    MimeType(String... extensions) {
        this.extensions = extensions;
    }

    /** The type of the file named fileName, or null when it is not an image. */
    static MimeType of(String fileName) {
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (MimeType type : values()) {
            if (Arrays.asList(type.extensions).contains(extension)) return type;
        }
        return null;
    }
}
