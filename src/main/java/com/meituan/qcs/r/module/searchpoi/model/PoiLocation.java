/*
 * Holds a point-of-interest location: an id, two coordinates, a display name, an address and a
 * source text. Gson maps these fields to the JSON keys named in the annotations, and Android
 * passes the object between components as a Parcelable. writeToParcel flattens the fields, and the
 * Parcel constructor, reached through CREATOR.createFromParcel, rebuilds them. writeToParcel, the
 * Parcel constructor and createFromParcel each first ask PatchProxy, using the static
 * patchRedirect, whether to hand the call elsewhere, and skip their own body if so.
 */
package com.meituan.qcs.r.module.searchpoi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PoiLocation implements Parcelable {

    /**
     * Shared by every guarded method of the class. PatchProxy.isSupport decides from it whether a
     * method's body is replaced.
     */
    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("id")
    public String poiId;
    @SerializedName("coordinate")
    public Coordinate coordinate;
    @SerializedName("currentCoordinate")
    public Coordinate currentCoordinate;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("address")
    public String address;
    /**
     * The JSON key is sourceStr, not the field name, so renaming the field leaves the JSON format
     * unchanged.
     */
    @SerializedName("sourceStr")
    public String sourceText;

    @Override
    public int describeContents() {
        // Zero means the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Object[] objArr = {out, Integer.valueOf(flags)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f8c52abe1252c9d7901924f67cf93c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f8c52abe1252c9d7901924f67cf93c9");
            return;
        }
        // The write order is poiId, coordinate, currentCoordinate, displayName, address, sourceText.
        // PoiLocation(Parcel) must read in exactly this order.
        out.writeString(this.poiId);
        // writeParcelable records the class name with the contents and accepts null, so
        // readParcelable can rebuild a null coordinate.
        out.writeParcelable(this.coordinate, flags);
        out.writeParcelable(this.currentCoordinate, flags);
        out.writeString(this.displayName);
        out.writeString(this.address);
        out.writeString(this.sourceText);
    }

    /**
     * Leaves every field null until it is assigned.
     */
    public PoiLocation() {
    }

    public PoiLocation(Parcel in) {
        Object[] objArr = {in};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The guard is negated, so the fields are read only when no replacement is registered.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "950f94b6ad86e2b5f5ac91623786b65a", 4611686018427387904L)) {
            this.poiId = in.readString();
            // Coordinate's own class loader is passed so its Creator can be found while
            // unparceling.
            this.coordinate = (Coordinate) in.readParcelable(Coordinate.class.getClassLoader());
            this.currentCoordinate = (Coordinate) in.readParcelable(Coordinate.class.getClassLoader());
            this.displayName = in.readString();
            this.address = in.readString();
            this.sourceText = in.readString();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "950f94b6ad86e2b5f5ac91623786b65a");
    }

    public static final Parcelable.Creator<PoiLocation> CREATOR = new Parcelable.Creator<PoiLocation>() {
        public static ChangeQuickRedirect patchRedirect;

        @Override // android.os.Parcelable.Creator
        public PoiLocation[] newArray(int i) {
            return new PoiLocation[i];
        }

        @Override // android.os.Parcelable.Creator
        public final PoiLocation createFromParcel(Parcel in) {
            Object[] objArr = {in};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e4057903a4f85630776d837e9d160bdd", 4611686018427387904L)) {
                return (PoiLocation) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e4057903a4f85630776d837e9d160bdd");
            }
            return new PoiLocation(in);
        }

        // Builds a null-filled array of the given size, exactly as newArray does.
        public final PoiLocation[] newPoiLocationArray(int size) {
            return new PoiLocation[size];
        }
    };
}
