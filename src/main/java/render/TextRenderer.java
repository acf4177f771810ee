package render;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Range selection on a text view (the text editor's highlight preview): dragging a finger over
 * the text selects the characters between the touch-down and the finger; the selection is
 * marked with a translucent span (selectedTextSpan) and kept in selection.
 */
public final class TextRenderer implements View.OnTouchListener {
    public final TextRendererConfig config;
    public final TextView textView;
    /** The view the renderer's work is posted on. */
    public final View targetView;
    public final TextSelection selection = new TextSelection();
    public Object selectedTextSpan;
    private int downOffset;

    public TextRenderer(TextRendererConfig config) {
        this.config = config;
        this.textView = config.textView;
        this.targetView = config.textView;
        textView.setOnTouchListener(this);
    }

    /** The text as a Spannable; plain text is replaced by a spannable copy first. */
    private Spannable spannable() {
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            return (Spannable) text;
        }
        textView.setText(new SpannableString(text), TextView.BufferType.SPANNABLE);
        return (Spannable) textView.getText();
    }

    /** Selects [start, end) within the text and marks it. */
    public void select(int start, int end) {
        Spannable text = spannable();
        start = Math.max(0, Math.min(start, text.length()));
        end = Math.max(start, Math.min(end, text.length()));
        if (selectedTextSpan != null) {
            text.removeSpan(selectedTextSpan);
        }
        int color = config.startColor;
        selectedTextSpan = new BackgroundColorSpan(Color.argb(96, Color.red(color), Color.green(color), Color.blue(color)));
        text.setSpan(selectedTextSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        selection.start = start;
        selection.end = end;
    }

    /** Clears the selection. */
    public void reset() {
        CharSequence text = textView.getText();
        if (selectedTextSpan != null && text instanceof Spannable) {
            ((Spannable) text).removeSpan(selectedTextSpan);
        }
        selection.start = 0;
        selection.end = 0;
    }

    /** Ends selecting (the editor left the highlight tab): the selection is cleared. */
    public void stop() {
        reset();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int offset = textView.getOffsetForPosition(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downOffset = offset;
                select(offset, offset);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                select(Math.min(downOffset, offset), Math.max(downOffset, offset));
                return true;
            default:
                return true;
        }
    }
}
