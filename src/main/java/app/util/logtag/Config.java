/*
 * Declares a zero default and calls TagUtils.getTag when the class loads.
 */
package app.util.logtag;

public class Config {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        TagUtils.getTag(Config.class);
    }
}
