/*
 * Models a driver's profile as a bean that Gson fills from JSON and that Android can also carry
 * inside a Parcel. Gson maps each field by its @SerializedName key. writeToParcel and the Parcel
 * constructor copy every instance field by hand, and both must use the same fixed order. Some
 * getters replace a null field with a fallback: an empty string, AccountStatus.UNKNOWN or
 * DispatchType.ASSIGN. Before running their own body, createDefault, writeToParcel, the Parcel
 * constructor and createFromParcel ask PatchProxy whether a runtime patch is registered, and if
 * one is, they hand the call to it.
 */
package com.meituan.qcs.r.user.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.r.bean.user.DispatchType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DefaultQcsDriver implements QcsDriver {
    /**
     * Patch hook read by every PatchProxy.isSupport check in this class; while it holds no patch,
     * each method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public static final int DEFAULT_VERSION = 0x1;

    public DefaultQcsDriver() {
    }

    /**
     * Builds a driver whose fields all hold Java defaults (nulls, zeros, false);
     * DriverCacheImpl.getDriver returns this when nothing is cached.
     */
    public static QcsDriver createDefault() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "475dde895d30d4e0cf47a365af02d4cd", 4611686018427387904L)) {
            return (QcsDriver) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "475dde895d30d4e0cf47a365af02d4cd");
        }
        return new DefaultQcsDriver();
    }

    /**
     * Gson reads and writes fields by these keys, and DriverCacheImpl stores the JSON it produces,
     * so renaming a key leaves that field unset when an older cached copy is read back.
     */
    @SerializedName("driverId")
    private String driverId;

    @SerializedName("portrait")
    private String portrait;

    @SerializedName("phone")
    private String phone;

    @SerializedName("isWorkOn")
    private boolean isWorkOn;

    /**
     * Left null when JSON omits the key or a parcel carries -1; getAccountStatus hides that null
     * behind UNKNOWN.
     */
    @SerializedName("accountStatus")
    private AccountStatus accountStatus;

    @SerializedName("dispatchType")
    private DispatchType dispatchType;

    @SerializedName("receiveDistance")
    public int receiveDistance;

    @SerializedName("userName")
    public String userName;

    @SerializedName("driverManagementType")
    public int driverManagementType;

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

    @SerializedName("rejectReason")
    public String rejectReason;

    @SerializedName("carCityName")
    public String carCityName;

    @SerializedName("auditStatus")
    public int auditStatus;

    @SerializedName("regStatus")
    public int regStatus;

    @SerializedName("banStatus")
    public int banStatus;

    @SerializedName("mtId")
    public String mtId;

    @SerializedName("mtToken")
    public String mtToken;

    @SerializedName("companyCode")
    public String companyCode;

    /**
     * Never returns null: a missing id, for example one from createDefault, comes back as "".
     */
    @NonNull
    @Override
    public final String getDriverId() {
        return driverId == null ? "" : driverId;
    }

    @Override
    public final void setDriverId(final String driverId) {
        this.driverId = driverId;
    }

    @Override
    public final boolean isWorkOn() {
        return isWorkOn;
    }

    @Override
    public final void setIsWorkOn(final boolean workOn) {
        isWorkOn = workOn;
    }

    /**
     * Null is stored as given by the setter and only replaced on read, so serialization still sees
     * the null.
     */
    @NonNull
    @Override
    public final AccountStatus getAccountStatus() {
        return accountStatus == null ? AccountStatus.UNKNOWN : accountStatus;
    }

    @Override
    public final void setAccountStatus(final AccountStatus accountStatus) {
        this.accountStatus = accountStatus;
    }

    /**
     * A driver with no dispatch type, for example one from createDefault, reads as ASSIGN.
     */
    @NonNull
    @Override
    public final DispatchType getDispatchType() {
        return dispatchType == null ? DispatchType.ASSIGN : dispatchType;
    }

    @Override
    public final void setDispatchType(final DispatchType dispatchType) {
        this.dispatchType = dispatchType;
    }

    @Override
    public final int getReceiveDistance() {
        return receiveDistance;
    }

    @Override
    public final void setReceiveDistance(final int receiveDistance) {
        this.receiveDistance = receiveDistance;
    }

    @NonNull
    @Override
    public final String getPortrait() {
        return this.portrait;
    }

    @Override
    public final void setPortrait(final String portrait) {
        this.portrait = portrait;
    }

    @NonNull
    @Override
    public final String getPhone() {
        return this.phone;
    }

    @Override
    public final void setPhone(final String phone) {
        this.phone = phone;
    }

    @Override
    public final String getUserName() {
        return userName;
    }

    @Override
    public final void setUserName(final String userName) {
        this.userName = userName;
    }

    @Override
    public final int getDriverManagementType() {
        return this.driverManagementType;
    }

    @Override
    public final void setDriverManagementType(final int driverManagementType) {
        this.driverManagementType = driverManagementType;
    }

    @Override
    public final void setCityName(final String cityName) {
        this.cityName = cityName;
    }

    @Override
    public final String getCityName() {
        return cityName;
    }

    @Override
    public final void setCityId(final int cityId) {
        this.cityId = cityId;
    }

    @Override
    public final int getCityId() {
        return cityId;
    }

    @Override
    public final void setCarBrandName(final String carBrandName) {
        this.carBrandName = carBrandName;
    }

    @Override
    public final String getCarBrandName() {
        return carBrandName;
    }

    @Override
    public final void setCarTypeName(final String carTypeName) {
        this.carTypeName = carTypeName;
    }

    @Override
    public final String getCarTypeName() {
        return carTypeName;
    }

    @Override
    public final void setCarPic(final String carPic) {
        this.carPic = carPic;
    }

    @Override
    public final String getCarPic() {
        return carPic;
    }

    @Override
    public final void setColor(final String color) {
        this.color = color;
    }

    @Override
    public final String getColor() {
        return color;
    }

    @Override
    public final void setPlateNo(final String plateNo) {
        this.plateNo = plateNo;
    }

    @Override
    public final String getPlateNo() {
        return plateNo;
    }

    @Override
    public final void setRejectReason(final String rejectReason) {
        this.rejectReason = rejectReason;
    }

    @Override
    public final String getRejectReason() {
        return rejectReason;
    }

    @Override
    public final String getCarCityName() {
        return carCityName;
    }

    @Override
    public final void setCarCityName(final String carCityName) {
        this.carCityName = carCityName;
    }

    @Override
    public final void setAuditStatus(final int auditStatus) {
        this.auditStatus = auditStatus;
    }

    @Override
    public final int getAuditStatus() {
        return auditStatus;
    }

    @Override
    public final void setRegStatus(final int regStatus) {
        this.regStatus = regStatus;
    }

    @Override
    public final int getRegStatus() {
        return regStatus;
    }

    @Override
    public final void setBanStatus(final int banStatus) {
        this.banStatus = banStatus;
    }

    @Override
    public final int getBanStatus() {
        return banStatus;
    }

    @Override
    public final void setMtId(final String mtId) {
        this.mtId = mtId;
    }

    @Override
    public final String getMtId() {
        return mtId;
    }

    @Override
    public final void setMtToken(final String mtToken) {
        this.mtToken = mtToken;
    }

    @Override
    public final String getMtToken() {
        return mtToken;
    }

    /**
     * These fields sit below the getters but are still serialized by Gson and written to the
     * parcel like the ones above.
     */
    @SerializedName("providerId")
    public int providerId;

    @SerializedName("providerName")
    public String providerName;

    @Override
    public final void setProviderId(final int providerId) {
        this.providerId = providerId;
    }

    @Override
    public final int getProviderId() {
        return providerId;
    }

    @Override
    public final void setProviderName(final String providerName) {
        this.providerName = providerName;
    }

    @Override
    public final String getProviderName() {
        return providerName;
    }

    @SerializedName("providerCount")
    public int providerCount;

    @Override
    public final int getProviderCount() {
        return providerCount;
    }

    @Override
    public final void setProviderCount(final int providerCount) {
        this.providerCount = providerCount;
    }

    /**
     * Like getDriverId, this maps null to "" so callers can compare the code without a null check.
     */
    @Override
    public final String getCompanyCode() {
        return companyCode == null ? "" : companyCode;
    }

    @Override
    public final void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    @SerializedName("jobNumber")
    public String jobNumber;

    @SerializedName("platform")
    public int platform;

    @SerializedName("compassFlag")
    public int compassFlag;

    @SerializedName("compassRemindStatus")
    public int compassRemindStatus;

    @SerializedName("compassBannerFlag")
    public int compassBannerFlag;

    @SerializedName("agreementSigned")
    public boolean agreementSigned;

    @Override
    public final String getJobNumber() {
        return jobNumber;
    }

    @Override
    public final void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    @Override
    public final int getPlatform() {
        return platform;
    }

    @Override
    public final void setPlatform(int platform) {
        this.platform = platform;
    }

    @Override
    public final int getCompassFlag() {
        return compassFlag;
    }

    @Override
    public final void setCompassFlag(int compassFlag) {
        this.compassFlag = compassFlag;
    }

    @Override
    public final int getCompassRemindStatus() {
        return compassRemindStatus;
    }

    @Override
    public final void setCompassRemindStatus(int compassRemindStatus) {
        this.compassRemindStatus = compassRemindStatus;
    }

    @Override
    public final int getCompassBannerFlag() {
        return compassBannerFlag;
    }

    @Override
    public final void setCompassBannerFlag(int compassBannerFlag) {
        this.compassBannerFlag = compassBannerFlag;
    }

    @Override
    public final boolean isAgreementSigned() {
        return agreementSigned;
    }

    @Override
    public final void setAgreementSigned(boolean agreementSigned) {
        this.agreementSigned = agreementSigned;
    }


    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the protocol: the Parcel constructor must read the same types in the
     * same sequence, because any shift makes every later field read the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, patchRedirect, false, "39cd64d95c13bd58fe3a41759d42655f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, patchRedirect, false, "39cd64d95c13bd58fe3a41759d42655f");
            return;
        }
        dest.writeString(this.driverId);
        dest.writeString(this.portrait);
        dest.writeString(this.phone);
        // Booleans travel as one byte, 1 or 0, and the Parcel constructor turns any nonzero byte
        // back into true.
        dest.writeByte(this.isWorkOn ? (byte) 1 : (byte) 0);
        // Enums travel as their ordinal, with -1 standing for null. For example, a null
        // accountStatus writes -1, reads back as null, and getAccountStatus then reports UNKNOWN.
        dest.writeInt(this.accountStatus == null ? -1 : this.accountStatus.ordinal());
        dest.writeInt(this.dispatchType == null ? -1 : this.dispatchType.ordinal());
        dest.writeString(this.userName);
        dest.writeString(this.cityName);
        dest.writeInt(this.cityId);
        dest.writeString(this.carBrandName);
        dest.writeString(this.carTypeName);
        dest.writeString(this.carPic);
        dest.writeString(this.color);
        dest.writeString(this.plateNo);
        dest.writeInt(this.auditStatus);
        dest.writeString(this.rejectReason);
        dest.writeString(this.carCityName);
        dest.writeInt(this.receiveDistance);
        dest.writeString(this.mtId);
        dest.writeString(this.mtToken);
        dest.writeInt(this.banStatus);
        dest.writeInt(this.regStatus);
        dest.writeInt(this.providerId);
        dest.writeString(this.providerName);
        dest.writeInt(this.providerCount);
        dest.writeString(this.companyCode);
        dest.writeString(this.jobNumber);
        dest.writeInt(this.platform);
        dest.writeInt(this.compassFlag);
        dest.writeInt(this.compassRemindStatus);
        dest.writeInt(this.compassBannerFlag);
        dest.writeByte(this.agreementSigned ? (byte) 1 : (byte) 0);
        // driverManagementType comes last here, out of declaration order, so the reader must also
        // take it last.
        dest.writeInt(this.driverManagementType);
    }

    /**
     * Mirrors writeToParcel step by step. When a patch handles the call, the early return leaves
     * every field at its Java default.
     */
    public DefaultQcsDriver(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, patchRedirect, false, "6b722ab96ccf9b9b92cc968fbce14d06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, patchRedirect, false, "6b722ab96ccf9b9b92cc968fbce14d06");
            return;
        }
        this.driverId = in.readString();
        this.portrait = in.readString();
        this.phone = in.readString();
        this.isWorkOn = in.readByte() != 0;
        int tmpAccountStatus = in.readInt();
        // The ordinal indexes values() directly, so any number other than -1 must be a valid index
        // of AccountStatus as compiled in the reading process.
        this.accountStatus = tmpAccountStatus == -1 ? null : AccountStatus.values()[tmpAccountStatus];
        int tmpDispatchType = in.readInt();
        this.dispatchType = tmpDispatchType == -1 ? null : DispatchType.values()[tmpDispatchType];
        this.userName = in.readString();
        this.cityName = in.readString();
        this.cityId = in.readInt();
        this.carBrandName = in.readString();
        this.carTypeName = in.readString();
        this.carPic = in.readString();
        this.color = in.readString();
        this.plateNo = in.readString();
        this.auditStatus = in.readInt();
        this.rejectReason = in.readString();
        this.carCityName = in.readString();
        this.receiveDistance = in.readInt();
        this.mtId = in.readString();
        this.mtToken = in.readString();
        this.banStatus = in.readInt();
        this.regStatus = in.readInt();
        this.providerId = in.readInt();
        this.providerName = in.readString();
        this.providerCount = in.readInt();
        this.companyCode = in.readString();
        this.jobNumber = in.readString();
        this.platform = in.readInt();
        this.compassFlag = in.readInt();
        this.compassRemindStatus = in.readInt();
        this.compassBannerFlag = in.readInt();
        // Same byte convention as isWorkOn: 0 is false and anything else is true.
        this.agreementSigned = in.readByte() != 0;
        this.driverManagementType = in.readInt();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel; createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<DefaultQcsDriver> CREATOR = new Parcelable.Creator<DefaultQcsDriver>() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public DefaultQcsDriver createFromParcel(Parcel source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, patchRedirect, false, "713a2ead4df7a31fef722057f3674109", 4611686018427387904L)) {
                return (DefaultQcsDriver) PatchProxy.accessDispatch(new Object[]{source}, this, patchRedirect, false, "713a2ead4df7a31fef722057f3674109");
            }
            return new DefaultQcsDriver(source);
        }

        // Android uses this to allocate typed arrays when it unparcels lists or arrays of drivers;
        // the slots start null.
        @Override
        public DefaultQcsDriver[] newArray(int size) {
            return new DefaultQcsDriver[size];
        }
    };
}
