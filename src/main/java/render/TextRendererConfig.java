package render;

import android.widget.TextView;

/**
 * What a TextRenderer selects in (textView) and how it marks the selection: startColor tints the
 * selected range; endColor and size are the colour and size (dp) of the selection's end marks.
 */
public final class TextRendererConfig {
    public int startColor;
    public int endColor;
    public float size;
    public TextView textView;
}
