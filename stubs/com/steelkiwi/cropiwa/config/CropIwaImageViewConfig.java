package com.steelkiwi.cropiwa.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CropIwa's image config (com.steelkiwi.cropiwa, not served here): whether the user
 * can move and zoom the image under the crop area. Changes take effect on apply().
 */
public class CropIwaImageViewConfig {
    public boolean enabled = true;
    public final List<ConfigChangeListener> listeners = new ArrayList<>();

    public void apply() {
        for (ConfigChangeListener listener : new ArrayList<>(listeners)) {
            listener.onConfigChanged();
        }
    }
}
