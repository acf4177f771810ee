package components;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrelin.photoeditor.R;

/**
 * A hint shown under a guide's hole: kind 1 for the VIP decorations, kind 2 for the text editor's
 * VIP colours.
 */
public class GuideComponent {
    public final int kind;

    public GuideComponent(int kind) {
        this.kind = kind;
    }

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        TextView hint = new TextView(parent.getContext());
        hint.setText(kind == 1 ? R.string.guide_decoration_hint : R.string.guide_text_color_hint);
        hint.setTextColor(0xFFFFFFFF);
        hint.setTextSize(16f);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        hint.setPadding(padding, padding, padding, padding);
        return hint;
    }
}
