package app.editor.listeners;

/**
 * One cell of the editor's bottom bar: the tool type (1 decorations, 2 brush, 3 text, 4 emoji,
 * 5 border), its icon and its label.
 */
public final class OptItem {
    public final int type;
    public final int iconRes;
    public final String labelText;

    public OptItem(int type, int iconRes, String labelText) {
        this.type = type;
        this.iconRes = iconRes;
        this.labelText = labelText;
    }
}
