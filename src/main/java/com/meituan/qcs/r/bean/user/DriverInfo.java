/*
 * Holds one driver's profile and vehicle details, filled from JSON through the SerializedName keys
 * and passed between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * form a pair: one writes the fields in a fixed sequence of strings and ints, and the other reads
 * them back in that same sequence. Each patchable method first asks PatchProxy whether a
 * replacement is registered through changeQuickRedirect. If one is, that replacement runs and the
 * method's own body is skipped.
 */
package com.meituan.qcs.r.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DriverInfo implements Parcelable {

    /**
     * Static hook that PatchProxy.isSupport checks in the constructor and writeToParcel; while it
     * holds no redirect for a method, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int STATUS_NONE = 0;

    public static final int STATUS_ACTIVE = 1;

    public static final String NOT_AVAILABLE = "N/A";

    /**
     * The JSON key, not the field name, is what Gson matches, so the field can be renamed but the
     * quoted key must match the server's.
     */
    @SerializedName("name")
    public String driverName;

    @SerializedName("phone")
    public String phone;

    @SerializedName("portrait")
    public String portrait;

    @SerializedName("driverTag")
    public String driverTag;

    @SerializedName("cityName")
    public String cityName;

    @SerializedName("cityId")
    public int cityId;

    @SerializedName("carBrandName")
    public String carBrandName;

    @SerializedName("carTypeName")
    public String carTypeName;

    @SerializedName("carPic")
    public String carPic;

    @SerializedName("color")
    public String color;

    @SerializedName("plateNo")
    public String plateNo;

    @SerializedName("auditStatus")
    public int auditStatus;

    @SerializedName("rejectReason")
    public String rejectReason;

    @SerializedName("driverAccountType")
    public int driverAccountType;

    @SerializedName("carCityName")
    public String carCityName;

    @SerializedName("customerRating")
    public String customerRating;

    @SerializedName("orderPercent")
    public String orderPercent;

    @SerializedName("cooperateDriverType")
    public int cooperateDriverType;

    @SerializedName("driverManagementType")
    public int driverManagementType;

    @SerializedName("avatar")
    public String avatar;

    /**
     * 工号
     */
    @SerializedName("jobNumber")
    public String jobNumber;

    /**
     * 司机所属平台
     */
    @SerializedName("platform")
    public int platform;

    /**
     * Leaves every string null and every int 0, so cityId, auditStatus and platform stay 0 for any
     * key absent from the JSON.
     */
    public DriverInfo() {
    }

    /**
     * Android looks this object up by the exact name CREATOR when unparceling, so it must stay
     * public, static, final and named this way.
     */
    public static final Parcelable.Creator<DriverInfo> CREATOR = new Parcelable.Creator<DriverInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DriverInfo createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        public DriverInfo[] newArray(int size) {
            return createArray(size);
        }

        private DriverInfo parseParcel(Parcel source) {
            // When a redirect is registered, its result is cast to DriverInfo and returned in
            // place of reading the parcel.
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "d7fbf18447caa4fabf4832854788977b", 4611686018427387904L)) {
                return (DriverInfo) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "d7fbf18447caa4fabf4832854788977b");
            }
            return new DriverInfo(source);
        }

        private DriverInfo[] createArray(int size) {
            // The slots start as null; the caller fills them with objects made by
            // createFromParcel.
            return new DriverInfo[size];
        }
    };

    /**
     * Reads 22 values in the same order writeToParcel writes them. Ints and strings are
     * interleaved, so one misplaced read corrupts every later field.
     */
    public DriverInfo(Parcel parcel) {
        // If a redirect handles this call, the return skips every read below, so this instance
        // keeps default values unless the redirect sets them.
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "0530115d8fac0307b693d2ce4e3de056", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "0530115d8fac0307b693d2ce4e3de056");
            return;
        }
        // Parcel.readString returns null when null was written, so a field that was null before
        // parcelling is null again here.
        driverName = parcel.readString();
        phone = parcel.readString();
        portrait = parcel.readString();
        driverTag = parcel.readString();
        cityName = parcel.readString();
        cityId = parcel.readInt();
        carBrandName = parcel.readString();
        carTypeName = parcel.readString();
        carPic = parcel.readString();
        color = parcel.readString();
        plateNo = parcel.readString();
        auditStatus = parcel.readInt();
        rejectReason = parcel.readString();
        driverAccountType = parcel.readInt();
        carCityName = parcel.readString();
        customerRating = parcel.readString();
        orderPercent = parcel.readString();
        cooperateDriverType = parcel.readInt();
        driverManagementType = parcel.readInt();
        avatar = parcel.readString();
        jobNumber = parcel.readString();
        platform = parcel.readInt();
    }

    /**
     * Returns 0 because no file descriptors are written, only strings and ints.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field needs a write here and a read in the Parcel constructor at the same position
     * in the sequence, with the same type.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.isSupport(new Object[]{parcel, flags}, this, changeQuickRedirect, false, "2f737e181b696c7e9344531245c80923", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parcel, flags}, this, changeQuickRedirect, false, "2f737e181b696c7e9344531245c80923");
            return;
        }
        // Parcel.writeString accepts null, so a driver with no name or phone is written without an
        // error.
        parcel.writeString(driverName);
        parcel.writeString(phone);
        parcel.writeString(portrait);
        parcel.writeString(driverTag);
        parcel.writeString(cityName);
        parcel.writeInt(cityId);
        parcel.writeString(carBrandName);
        parcel.writeString(carTypeName);
        parcel.writeString(carPic);
        parcel.writeString(color);
        parcel.writeString(plateNo);
        parcel.writeInt(auditStatus);
        parcel.writeString(rejectReason);
        parcel.writeInt(driverAccountType);
        parcel.writeString(carCityName);
        parcel.writeString(customerRating);
        parcel.writeString(orderPercent);
        parcel.writeInt(cooperateDriverType);
        parcel.writeInt(driverManagementType);
        parcel.writeString(avatar);
        parcel.writeString(jobNumber);
        // platform is written last, so the constructor must read it last.
        parcel.writeInt(platform);
    }
}
