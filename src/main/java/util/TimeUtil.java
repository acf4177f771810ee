package util;

/**
 * Time stamps as text, for timing events in analytics.
 */
public final class TimeUtil {

    /** The current time in milliseconds. */
    public static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** The milliseconds from start to end, both stamps from now(). */
    public static String elapsed(String end, String start) {
        return String.valueOf(Long.parseLong(end) - Long.parseLong(start));
    }
}
