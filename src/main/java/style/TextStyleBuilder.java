package style;

import android.widget.TextView;

import com.ixleto.sticker.burhanrashid52.photoeditor.TextStyle;

import java.util.HashMap;
import java.util.Map;

/**
 * Text attributes collected before a text overlay exists and applied to it by applyStyle.
 */
public final class TextStyleBuilder {
    public final Map<TextStyle, Object> attributes = new HashMap<>();

    public void applyStyle(TextView textView) {
        for (Map.Entry<TextStyle, Object> entry : attributes.entrySet()) {
            switch (entry.getKey()) {
                case COLOR:
                    textView.setTextColor((Integer) entry.getValue());
                    break;
            }
        }
    }
}
