package listener;

/**
 * A colour was picked in a ColorPickerView.
 */
public interface ColorPickerListener {
    void onColorSelected(int color);
}
