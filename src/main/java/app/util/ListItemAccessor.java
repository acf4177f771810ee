package app.util;

/**
 * Small numeric helpers of the list and preview views.
 */
public final class ListItemAccessor {

    /** The straight line through (x0, y0) with the given slope, at x. */
    public static float linearMap(float x, float x0, float slope, float y0) {
        return y0 + (x - x0) * slope;
    }
}
