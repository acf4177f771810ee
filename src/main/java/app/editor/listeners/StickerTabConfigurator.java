/*
 * Tab configuration strategy for the sticker sheet's TabLayoutMediator. For each position it
 * inflates a custom tab view for the matching entry in the fragment's packs list. The view shows
 * the pack cover, a premium icon for premium packs and an update dot.
 */
package app.editor.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dorrelin.photoeditor.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixleto.sticker.data.decoration.DecorationPack;
import com.ixleto.sticker.editor.StickerBSFragment;
import com.ixleto.sticker.view.CirclePointView;

public final class StickerTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    // builds the custom tab view of each decoration pack
    @NonNull
    public final StickerBSFragment fragment;

    public StickerTabConfigurator(@NonNull StickerBSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // A negative position or a null fragment context leaves the tab without a custom view.
        if (position < 0) {
            return;
        }
        View view = null;
        Context context = fragment.context;
        if (context != null) {
            // The view is inflated with a null root, so its own layout attributes are not resolved
            // against a parent here.
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_sticker_category_bar, null);
            DecorationPack decorationPack = (DecorationPack) fragment.packs.get(position);
            decorationPack.showCoverInView((ImageView) inflate.findViewById(R.id.category_icon));
            CirclePointView circlePointView = (CirclePointView) inflate.findViewById(R.id.circlePoint);
            ((ImageView) inflate.findViewById(R.id.ivPremium)).setVisibility(decorationPack.isPremium() ? View.VISIBLE : View.GONE);
            // The dot shows only when isPackUpdateAndNoShow is true. Premium packs use
            // defaultColor and free packs use pointColor, and the paint is changed and redrawn
            // only when its colour differs.
            if (decorationPack.isPackUpdateAndNoShow()) {
                circlePointView.setVisibility(View.VISIBLE);
                if (decorationPack.isPremium()) {
                    if (circlePointView.paint.getColor() != circlePointView.defaultColor) {
                        circlePointView.paint.setColor(circlePointView.defaultColor);
                        circlePointView.invalidate();
                    }
                } else if (circlePointView.paint.getColor() != circlePointView.pointColor) {
                    circlePointView.paint.setColor(circlePointView.pointColor);
                    circlePointView.invalidate();
                }
            } else {
                circlePointView.setVisibility(View.GONE);
            }
            view = inflate;
        }
        if (view != null) {
            tab.setCustomView(view);
        }
    }
}
