package render;

/**
 * The selected character range [start, end) of a TextRenderer's text.
 */
public final class TextSelection {
    public int start;
    public int end;
}
