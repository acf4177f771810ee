/*
 * Static one-line wrappers around Android framework calls on accessibility nodes, velocity
 * trackers, view configuration and text views, plus a dip-to-pixel conversion. Each method only
 * delegates to the framework. None checks the API level, although most of these framework methods
 * exist only on recent releases.
 */
package app.pool;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

public abstract class ViewApiUtils {
    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo info) {
        return info.isAccessibilityDataSensitive();
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo info) {
        return info.getContainerTitle();
    }

    /**
     * dimension is a MotionEvent axis constant.
     */
    public static float getAxisVelocity(VelocityTracker tracker, int dimension) {
        return tracker.getAxisVelocity(dimension);
    }

    /**
     * The three ints reach the framework in the same order, and the framework reads them as input
     * device id, axis and source.
     */
    public static int getScaledMinFlingVelocity(ViewConfiguration vc, int type, int axisX, int axisY) {
        return vc.getScaledMinimumFlingVelocity(type, axisX, axisY);
    }

    public static int getScaledMaxFlingVelocity(ViewConfiguration vc, int type, int axisX, int axisY) {
        return vc.getScaledMaximumFlingVelocity(type, axisX, axisY);
    }

    /**
     * The result is written into outBounds, not returned as a new Rect.
     */
    public static void getBoundsInWindow(AccessibilityNodeInfo node, Rect outBounds) {
        node.getBoundsInWindow(outBounds);
    }

    /**
     * unit is a TypedValue complex unit, so the line height can be given in sp or dp rather than
     * in pixels.
     */
    public static void setLineHeightValue(TextView tv, int unit, float lineHeight) {
        tv.setLineHeight(unit, lineHeight);
    }

    /**
     * Multiplies by metrics.density, so 8 dip at density 2.0 gives 16.0 pixels.
     */
    public static float dipToPixels(float dip, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
    }

}
