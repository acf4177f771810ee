package save;

/**
 * How PhotoEditorBuilder.saveImageAsync renders the canvas: with the overlays' frames and buttons
 * hidden first (clearViews), and as PNG or WebP.
 */
public final class ImageSaveOptions {
    public boolean clearViews = true;
    public boolean webp = false;
}
