/*
 * A key and its text that can cross a Parcel and be compared by value. equals and hashCode both
 * use the key and the value through null-tolerant Objects helpers. Two entries with the same key
 * but different text are therefore unequal, and two entries whose parts are both null are equal.
 */
package com.ixleto.sticker.data.decoration;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One server string: a key and its text in one language (see LanStringsEntry).
 */
public class StringKVEntry implements Parcelable {

    private String key;

    private String value;

    public StringKVEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Reads the key then the value, the order writeToParcel writes them.
     */
    public StringKVEntry(Parcel p) {
        key = p.readString();
        value = p.readString();
    }

    public static final Creator<StringKVEntry> CREATOR = new Creator<StringKVEntry>() {
        @Override
        public StringKVEntry createFromParcel(Parcel p) {
            return new StringKVEntry(p);
        }

        @Override
        public StringKVEntry[] newArray(int size) {
            return new StringKVEntry[size];
        }
    };

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StringKVEntry)) {
            return false;
        }
        StringKVEntry other = (StringKVEntry) o;
        return Objects.equals(key, other.key) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }

    @Override
    public String toString() {
        // A null part prints as "null", for example "title=null".
        return key + "=" + value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int i) {
        p.writeString(key);
        p.writeString(value);
    }
}
