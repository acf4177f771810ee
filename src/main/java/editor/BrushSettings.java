package editor;

import java.util.List;

/**
 * Brush state set through PhotoEditorBuilder.setBrushSettings: colour, size and, for the stamp
 * brush, the drawable ids of its images.
 */
public final class BrushSettings {
    public boolean enabled;
    public int color;
    public int size;
    public List iconResIds;
    public boolean useIcons;
}
