package app.common;

import java.util.List;

/**
 * Checks positions in media lists.
 */
public final class MediaHelper {

    /** Throws IndexOutOfBoundsException, naming the list, when index is not a position in list. */
    public static void checkMedia(String name, int index, List<?> list) {
        if (index < 0 || index >= list.size()) {
            throw new IndexOutOfBoundsException(name + ": index " + index + ", size " + list.size());
        }
    }
}
