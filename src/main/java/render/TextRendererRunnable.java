package render;

/**
 * Posted work of a TextRenderer: kind 1 selects the whole text (shown with the highlight tab).
 */
public final class TextRendererRunnable implements Runnable {
    public final TextRenderer renderer;
    public final int kind;

    public TextRendererRunnable(TextRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            renderer.select(0, renderer.textView.getText().length());
        }
    }
}
