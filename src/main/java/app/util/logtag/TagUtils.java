/*
 * Builds log tags by prefixing a class's simple name, e.g. sgn:utils:Config.
 */
package app.util.logtag;

public class TagUtils {
    private static final String TagPrefix = "sgn:utils:";

    static {
        getTag(TagUtils.class);
    }

    public static String getTag(Class<?> cls) {
        return TagPrefix + cls.getSimpleName();
    }
}
