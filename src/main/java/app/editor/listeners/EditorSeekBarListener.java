/*
 * Seek-bar listener for EditorTextFragment. Type 0 maps progress to a text size; any other type
 * maps it to a text curve and logs the first curve drag once per fragment.
 */
package app.editor.listeners;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

import ads.util.AdHelper;

import com.ixleto.sticker.editor.EditorTextFragment;

public final class EditorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    // type selects the seek bar:
    //   0 — text size adjustment
    //   default — text curve adjustment
    public final int type;
    @NonNull
    public final EditorTextFragment fragment;

    public EditorSeekBarListener(@NonNull EditorTextFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (type) {
            case 0:
                // editorMode counts size changes, and the size-click event fires only on the
                // change that finds it at 1.
                int i = fragment.editorMode;
                if (i == 1) {
                    AdHelper.logAnalyticsEvent(null, "text_size_click");
                }
                fragment.editorMode = i + 1;
                // Size is progress/100*36 + 24, truncated: progress 0 gives 24, 50 gives 42, 100
                // gives 60.
                fragment.setTextSizeValue((int) ((progress / 100.0f) * 36.0f + 24.0f), false);
                return;
            default:
                EditorTextFragment fragment1 = fragment;
                // The curve is centred at progress 100: 100 gives 0 and 40 gives -60. The same
                // value is stored in the text info and drawn on the outline view.
                fragment1.editorTextInfo.curve = progress - 100;
                fragment1.outlineTextView.setCurve(progress - 100);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (type) {
            case 0:
                break;
            default:
                EditorTextFragment fragment2 = fragment;
                if (!fragment2.unusedFlag) {
                    fragment2.unusedFlag = true;
                    AdHelper.logAnalyticsEvent(null, "text_curve_adjusted");
                }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (type) {
            case 0:
            default:
        }
    }
}
