/*
 * One entry of the map type table: a hex range such as "0-7" and the map type it selects.
 * isInclude tests the last character of a device id against that range, and Adapter and MapType
 * call it on each entry to pick a type. The class is also Parcelable, writing range then type.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class UUID implements Parcelable {
    /**
     * Rebuilds a UUID through the Parcel constructor; newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<UUID> CREATOR = new Parcelable.Creator<UUID>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final UUID createFromParcel(Parcel parcel) {
            if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "90bbcfc9a6a7df8f50e5fddee3edebc6", 4611686018427387904L)) {
                return (UUID) PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "90bbcfc9a6a7df8f50e5fddee3edebc6");
            }
            return new UUID(parcel);
        }

        @Override
        public final UUID[] newArray(int i) {
            return new UUID[i];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    @Keep
    @SerializedName("range")
    private String range;
    /**
     * Value that getRealMapType in Adapter and MapType returns when this range matches.
     */
    @Keep
    @SerializedName("type")
    private int type;

    public UUID() {
    }

    public UUID(Parcel parcel) {
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "b6e77dbc9f8f5168378fe373549a7df1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "b6e77dbc9f8f5168378fe373549a7df1");
            return;
        }
        // Read order must match writeToParcel, range string first and then type int; swapping
        // either side misreads the parcel.
        this.range = parcel.readString();
        this.type = parcel.readInt();
    }

    public String getRange() {
        return this.range;
    }

    public UUID setRange(String range) {
        this.range = range;
        return this;
    }

    public int getType() {
        return this.type;
    }

    public UUID setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * 判断 str 的最后一个十六进制字符是否落在 range（形如 "0-7"）区间内
     */
    public boolean isInclude(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "0746e4b450865d5a05fe05881851bde6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "0746e4b450865d5a05fe05881851bde6")).booleanValue();
        } else if (TextUtils.isEmpty(this.range) || TextUtils.isEmpty(str)) {
            return false;
        } else {
            // split drops trailing empty parts, so "0-" gives one part and returns false, while
            // "0-7-f" gives three and also returns false.
            String[] split = this.range.split("-");
            if (split.length != 2) {
                return false;
            }
            // Both ends are hex and inclusive, for example "8-f" covers 8 to 15; a part that is
            // not hex throws NumberFormatException to the caller.
            int rangeStart = Integer.valueOf(split[0], 16);
            int rangeEnd = Integer.valueOf(split[1], 16);
            // Only the last character counts: an id ending in "a" yields 10, which lies inside
            // "8-f" but outside "0-7".
            int lastDigit = Integer.valueOf(str.substring(str.length() - 1), 16);
            if (lastDigit < rangeStart || lastDigit > rangeEnd) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.isSupport(new Object[]{parcel, Integer.valueOf(i)}, this, changeQuickRedirect, false, "97bfc4b4c5218b64ef1258c026695243", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parcel, Integer.valueOf(i)}, this, changeQuickRedirect, false, "97bfc4b4c5218b64ef1258c026695243");
            return;
        }
        // The Parcel constructor reads these back in this order, range then type.
        parcel.writeString(this.range);
        parcel.writeInt(this.type);
    }
}
