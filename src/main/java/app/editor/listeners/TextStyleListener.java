/*
 * Applies a picked colour to text being edited in an EditorTextFragment. The first three targets
 * write into the fragment's EditorTextInfo. The selection case instead rewrites the displayed text
 * with colour spans over the renderer's selection and stores the result in highlightSpannable.
 * Every path ends with updateColorPanel.
 */
package app.editor.listeners;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import ads.util.AdHelper;
import listener.ColorPickerListener;
import render.TextRenderer;
import render.TextSelection;
import com.ixleto.sticker.burhanrashid52.data.EditorTextInfo;
import com.ixleto.sticker.editor.EditorTextFragment;

/**
 * type picks the target: 0 text colour, 1 stroke colour, 2 background colour, anything else selection
 * highlight.
 */
public final class TextStyleListener implements ColorPickerListener {
    public final int type;
    public final EditorTextFragment fragment;

    public TextStyleListener(EditorTextFragment editorTextFragment, int type) {
        this.type = type;
        this.fragment = editorTextFragment;
    }

    @Override
    public void onColorSelected(int color) {
        int kind = this.type;
        EditorTextFragment editorTextFragment = this.fragment;
        switch (kind) {
            case 0:
                EditorTextInfo mEditorTextInfo = editorTextFragment.editorTextInfo;
                // Clearing the stored shader means the picked plain colour replaces it.
                mEditorTextInfo.shader = null;
                mEditorTextInfo.textColor = color;
                editorTextFragment.updateColorPanel();
                break;
            case 1:
                EditorTextInfo mEditorTextInfo2 = editorTextFragment.editorTextInfo;
                mEditorTextInfo2.outlineColor = color;
                // Colour 0 is fully transparent in ARGB, so picking it switches the outline off.
                // Any other value switches it on.
                mEditorTextInfo2.outlineEnabled = color != 0;
                editorTextFragment.updateColorPanel();
                break;
            case 2:
                editorTextFragment.editorTextInfo.backgroundColor = color;
                editorTextFragment.updateColorPanel();
                break;
            default:
                editorTextFragment.mIsLineHighLight = false;
                editorTextFragment.outlineEditText.mIsAddedLine = false;
                if (editorTextFragment.textRenderer != null) {
                    // The demo text must already be a Spannable, or this cast throws. Only the
                    // copy loses the old selection span; the original keeps it.
                    Spannable spannable = (Spannable) editorTextFragment.demoTextView.getText();
                    SpannableString spannableString = new SpannableString(spannable);
                    spannableString.removeSpan(editorTextFragment.textRenderer.selectedTextSpan);
                    TextRenderer textRenderer = editorTextFragment.textRenderer;
                    TextSelection textSelection = textRenderer.selection;
                    int start = textSelection.start;
                    int end = textSelection.end;
                    int length = end - start;
                    // An empty or reversed selection, where end is not after start, leaves the
                    // text unchanged.
                    if (length > 0) {
                        TextView textView = textRenderer.textView;
                        // The length is 0 when the renderer has no TextView or its text is empty,
                        // so any non-empty selection then fails the bound check.
                        int textLength = textView != null && !TextUtils.isEmpty(textView.getText()) ? textView.getText().toString().length() : 0;
                        // Highlight only a selection that fits in the current text
                        if (end <= textLength) {
                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either
                            // edge does not take the colour. For example, the text Hello with
                            // selection 1 to 4 colours ell.
                            spannable.setSpan(new ForegroundColorSpan(color), start, end, 33);
                            spannableString.setSpan(new ForegroundColorSpan(color), start, end, 33);
                            editorTextFragment.outlineEditText.setText(spannableString);
                            editorTextFragment.demoTextView.setText(spannableString);
                            editorTextFragment.highlightSpannable = spannableString;
                            editorTextFragment.refreshLayout();
                        }
                    }
                }
                editorTextFragment.updateColorPanel();
                // The event is logged only on the first highlight pick, and again only if
                // unusedFlagTwo is reset.
                if (!editorTextFragment.unusedFlagTwo) {
                    editorTextFragment.unusedFlagTwo = true;
                    AdHelper.logAnalyticsEvent(null, "text_highlight_color_set");
                    break;
                }
                break;
        }
    }
}
