/*
 * An immutable width and height pair; the constructor takes height first, then width.
 */
package app.sticker.ui;

public final class SizeRatio {
    public final int width;
    public final int height;

    public SizeRatio(int height, int width) {
        this.width = width;
        this.height = height;
    }
}
