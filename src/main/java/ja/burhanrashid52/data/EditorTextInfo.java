/*
 * Holds the settings of one text overlay: plain text, optional styled text, colours, border flags,
 * gravity, size, two index values and an optional ShaderEntry. It carries them across a Parcel,
 * and the Parcel constructor reads fields in exactly the order writeToParcel writes them, so a
 * field added to one must be added at the same position in the other. Only getText and
 * setText(TextView) combine fields: both prefer the styled Spannable and fall back to the plain
 * string.
 */
package ja.burhanrashid52.data;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.view.Gravity;
import android.widget.TextView;

public class EditorTextInfo implements Parcelable {

    /**
     * Starts as an empty string rather than null, so getText and setText pass on non-null text
     * when no Spannable is set and no setter has run.
     */
    private String inputText = "";
    /**
     * Not written to the Parcel, so a copy rebuilt from one has no styled text and shows inputText
     * instead.
     */
    private Spannable spannableString;
    private int optIndex = 0;
    private int textIndex = 0;
    private int textColor = Color.BLACK;
    private int borderColor = Color.WHITE;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean borderEnable = true;
    private int gravity = Gravity.CENTER;
    /**
     * Also left out of the Parcel, so a rebuilt copy keeps the initial 0.
     */
    private int curveProgress = 0;
    private ShaderEntry shaderEntry;
    /**
     * Passed to TextView.setTextSize(float), which reads it as scaled pixels, so 36 here means
     * 36sp.
     */
    private int textSize = 36;
    private boolean isDrawBorder = true;

    public EditorTextInfo() {
    }

    /**
     * Reads values in writeToParcel order: one string, seven ints, two flag bytes, then the nested
     * ShaderEntry, which comes back null if null was written.
     */
    protected EditorTextInfo(Parcel in) {
        inputText = in.readString();
        optIndex = in.readInt();
        textIndex = in.readInt();
        textColor = in.readInt();
        borderColor = in.readInt();
        backgroundColor = in.readInt();
        gravity = in.readInt();
        textSize = in.readInt();
        // Booleans travel as one byte each, and any non-zero byte reads back as true.
        borderEnable = in.readByte() != 0;
        isDrawBorder = in.readByte() != 0;
        shaderEntry = in.readParcelable(ShaderEntry.class.getClassLoader());
    }

    public static final Creator<EditorTextInfo> CREATOR = new Creator<EditorTextInfo>() {
        @Override
        public EditorTextInfo createFromParcel(Parcel in) {
            return new EditorTextInfo(in);
        }

        @Override
        public EditorTextInfo[] newArray(int size) {
            return new EditorTextInfo[size];
        }
    };

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getCurveProgress() {
        return curveProgress;
    }

    public int getGravity() {
        return gravity;
    }

    public String getInputText() {
        return inputText;
    }

    public int getOptIndex() {
        return optIndex;
    }

    public ShaderEntry getShaderEntry() {
        return shaderEntry;
    }

    public Spannable getSpannableString() {
        return spannableString;
    }

    /**
     * Returns the styled text when present, else the plain string; after setSpannableString(null)
     * the result is inputText again.
     */
    public CharSequence getText() {
        if (spannableString != null) {
            return spannableString;
        }
        return inputText;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextIndex() {
        return textIndex;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Applies only text, size and colour; gravity, border, background and shader settings are left
     * for the caller to apply.
     */
    public void setText(TextView textView) {
        CharSequence text = getSpannableString();
        textView.setText((text == null) ? getInputText() : text);
        textView.setTextSize(getTextSize());
        textView.setTextColor(getTextColor());
    }

    public boolean isBorderEnable() {
        return borderEnable;
    }

    public boolean isDrawBorder() {
        return isDrawBorder;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderEnable(boolean borderEnable) {
        this.borderEnable = borderEnable;
    }

    public void setCurveProgress(int curveProgress) {
        this.curveProgress = curveProgress;
    }

    public void setDrawBorder(boolean drawBorder) {
        isDrawBorder = drawBorder;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public void setOptIndex(int optIndex) {
        this.optIndex = optIndex;
    }

    public void setShaderEntry(ShaderEntry shader) {
        this.shaderEntry = shader;
    }

    public void setSpannableString(Spannable spannableString) {
        this.spannableString = spannableString;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextIndex(int textIndex) {
        this.textIndex = textIndex;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inputText);
        dest.writeInt(optIndex);
        dest.writeInt(textIndex);
        dest.writeInt(textColor);
        dest.writeInt(borderColor);
        dest.writeInt(backgroundColor);
        dest.writeInt(gravity);
        dest.writeInt(textSize);
        dest.writeByte((byte) (borderEnable ? 1 : 0));
        dest.writeByte((byte) (isDrawBorder ? 1 : 0));
        // The nested write goes through ShaderEntry.writeToParcel, which keeps only colours,
        // ratios, drawable id and type.
        dest.writeParcelable(shaderEntry, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
