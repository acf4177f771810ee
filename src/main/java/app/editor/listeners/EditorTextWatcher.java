/*
 * Text watcher whose type picks its target: type 0 mirrors the text into an EditorTextFragment,
 * and any other type drives the author-name counter of PackCreateActivity. Only onTextChanged
 * acts.
 */
package app.editor.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixleto.sticker.activity.PackCreateActivity;
import com.ixleto.sticker.editor.EditorTextFragment;

import java.util.Locale;

public final class EditorTextWatcher implements TextWatcher {
    // type selects the target:
    //   0 — EditorTextFragment (update the hint cursor and sync the editor text)
    //   default — PackCreateActivity (character counter and length warning)
    public final int type;
    @NonNull
    public final Object target;

    public EditorTextWatcher(@NonNull Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (type) {
            case 0:
            default:
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (type) {
            case 0:
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (type) {
            case 0:
                // target must match type, or the cast throws ClassCastException. Empty text passes
                // true to updateHintCursor, and every change is copied into editorTextInfo.text.
                EditorTextFragment f = (EditorTextFragment) target;
                f.updateHintCursor(s.length() <= 0);
                f.editorTextInfo.text = s.toString();
                return;
            default:
                PackCreateActivity a = (PackCreateActivity) target;
                // The counter shows the length against a 30-character limit. For example, 31
                // characters shows "31 / 30" and switches the label and the counter to the warning
                // colour. Up to 30 characters restores their normal colours.
                a.authSize.setText(String.format(Locale.getDefault(), "%d / 30", s.toString().length()));
                if (s.toString().length() > 30) {
                    a.authLabel.setTextColor(-65536);
                    a.authSize.setTextColor(-65536);
                } else {
                    a.authLabel.setTextColor(-16738680);
                    a.authSize.setTextColor(-9079435);
                }
        }
    }
}
