package com.ixleto.sticker.burhanrashid52.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import app.parcel.ParcelCreator;

import com.ixleto.sticker.data.CalloutInfo;

/**
 * Text overlay state: the text, its colours, outline flags, gravity, size, curve, an optional
 * shader fill and an optional speech bubble. ParcelCreator (kind 3) reads it back in the order
 * writeToParcel writes it; the highlight spans, curve and bubble are not parcelled.
 */
public class EditorTextInfo implements Parcelable {

    public static final Creator<EditorTextInfo> CREATOR = new ParcelCreator(3);

    public String text = "";
    /** Text with highlight spans; when set it wins over text. */
    public SpannableString highlightText;
    /** Selected editor tab. */
    public int selectedIndex = 0;
    /** Colour target: 0 text, 1 outline, 2 background. */
    public int colorTarget = 0;
    public int textColor = 0xFF000000;
    public int outlineColor = 0xFFFFFFFF;
    public int outlineWidth = 4;
    public int backgroundColor = 0;
    public boolean outlineEnabled = true;
    /** "Words with line": the outline stroke is drawn. */
    public boolean withLine = true;
    public int gravity = 17;
    public int textSize = 36;
    /** Curve of the text, -100..100. */
    public int curve = 0;
    public ShaderEntry shader;
    public CalloutInfo calloutInfo;
    public int calloutWidth;
    public int calloutHeight;

    public EditorTextInfo() {
    }

    /** The argument is not used; it marks the creator's construction. */
    public EditorTextInfo(int unused) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format. Keep it in step with ParcelCreator kind 3.
        dest.writeString(text);
        dest.writeInt(selectedIndex);
        dest.writeInt(colorTarget);
        dest.writeInt(textColor);
        dest.writeInt(outlineColor);
        dest.writeInt(backgroundColor);
        dest.writeInt(gravity);
        dest.writeInt(textSize);
        dest.writeByte((byte) (outlineEnabled ? 1 : 0));
        dest.writeByte((byte) (withLine ? 1 : 0));
        dest.writeParcelable(shader, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
