/*
 * Describes one selectable font, with an index, optional text, a premium flag and what is needed
 * to build its Typeface. getTypeface builds that Typeface on first use from one of three sources,
 * a system face chosen by name, a font resource id, or an asset path, and caches it; setTypeface
 * replaces the cache.
 */
package com.ixleto.sticker.data;

import android.graphics.Typeface;
import android.os.Build;

import com.ixleto.sticker.PhotoApp;

public class TypefaceEntry {

    private int index;
    private String text;
    private String typefaceName;
    private String assetPath;
    private int fontResId;
    private Typeface typeface;
    private boolean isPremium;

    public TypefaceEntry(int index, String typefaceName, String assetPath, boolean isPremium) {
        this.index = index;
        this.typefaceName = typefaceName;
        this.assetPath = assetPath;
        this.isPremium = isPremium;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public int getFontResId() {
        return fontResId;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    public Typeface getTypeface() {
        // Cached after the first non-null result; changing typefaceName, assetPath or fontResId
        // later does not rebuild it unless setTypeface(null) clears the cache.
        if (this.typeface == null) {
            if ("Sans".equals(this.typefaceName)) {
                this.typeface = Typeface.SANS_SERIF;
            } else if ("Serif".equals(this.typefaceName)) {
                this.typeface = Typeface.SERIF;
            } else if ("Monospace".equals(this.typefaceName)) {
                this.typeface = Typeface.MONOSPACE;
            } else if ("Bold".equals(this.typefaceName)) {
                this.typeface = Typeface.DEFAULT_BOLD;
            } else if (this.assetPath == null || this.assetPath.trim().length() <= 0) {
                // Resources.getFont needs API 26; on older versions the typeface stays null and
                // this lookup runs again on each call.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.typeface = PhotoApp.instance.getResources().getFont(this.fontResId);
                }
            } else {
                this.typeface = Typeface.createFromAsset(PhotoApp.instance.getAssets(), this.assetPath);
            }
        }

        return this.typeface;
    }

    public String getTypefaceName() {
        return typefaceName;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public void setFontResId(int fontResId) {
        this.fontResId = fontResId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setTypefaceName(String typefaceName) {
        this.typefaceName = typefaceName;
    }

}
