package com.ixleto.sticker.view.guideview;

import android.view.View;

import components.GuideComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Configures a first-use guide: a dimmed overlay over the activity with a hole around the target
 * view (or the view with highlightViewId), and components placed next to the hole.
 */
public class GuideBuilder {
    public boolean created;
    public GuideListener visibilityListener;
    public View targetView;
    public int highlightViewId;
    /** A colour resource id. */
    public int maskColorRes;
    public int highlightPadding;
    public boolean autoDismiss;
    public boolean overlayTarget;
    public boolean outsideTouchable;
    public boolean roundedHighlight;
    public boolean fadeIn;
    public final List<GuideComponent> components = new ArrayList<>();

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    /** Used when no target view is set: the view with this id in the activity. */
    public GuideBuilder setHighlightViewId(int id) {
        highlightViewId = id;
        return this;
    }

    /** A tap anywhere closes the guide. */
    public GuideBuilder enableAutoDismiss() {
        autoDismiss = true;
        return this;
    }

    /** A tap on the hole reaches the target view below. */
    public GuideBuilder enableOverlayTarget() {
        overlayTarget = true;
        return this;
    }

    /** Taps outside the hole close the guide too. */
    public GuideBuilder enableOutsideTouchable() {
        outsideTouchable = true;
        return this;
    }

    public GuideBuilder setMaskColor(int colorRes) {
        maskColorRes = colorRes;
        return this;
    }

    public GuideBuilder setHighlightPadding(int padding) {
        highlightPadding = padding;
        return this;
    }

    public GuideBuilder enableRoundedHighlight() {
        roundedHighlight = true;
        return this;
    }

    public GuideBuilder enableFadeIn() {
        fadeIn = true;
        return this;
    }

    public GuideBuilder addComponent(GuideComponent component) {
        if (created) {
            throw new GuideBuildException("Already created, rebuild a new one.");
        }
        components.add(component);
        return this;
    }

    public Guide create() {
        created = true;
        return new Guide(this);
    }
}
