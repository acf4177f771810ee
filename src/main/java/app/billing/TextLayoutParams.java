/*
 * Holds the text layout settings of a PrecomputedText params object: a TextPaint, a text direction
 * heuristic, a break strategy and a hyphenation frequency. It is built from those four values or
 * copied from an existing PrecomputedText.Params. equals and hashCode look at the paint's
 * individual attributes instead of its identity, so separately created paints with the same
 * settings give equal params.
 */
package app.billing;

import compat.LayoutParamsApi29;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextDirectionHeuristic textDirection;
    public final TextPaint textPaint;

    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, int breakStrategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= 29) {
            LayoutParamsApi29.build(LayoutParamsApi29.newBuilder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirectionHeuristic));
        }
        this.textPaint = textPaint;
        this.textDirection = textDirectionHeuristic;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams textLayoutParams = (TextLayoutParams) obj;
        // Numeric and flag checks run first, and locale lists and typeface are compared only when
        // they all match; floats use ==, so a NaN value never matches while 0.0 and -0.0 do.
        if (this.breakStrategy == textLayoutParams.breakStrategy && this.hyphenationFrequency == textLayoutParams.hyphenationFrequency && this.textPaint.getTextSize() == textLayoutParams.textPaint.getTextSize() && this.textPaint.getTextScaleX() == textLayoutParams.textPaint.getTextScaleX() && this.textPaint.getTextSkewX() == textLayoutParams.textPaint.getTextSkewX() && this.textPaint.getLetterSpacing() == textLayoutParams.textPaint.getLetterSpacing() && TextUtils.equals(this.textPaint.getFontFeatureSettings(), textLayoutParams.textPaint.getFontFeatureSettings()) && this.textPaint.getFlags() == textLayoutParams.textPaint.getFlags() && this.textPaint.isElegantTextHeight() == textLayoutParams.textPaint.isElegantTextHeight()) {
            if (!this.textPaint.getTextLocales().equals(textLayoutParams.textPaint.getTextLocales())) {
                return false;
            }
            // A null typeface matches only another null typeface, and textDirection is compared by
            // reference, so two distinct heuristic objects never match.
            return (this.textPaint.getTypeface() == null ? textLayoutParams.textPaint.getTypeface() == null : this.textPaint.getTypeface().equals(textLayoutParams.textPaint.getTypeface())) && this.textDirection == textLayoutParams.textDirection;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash covers the same attributes that equals compares except the font feature
        // settings, which equals checks but the hash leaves out.
        ArrayList arrayList = new ArrayList();
        arrayList.add(Float.valueOf(this.textPaint.getTextSize()));
        arrayList.add(Float.valueOf(this.textPaint.getTextScaleX()));
        arrayList.add(Float.valueOf(this.textPaint.getTextSkewX()));
        arrayList.add(Float.valueOf(this.textPaint.getLetterSpacing()));
        arrayList.add(Integer.valueOf(this.textPaint.getFlags()));
        arrayList.add(this.textPaint.getTextLocales());
        arrayList.add(this.textPaint.getTypeface());
        arrayList.add(Boolean.valueOf(this.textPaint.isElegantTextHeight()));
        arrayList.add(this.textDirection);
        arrayList.add(Integer.valueOf(this.breakStrategy));
        arrayList.add(Integer.valueOf(this.hyphenationFrequency));
        return Objects.hash(arrayList.toArray());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        TextPaint textPaint = this.textPaint;
        sb.append("textSize=" + textPaint.getTextSize());
        sb.append(", textScaleX=" + textPaint.getTextScaleX());
        sb.append(", textSkewX=" + textPaint.getTextSkewX());
        int i = Build.VERSION.SDK_INT;
        sb.append(", letterSpacing=" + textPaint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + textPaint.isElegantTextHeight());
        sb.append(", textLocale=" + textPaint.getTextLocales());
        sb.append(", typeface=" + textPaint.getTypeface());
        // Font variation settings are printed only on API 26 and above, where TextPaint provides
        // them.
        if (i >= 26) {
            sb.append(", variationSettings=" + textPaint.getFontVariationSettings());
        }
        sb.append(", textDir=" + this.textDirection);
        sb.append(", breakStrategy=" + this.breakStrategy);
        sb.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Copies the four values out of an existing platform params object; no API level check is made
     * here, so callers may pass one only where PrecomputedText exists, API 28 and up.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}
