/*
 * Watches a ViewGroup's children and turns on adjustViewBounds for each ImageView that is added,
 * so the image view resizes to keep its drawable's aspect ratio. Removals are ignored.
 */
package ad.slot;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImageViewBoundsListener implements ViewGroup.OnHierarchyChangeListener {
    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View parent, View child) {
    }
}
