/*
 * Deprecated Parcelable holder of UUID ranges that resolves a device id to a map type the same way
 * Adapter does: the first range in list order whose UUID.isInclude check passes wins, otherwise
 * Integer.MIN_VALUE. Parceling writes the list with writeTypedList and rebuilds it through
 * UUID.CREATOR, so each entry's range text and type survive the trip.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Deprecated
@Keep
public class MapType implements Parcelable {
    /**
     * Rebuilds a MapType from a parcel through the Parcel constructor; newArray only allocates an
     * empty array for the framework.
     */
    public static final Parcelable.Creator<MapType> CREATOR = new Parcelable.Creator<MapType>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final MapType createFromParcel(Parcel parcel) {
            if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "07009e9c8452b479578ed0c59588f568", 4611686018427387904L)) {
                return (MapType) PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "07009e9c8452b479578ed0c59588f568");
            }
            return new MapType(parcel);
        }

        @Override
        public final MapType[] newArray(int i) {
            return new MapType[i];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("uuid")
    @Keep
    private List<UUID> uuids;

    public MapType() {
    }

    /**
     * Reads the list in the same typed-list form that writeToParcel writes; a list written as null
     * comes back as null.
     */
    public MapType(Parcel parcel) {
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "71fc5eb396dadfa0b6f0ee626c8c4cd6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "71fc5eb396dadfa0b6f0ee626c8c4cd6");
        } else {
            this.uuids = parcel.createTypedArrayList(UUID.CREATOR);
        }
    }

    public List<UUID> getUuids() {
        return this.uuids;
    }

    public MapType setUuids(List<UUID> uuids) {
        this.uuids = uuids;
        return this;
    }

    /**
     * Returns Integer.MIN_VALUE for an empty id, a null list, or when no range matches; a non-hex
     * range bound or last id character makes UUID.isInclude throw NumberFormatException out of
     * this loop.
     */
    public int getRealMapType(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "01443278bb7b725de74635e39608efbf", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "01443278bb7b725de74635e39608efbf")).intValue();
        } else if (!TextUtils.isEmpty(str) && this.uuids != null) {
            for (UUID next : this.uuids) {
                if (next.isInclude(str)) {
                    return next.getType();
                }
            }
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.isSupport(new Object[]{parcel, Integer.valueOf(i)}, this, changeQuickRedirect, false, "ac6032e749a14dc83218586ef3c135dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parcel, Integer.valueOf(i)}, this, changeQuickRedirect, false, "ac6032e749a14dc83218586ef3c135dc");
            return;
        }
        parcel.writeTypedList(this.uuids);
    }
}
