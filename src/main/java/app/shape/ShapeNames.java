/*
 * Lists the sixteen shape names that ShapeIcon has path data for, in a fixed order.
 */
package app.shape;

import java.util.Arrays;
import java.util.List;

public abstract class ShapeNames {
    public static final List shapeNames = Arrays.asList(new String[]{"like", "heart", "mickey", "hamburger", "gift", "apple", "strawberry", "shit", "diamond", "bubble0", "bubble1", "tv", "star", "cake", "duck", "egg"});
}
