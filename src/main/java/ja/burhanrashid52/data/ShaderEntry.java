/*
 * Describes a fill for text, either a horizontal linear gradient (type 0, from colour and ratio
 * arrays) or a repeating bitmap pattern (type 1, from a drawable resource id), and builds the
 * Android Shader lazily. getShader caches its result together with the last width, and the array
 * and id setters drop that cache so the next call rebuilds. Only the arrays, id and type cross a
 * Parcel; newColor, the cached shader and the width do not.
 */
package ja.burhanrashid52.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;

public class ShaderEntry implements Parcelable {
    /**
     * Feeds LinearGradient, which needs at least two colours and, when ratios are given, ratios of
     * the same length; a null ratio array spaces the colours evenly.
     */
    int[] colorArray;
    float[] ratioArray;
    int drawId;
    Shader shader;
    int mWidth;
    /**
     * 0 means gradient and 1 means bitmap; it is set by the constructor chosen and restored from
     * the Parcel.
     */
    int type;
    /**
     * Not parcelled, so it reads false after a round trip.
     */
    boolean newColor;

    public ShaderEntry(int[] colorArray, float[] ratioArray) {
        this(colorArray, ratioArray, false);
    }

    public ShaderEntry(int[] colorArray, float[] ratioArray, boolean newColor) {
        this.colorArray = colorArray;
        this.ratioArray = ratioArray;
        type = 0;
        this.newColor = newColor;
    }

    public ShaderEntry(int id) {
        this(id, false);
    }

    public ShaderEntry(int id, boolean newColor) {
        drawId = id;
        this.newColor = newColor;
        type = 1;
    }


    protected ShaderEntry(Parcel in) {
        colorArray = in.createIntArray();
        ratioArray = in.createFloatArray();
        drawId = in.readInt();
        type = in.readInt();
    }

    public static final Creator<ShaderEntry> CREATOR = new Creator<ShaderEntry>() {
        @Override
        public ShaderEntry createFromParcel(Parcel in) {
            return new ShaderEntry(in);
        }

        @Override
        public ShaderEntry[] newArray(int size) {
            return new ShaderEntry[size];
        }
    };

    public int[] getColorArray() {
        return colorArray;
    }

    public int getDrawableId() {
        return drawId;
    }

    public float[] getRatioArray() {
        return ratioArray;
    }

    /**
     * A type 1 shader is reused at any width, but a type 0 gradient is reused only at the width it
     * was built for. For example, build at 300 and ask for 300 again to get the same object; ask
     * for 400 and a new gradient spanning x 0 to 400 replaces it. context is read only for type 1.
     */
    public Shader getShader(Context context, int width) {
        if ((this.mWidth == width) || this.type == 1) {
            if (shader != null) return shader;
        }
        if (this.type == 0) {
            // The gradient runs left to right across the given width, and CLAMP extends the end
            // colours beyond it.
            shader = new LinearGradient(0, 0, width, 0, colorArray, ratioArray, Shader.TileMode.CLAMP);
        } else if (this.type == 1) {
            Bitmap drawable = BitmapFactory.decodeResource(context.getResources(), drawId);
            // REPEAT tiles the decoded bitmap in both directions, so the result does not depend on
            // width.
            shader = new BitmapShader(drawable, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        this.mWidth = width;

        return shader;
    }

    public boolean isNewColor() {
        return newColor;
    }

    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
        // Dropping the cache forces getShader to rebuild with the new data, even at an unchanged
        // width.
        this.shader = null;
    }

    public void setDrawableId(int drawableId) {
        this.drawId = drawableId;
        this.shader = null;
    }

    public void setRatioArray(float[] ratioArray) {
        this.ratioArray = ratioArray;
        this.shader = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(colorArray);
        dest.writeFloatArray(ratioArray);
        dest.writeInt(drawId);
        dest.writeInt(type);
    }
}
