package app.editor.listeners;

import com.ixleto.sticker.burhanrashid52.data.EditorTextInfo;
import com.ixleto.sticker.data.TypefaceEntry;

/**
 * A callback that receives the chosen typeface together with the text info it should be applied
 * to.
 */
public interface EditorTextCallback {
    /**
     * 应用字体
     * @param textInfo 文字信息
     * @param typeface 字体
     */
    void applyTypeface(EditorTextInfo textInfo, TypefaceEntry typeface);

    void reset();
}
