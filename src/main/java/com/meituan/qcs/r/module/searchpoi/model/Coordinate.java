/*
 * Holds a longitude/latitude pair that Gson fills from lng and lat and that Android can pass
 * between components as a Parcelable. writeToParcel writes longitude then latitude, and the Parcel
 * constructor reads them back in that same order. CREATOR calls that constructor whenever a
 * Coordinate is unparceled. Each method with a PatchProxy check hands the call to a Robust patch
 * when one is registered.
 */
package com.meituan.qcs.r.module.searchpoi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Coordinate implements Parcelable {

    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("lng")
    public double longitude;
    @SerializedName("lat")
    public double latitude;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Object[] objArr = {out, Integer.valueOf(flags)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5cd7dc5823e2ab9d5939a31b24091a80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5cd7dc5823e2ab9d5939a31b24091a80");
            return;
        }
        // The Parcel constructor reads in this same order; swapping either side would exchange
        // longitude and latitude after a round trip.
        out.writeDouble(this.longitude);
        out.writeDouble(this.latitude);
    }

    public Coordinate() {
    }

    public Coordinate(Parcel in) {
        Object[] objArr = {in};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The check is inverted here: with no patch the two doubles are read and the constructor
        // returns; with a patch this body leaves both fields at 0.0.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ffb79729feed17758d263f099da002ab", 4611686018427387904L)) {
            this.longitude = in.readDouble();
            this.latitude = in.readDouble();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ffb79729feed17758d263f099da002ab");
    }

    /**
     * Android looks up this static CREATOR by name when unparceling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<Coordinate> CREATOR = new Parcelable.Creator<Coordinate>() {
        public static ChangeQuickRedirect patchRedirect;

        @Override // android.os.Parcelable.Creator
        public Coordinate[] newArray(int i) {
            return new Coordinate[i];
        }

        @Override // android.os.Parcelable.Creator
        public final Coordinate createFromParcel(Parcel in) {
            Object[] objArr = {in};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e90ba90a5727e2f4ad714644f741eed7", 4611686018427387904L)) {
                return (Coordinate) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e90ba90a5727e2f4ad714644f741eed7");
            }
            return new Coordinate(in);
        }

        // Returns an empty array of length size, the same as newArray.
        public final Coordinate[] newCoordinateArray(int size) {
            return new Coordinate[size];
        }
    };
}
