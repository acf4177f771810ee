package ads.util;

/**
 * String-building helpers shared by the app's classes.
 */
public class MessageFormatter {

    public static String format(Object value, String prefix) {
        return prefix + value;
    }

    public static String format(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** A builder that already holds prefix, value and suffix, for more appends. */
    public static StringBuilder newBuilder(Object value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** A builder that starts with text. */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static String joinParts(String... parts) {
        return String.join("", parts);
    }
}
