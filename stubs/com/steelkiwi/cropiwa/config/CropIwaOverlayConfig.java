package com.steelkiwi.cropiwa.config;

import com.steelkiwi.cropiwa.shape.CropIwaRectShape;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CropIwa's overlay config (com.steelkiwi.cropiwa, not served here): the crop area's
 * shape and how it is drawn. Changes take effect on apply().
 */
public class CropIwaOverlayConfig {
    /** The shape of the crop area; a rectangle until another is set. */
    public CropIwaShape cropShape;
    /** Told on apply(): the crop view and the current shape. */
    public final List<ConfigChangeListener> configListeners = new ArrayList<>();
    /** The user can resize the crop area by its corners; otherwise only the image moves under it. */
    public boolean dynamicCrop;
    public boolean drawBorder;
    public boolean drawCorners;
    /** Also outlines the crop area's bounds around a shape (a debugging aid). */
    public boolean showBounds;
    /** Width / height of a rectangular crop area. */
    public float aspectRatio = 1.0f;

    public CropIwaOverlayConfig() {
        cropShape = new CropIwaRectShape(this);
    }

    /** Registers the current shape, if new, and tells every listener. */
    public void apply() {
        if (cropShape != null && !configListeners.contains(cropShape)) {
            configListeners.add(cropShape);
        }
        for (ConfigChangeListener listener : new ArrayList<>(configListeners)) {
            listener.onConfigChanged();
        }
    }
}
