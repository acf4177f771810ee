/*
 * Callback that receives the share target key picked in the share list.
 */
package app.sticker.ui;

public interface OnTargetSelectedListener {
    void onTargetSelected(String target);
}
