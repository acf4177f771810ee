package com.ixleto.sticker.data;

/**
 * One speech bubble of the text editor: its background image, list thumbnail and font, and the
 * text area inside the image in the bubble's own units (width and height of the text area and
 * the paddings around it).
 */
public class CalloutInfo {
    private final int id;
    private final int bgId;
    private final int bgThumbId;
    private final TypefaceEntry typefaceEntry;
    private final int width;
    private final int height;
    private final int paddingLeft;
    private final int paddingTop;
    private final int paddingRight;
    private final int paddingBottom;

    public CalloutInfo(int id, int bgId, int bgThumbId, TypefaceEntry typefaceEntry, int width, int height,
                       int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.id = id;
        this.bgId = bgId;
        this.bgThumbId = bgThumbId;
        this.typefaceEntry = typefaceEntry;
        this.width = width;
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    public int getId() {
        return id;
    }

    public int getBgId() {
        return bgId;
    }

    public int getBgThumbId() {
        return bgThumbId;
    }

    public TypefaceEntry getTypefaceEntry() {
        return typefaceEntry;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }
}
