package common;

import java.util.List;

/**
 * Small string and list helpers of the content provider.
 */
public class EventLogger {

    public static String describe(Object value, String prefix) {
        return prefix + value;
    }

    /** The n-th element from the end: 1 is the last. */
    public static Object getFromEnd(int n, List<?> list) {
        return list.get(list.size() - n);
    }
}
