package util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Resource helpers of the pickers.
 */
public final class ResUtils {

    /** Adds the colour of a colour resource to the list. */
    public static void addColor(Context context, int colorRes, List<Integer> colors) {
        colors.add(ContextCompat.getColor(context, colorRes));
    }
}
