package ads.util;

/**
 * String and list helpers shared by the app's classes.
 */
public class ResourceUtils {

    public static String join(StringBuilder builder, String separator, String name) {
        return builder.append(separator).append(name).toString();
    }
}
