/*
 * Carries a trip destination and moves it between Android components as a Parcelable. It holds a
 * display address, a navigation address with coordinates and POI id, a source string and a driving
 * mode. Gson can fill the fields from JSON. writeToParcel and the Parcel constructor handle the
 * same seven values in one fixed order, so the two must always change together. isSameLocation
 * compares two destinations by navigation point, POI id and navigation address only.
 */
package com.meituan.qcs.r.andorid.order.datasource.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DestinationLocation implements Parcelable {
    @SerializedName("address")
    public String address;
    @SerializedName("navigationAddress")
    public String navigationAddress;
    @SerializedName("navigationLatitude")
    public double navigationLatitude;
    @SerializedName("navigationLongitude")
    public double navigationLongitude;
    @SerializedName("navigationPoiId")
    public String navigationPoiId;
    @SerializedName("sourceStr")
    public String sourceStr;
    @SerializedName("drivingMode")
    public String drivingMode;
    /**
     * Android uses CREATOR to rebuild instances from a Parcel. createFromParcel hands off to the
     * Parcel constructor unless PatchProxy takes the call, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator<DestinationLocation> CREATOR =
            new Parcelable.Creator<DestinationLocation>() {
                @Override
                public DestinationLocation createFromParcel(Parcel parcel) {
                    // When PatchProxy.isSupport reports a redirect for this method, the result of
                    // PatchProxy.accessDispatch is returned and the normal body is skipped; every
                    // guarded method in the class follows this same pattern.
                    if (PatchProxy.isSupport(new Object[] {parcel}, this, changeQuickRedirect, false,
                            "b31a8f454958cea59657c01826fccdae", 4611686018427387904L)) {
                        return (DestinationLocation) PatchProxy.accessDispatch(new Object[] {parcel}, this,
                                changeQuickRedirect, false, "b31a8f454958cea59657c01826fccdae");
                    }
                    return new DestinationLocation(parcel);
                }

                @Override
                public DestinationLocation[] newArray(int size) {
                    return new DestinationLocation[size];
                }
            };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.isSupport(new Object[] {parcel, new Integer(flags)}, this, changeQuickRedirect, false,
                "28a507c1026896bf3187d8d07723e0b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {parcel, new Integer(flags)}, this, changeQuickRedirect, false,
                    "28a507c1026896bf3187d8d07723e0b8");
            return;
        }
        // The write order is navigationAddress, navigationLatitude, navigationLongitude,
        // navigationPoiId, sourceStr, address, drivingMode. address goes sixth even though it is
        // declared first, and the Parcel constructor reads it back from that same slot.
        parcel.writeString(this.navigationAddress);
        parcel.writeDouble(this.navigationLatitude);
        parcel.writeDouble(this.navigationLongitude);
        parcel.writeString(this.navigationPoiId);
        parcel.writeString(this.sourceStr);
        parcel.writeString(this.address);
        parcel.writeString(this.drivingMode);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Parameters follow the parcel order rather than the field declaration order, so address is
     * the sixth argument, not the first.
     */
    public DestinationLocation(String navigationAddress, double navigationLatitude, double navigationLongitude,
            String navigationPoiId, String sourceStr, String address, String drivingMode) {
        if (PatchProxy.isSupport(new Object[] {navigationAddress, new Double(navigationLatitude),
                new Double(navigationLongitude), navigationPoiId, sourceStr, address, drivingMode}, this,
                changeQuickRedirect, false, "cca7a6b806237bf6f0002feed5c95ac5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {navigationAddress, new Double(navigationLatitude),
                    new Double(navigationLongitude), navigationPoiId, sourceStr, address, drivingMode}, this,
                    changeQuickRedirect, false, "cca7a6b806237bf6f0002feed5c95ac5");
            return;
        }
        this.navigationAddress = navigationAddress;
        this.navigationLatitude = navigationLatitude;
        this.navigationLongitude = navigationLongitude;
        this.navigationPoiId = navigationPoiId;
        this.sourceStr = sourceStr;
        this.address = address;
        this.drivingMode = drivingMode;
    }

    /**
     * Values are read by position. Reading them in any order other than the one writeToParcel uses
     * would put, for example, the source string into navigationPoiId.
     */
    public DestinationLocation(Parcel parcel) {
        if (PatchProxy.isSupport(new Object[] {parcel}, this, changeQuickRedirect, false,
                "0b2a52b01570268f42305049003d0d1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {parcel}, this, changeQuickRedirect, false,
                    "0b2a52b01570268f42305049003d0d1f");
            return;
        }
        this.navigationAddress = parcel.readString();
        this.navigationLatitude = parcel.readDouble();
        this.navigationLongitude = parcel.readDouble();
        this.navigationPoiId = parcel.readString();
        this.sourceStr = parcel.readString();
        this.address = parcel.readString();
        this.drivingMode = parcel.readString();
    }

    /**
     * Returns false for null. Coordinates are compared with exact double equality, so 31.2300001
     * and 31.23 count as different, and TextUtils.equals treats two null strings as equal.
     * address, sourceStr and drivingMode are ignored, so two destinations with different display
     * addresses but the same navigation data count as the same.
     */
    public final boolean isSameLocation(DestinationLocation dl) {
        if (PatchProxy.isSupport(new Object[] {dl}, this, changeQuickRedirect, false,
                "80861c97e84752c50f7c137d4d1ad767", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] {dl}, this, changeQuickRedirect, false,
                    "80861c97e84752c50f7c137d4d1ad767");
        }
        return dl == null ? false
                : navigationLongitude == dl.navigationLongitude && navigationLatitude == dl.navigationLatitude
                && TextUtils.equals(navigationPoiId, dl.navigationPoiId)
                && TextUtils.equals(navigationAddress, dl.navigationAddress);
    }

    /**
     * Static hook passed to every PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
