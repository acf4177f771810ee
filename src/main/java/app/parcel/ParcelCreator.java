/*
 * Rebuilds a Parcel's contents as one of five parcelable types, with the type field choosing
 * which. Each branch reads its values in a fixed order, and that order must match the order in
 * which they were written, because Parcel reads are positional. A mismatch shifts every later read
 * onto the wrong bytes.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;
import com.ixleto.sticker.billing.AppSkuDetails;
import com.ixleto.sticker.burhanrashid52.data.EditorTextInfo;
import com.ixleto.sticker.burhanrashid52.data.ShaderEntry;

/**
 * One creator serves many parcelable types, chosen by type. createFromParcel and newArray must map
 * each index to the same class, and any other index gives null in both.
 */
public final class ParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int type;

    public ParcelCreator(int i) {
        this.type = i;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Both sparse-array branches share this as their entry count.
        int readInt;
        switch (this.type) {
            case 3:
                // These defaults are all overwritten by the reads below except curve, which stays
                // 0. The text read can still come back null if null was written.
                EditorTextInfo editorInfo = new EditorTextInfo(0);
                editorInfo.text = "";
                editorInfo.selectedIndex = 0;
                editorInfo.colorTarget = 0;
                editorInfo.textColor = -16777216;
                editorInfo.outlineColor = -1;
                editorInfo.backgroundColor = 0;
                editorInfo.gravity = 17;
                editorInfo.outlineEnabled = true;
                editorInfo.curve = 0;
                editorInfo.textSize = 36;
                editorInfo.withLine = true;
                // The reads go in this order: the text, then seven ints, then two bytes for the
                // flags, then the nested shader.
                editorInfo.text = parcel.readString();
                editorInfo.selectedIndex = parcel.readInt();
                editorInfo.colorTarget = parcel.readInt();
                editorInfo.textColor = parcel.readInt();
                editorInfo.outlineColor = parcel.readInt();
                editorInfo.backgroundColor = parcel.readInt();
                editorInfo.gravity = parcel.readInt();
                editorInfo.textSize = parcel.readInt();
                // A boolean arrives as a byte, and any nonzero byte means true, so 0 gives false
                // while 1 or 5 give true.
                int flag = parcel.readByte() == 0 ? 0 : 1;
                editorInfo.outlineEnabled = flag != 0;
                editorInfo.withLine = (parcel.readByte() != 0 ? 1 : 0) != 0;
                // ShaderEntry's class loader is used to load the nested parcelable, and null comes
                // back if null was written.
                editorInfo.shader = parcel.readParcelable(ShaderEntry.class.getClassLoader());
                return editorInfo;
            case 4:
                ShaderEntry shaderEntry = new ShaderEntry();
                // Each array is read as a length followed by its elements, and a null array that
                // was written comes back as null.
                shaderEntry.colors = parcel.createIntArray();
                shaderEntry.positions = parcel.createFloatArray();
                shaderEntry.resourceId = parcel.readInt();
                shaderEntry.shaderType = parcel.readInt();
                return shaderEntry;
            case 20:
                // The layout is a count n, then n int keys, then n boolean values. For example,
                // n=2 with keys [4,9] and values [true,false] maps 4 to true and 9 to false. The
                // fixed-size reads throw if the stored array length differs from n, and a negative
                // n throws when the arrays are allocated.
                readInt = parcel.readInt();
                ParcelableSparseBooleanArray parcelableSparseBooleanArray = new ParcelableSparseBooleanArray(readInt);
                int[] keys = new int[readInt];
                boolean[] booleanValues = new boolean[readInt];
                parcel.readIntArray(keys);
                parcel.readBooleanArray(booleanValues);
                // Keys are put one at a time, so a repeated key keeps its last value.
                for (int index = 0; index < readInt; index++) {
                    parcelableSparseBooleanArray.put(keys[index], booleanValues[index]);
                }
                return parcelableSparseBooleanArray;
            case 21:
                // The layout is the same as in the boolean case, except that the values are a
                // second int array.
                readInt = parcel.readInt();
                ParcelableSparseIntArray parcelableSparseIntArray = new ParcelableSparseIntArray(readInt);
                int[] intKeys = new int[readInt];
                int[] intValues = new int[readInt];
                parcel.readIntArray(intKeys);
                parcel.readIntArray(intValues);
                for (int index = 0; index < readInt; index++) {
                    parcelableSparseIntArray.put(intKeys[index], intValues[index]);
                }
                return parcelableSparseIntArray;
            case 22:
                AppSkuDetails skuDetails = new AppSkuDetails();
                skuDetails.sku = parcel.readString();
                skuDetails.price = parcel.readString();
                skuDetails.freeTrialPeriod = parcel.readString();
                // The price is read as a long in micros, so amounts beyond the int limit of
                // 2147483647 micros, about 2147 units, still fit.
                skuDetails.priceAmountMicros = parcel.readLong();
                skuDetails.priceCurrencyCode = parcel.readString();
                return skuDetails;
            default:
                return null;
        }
    }

    @Override
    public Object[] newArray(int i) {
        // The cases must mirror createFromParcel so each array holds the same class the creator
        // produces. The length i is passed straight to the array.
        switch (this.type) {
            case 3:
                return new EditorTextInfo[i];
            case 4:
                return new ShaderEntry[i];
            case 20:
                return new ParcelableSparseBooleanArray[i];
            case 21:
                return new ParcelableSparseIntArray[i];
            case 22:
                return new AppSkuDetails[i];
            default:
                return null;
        }
    }
}
