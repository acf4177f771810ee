package ads.util;

/**
 * String-building helpers shared by the app's classes.
 */
public class MessageFormatter {

    public static String format(Object value, String prefix) {
        return prefix + value;
    }
}
