/*
 * Declares zero default flags and calls TagUtils.getTag when the class loads.
 */
package app.util.logtag;

public class Settings {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        TagUtils.getTag(Settings.class);
    }
}
