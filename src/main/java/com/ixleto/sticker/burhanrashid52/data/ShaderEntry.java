/*
 * Describes a fill as either a horizontal linear gradient or a repeating bitmap from a resource,
 * and builds the matching Shader on demand. createShader caches the built shader with the width it
 * was made for, and the Parcelable methods write only the descriptive fields.
 */
package com.ixleto.sticker.burhanrashid52.data;

import app.parcel.ParcelCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;

public class ShaderEntry implements Parcelable {

    public static final Creator<ShaderEntry> CREATOR = new ParcelCreator(4);

    public int[] colors;

    public float[] positions;

    public int resourceId;

    public boolean repeatTiles;

    /** 0: linear gradient, 1: bitmap resource */
    public int shaderType;

    /**
     * Built lazily by createShader and never parceled; cachedWidth is the width it was last built
     * for.
     */
    public Shader shader;
    public int cachedWidth;

    public ShaderEntry() {
    }

    /** Constructor for linear gradients. */
    public ShaderEntry(int[] colors, float[] positions, boolean repeatTiles) {
        this.colors = colors;
        this.positions = positions;
        shaderType = 0;
        this.repeatTiles = repeatTiles;
    }

    /** Constructor for bitmap resources. */
    public ShaderEntry(int resourceId, boolean repeatTiles) {
        this.resourceId = resourceId;
        this.repeatTiles = repeatTiles;
        shaderType = 1;
    }

    public final Shader createShader(Context context, int width) {
        // A shader is rebuilt when none is cached, or when a gradient is asked for a new width:
        // one built for width 200 and requested at 300 is remade to run from x 0 to 300, while a
        // tiled bitmap is reused. A type other than 0 or 1 leaves shader null, and null is
        // returned.
        if ((cachedWidth != width && shaderType != 1) || shader == null) {
            if (shaderType == 0) {
                shader =
                        new LinearGradient(0, 0, width, 0,
                                colors, positions, Shader.TileMode.CLAMP);
            } else if (shaderType == 1) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
                shader =
                        new BitmapShader(bitmap,
                                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            }
            cachedWidth = width;
        }
        return shader;
    }

    // Parcelable implementation

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Written in this order, so any reader must take the fields back in the same order;
        // repeatTiles and the cached shader are not written.
        parcel.writeIntArray(colors);
        parcel.writeFloatArray(positions);
        parcel.writeInt(resourceId);
        parcel.writeInt(shaderType);
    }
}
