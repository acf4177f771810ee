/*
 * Pairs a list of countries with a list of decorations and carries them between Android components
 * as a Parcelable; RemoteDecorationPack holds lists of these. Parceling writes country before
 * decorations, the order in which the Parcel constructor reads them back.
 */
package com.ixleto.sticker.data.decoration;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SpecialCountry implements Parcelable {

    private List<String> country;

    private List<String> decorations;


    public SpecialCountry(SpecialCountry country) {
        // New ArrayLists copy each list's elements but share the String objects themselves. A null
        // source list becomes an empty list, so copies never hold null lists, while instances read
        // from a parcel can.
        this.country = country.country != null ? new ArrayList<>(country.country) : new ArrayList<>();
        this.decorations = country.decorations != null ? new ArrayList<>(country.decorations) : new ArrayList<>();
    }

    public List<String> getCountry() {
        return country;
    }

    public List<String> getDecorations() {
        return decorations;
    }

    public void setCountry(List<String> country) {
        this.country = country;
    }

    public void setDecorations(List<String> decorations) {
        this.decorations = decorations;
    }

    public SpecialCountry(Parcel p) {
        country = p.createStringArrayList();
        decorations = p.createStringArrayList();
    }

    public static final Creator<SpecialCountry> CREATOR = new Creator<SpecialCountry>() {
        @Override
        public SpecialCountry createFromParcel(Parcel p) {
            return new SpecialCountry(p);
        }

        @Override
        public SpecialCountry[] newArray(int size) {
            return new SpecialCountry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int i) {
        // A null list is written so that createStringArrayList returns null on the reading side.
        p.writeStringList(country);
        p.writeStringList(decorations);
    }
}
