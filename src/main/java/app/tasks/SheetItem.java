package app.tasks;

/**
 * Ties a decoration grid (DecorationMenuAdapter.presenter) to the pack pager it belongs to: kind 4
 * holds the pager's MultiModeAdapter, whose fontNames is the sticker sheet.
 */
public final class SheetItem {
    public final Object adapter;
    public final int kind;

    public SheetItem(Object adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }
}
