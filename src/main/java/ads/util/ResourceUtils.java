package ads.util;

/**
 * String and list helpers shared by the app's classes.
 */
public class ResourceUtils {

    public static String join(StringBuilder builder, String separator, String name) {
        return builder.append(separator).append(name).toString();
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static <T> java.util.List<T> newList() {
        return new java.util.ArrayList<>();
    }

    /** The 0-based index of a 1-based kind number (0 means none and throws). */
    public static int toIndex(int kind) {
        if (kind == 0) {
            throw new NullPointerException();
        }
        return kind - 1;
    }
}
