/*
 * Holds one language tag and its list of key/value string entries, and passes them between Android
 * components as a Parcelable. Equality and hashing look only at the tag and ignore case, so
 * entries for "en" and "EN" collide in sets and maps whatever their lists hold. Parceling writes
 * the tag first and the list second, and the Parcel constructor must read them back in that order.
 */
package com.ixleto.sticker.data.decoration;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LanStringsEntry implements Parcelable {

    private String lan;

    private List<StringKVEntry> stringKVEntryList;


    /**
     * Builds a new StringKVEntry from each source pair, so edits to the copy's list or pairs leave
     * the source alone; a null source list becomes an empty list.
     */
    public LanStringsEntry(LanStringsEntry entry) {
        lan = entry.lan;
        if (entry.stringKVEntryList != null) {
            List<StringKVEntry> list = new ArrayList<>();
            for (StringKVEntry kvEntry : entry.stringKVEntryList) {
                list.add(new StringKVEntry(kvEntry.getKey(), kvEntry.getValue()));
            }
            stringKVEntryList = list;

        } else {
            stringKVEntryList = new ArrayList<>();
        }

    }

    /**
     * Leaves the list null, so callers of getStringKVEntryList must handle null for entries built
     * this way.
     */
    public LanStringsEntry(String lan) {
        this.lan = lan;
    }

    public LanStringsEntry(String lan, List<StringKVEntry> stringKVEntryList) {
        this.lan = lan;
        this.stringKVEntryList = stringKVEntryList;
    }

    public LanStringsEntry(Parcel p) {
        lan = p.readString();
        stringKVEntryList = new ArrayList<>();
        // The class loader lets the parcel recreate StringKVEntry elements; because the list is
        // created just above, it is never null after unparceling.
        p.readList(stringKVEntryList, StringKVEntry.class.getClassLoader());
    }

    public static final Creator<LanStringsEntry> CREATOR = new Creator<LanStringsEntry>() {
        @Override
        public LanStringsEntry createFromParcel(Parcel p) {
            return new LanStringsEntry(p);
        }

        @Override
        public LanStringsEntry[] newArray(int size) {
            return new LanStringsEntry[size];
        }
    };

    public String getLan() {
        return lan;
    }

    public List<StringKVEntry> getStringKVEntryList() {
        return stringKVEntryList;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setStringKVEntryList(List<StringKVEntry> stringKVEntryList) {
        this.stringKVEntryList = stringKVEntryList;
    }

    @Override
    public String toString() {
        return "LanStringsEntry{" +
                "lan='" + lan + '\'' +
                ", stringKVEntryList=" + stringKVEntryList +
                '}';
    }

    @Override
    public boolean equals(Object o) {

        if (o == this) return true;
        if (!(o instanceof LanStringsEntry)) {
            return false;
        }
        DecorationPackManager.log("equals " + lan + " " + ((LanStringsEntry) o).lan);
        // Apart from the identity check above, a null tag never equals anything; both tags are
        // logged before they are compared.
        return lan != null && lan.equalsIgnoreCase(((LanStringsEntry) o).lan);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: tags that match ignoring case hash alike, e.g. "EN" and "en" both
        // give 31*101+110 = 3241.
        return hashIgnoringCase(lan);
    }

    /** A hash that agrees with equalsIgnoreCase, which folds each character this way. */
    static int hashIgnoringCase(String text) {
        if (text == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < text.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(text.charAt(i)));
        }
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int i) {
        p.writeString(lan);
        p.writeList(stringKVEntryList);
    }
}
