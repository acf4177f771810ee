/*
 * Outputs 1 while input is below 0.66 and 0 after that: 0.5 gives 1, 0.7 gives 0.
 */
package app.editor.listeners;

import android.view.animation.LinearInterpolator;

public final class ThresholdInterpolator extends LinearInterpolator {
    @Override
    public final float getInterpolation(float input) {
        return input < 0.66d ? 1.0f : 0.0f;
    }
}
