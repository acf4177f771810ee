package app.shape;

import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.config.ConfigChangeListener;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;
import com.steelkiwi.cropiwa.shape.CropIwaRectShape;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

/**
 * Puts the crop screen's shapes on its crop view: "rectangle" or one of the named ShapeIcon
 * outlines. Also keeps the config the crop is saved with.
 */
public final class ShapeController implements ConfigChangeListener {
    public CropIwaView cropView;
    public CropIwaSaveConfig saveConfig;

    public CropIwaShape createShape(String name) {
        CropIwaOverlayConfig overlay = cropView.overlayConfig;
        if ("rectangle".equals(name)) {
            return new CropIwaRectShape(overlay);
        }
        return new ShapeIcon(overlay, name);
    }

    /** Replaces the crop area's shape with the named one; the area keeps the shape's proportions. */
    public void applyShape(String name) {
        CropIwaOverlayConfig overlay = cropView.overlayConfig;
        CropIwaShape shape = createShape(name);
        if (overlay.cropShape != null) {
            overlay.configListeners.remove(overlay.cropShape);
        }
        overlay.cropShape = shape;
        overlay.dynamicCrop = false;
        overlay.apply();
    }

    /** The image settings changed: the crop area is placed again for the current shape. */
    @Override
    public void onConfigChanged() {
        cropView.overlayConfig.apply();
    }
}
