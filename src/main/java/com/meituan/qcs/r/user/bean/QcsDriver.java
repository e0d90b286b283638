/*
 * Declares the read and write contract for a driver profile: identity, contact, work and dispatch
 * state, vehicle details, several integer statuses and flags, and provider data. It extends
 * Parcelable, so implementations must also supply describeContents and writeToParcel and can
 * travel in an Android Parcel. DefaultQcsDriver is the implementation that DriverCacheImpl creates
 * and restores.
 */
package com.meituan.qcs.r.user.bean;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.r.bean.user.DispatchType;

public interface QcsDriver extends Parcelable {

    /**
     * 获取司机id
     *
     * @return 司机id
     */
    @NonNull
    String getDriverId();

    /**
     * Implementations store the value as given; DefaultQcsDriver accepts null here and maps it to
     * an empty string only on read.
     */
    void setDriverId(final String driverId);

    boolean isWorkOn();

    void setIsWorkOn(final boolean workOn);

    @NonNull
    AccountStatus getAccountStatus();

    void setAccountStatus(final AccountStatus accountStatus);

    /**
     * DefaultQcsDriver returns DispatchType.ASSIGN when none is set.
     */
    @NonNull
    DispatchType getDispatchType();

    void setDispatchType(final DispatchType dispatchType);

    int getReceiveDistance();

    void setReceiveDistance(final int receiveDistance);

    @NonNull
    String getPortrait();

    void setPortrait(final String portrait);

    @NonNull
    String getPhone();

    void setPhone(final String phone);

    String getUserName();

    void setUserName(final String userName);

    void setRegStatus(final int regStatus);

    int getRegStatus();

    int getDriverManagementType();

    void setDriverManagementType(final int driverManagementType);

    void setCityName(String cityName);

    String getCityName();

    void setCityId(int cityId);

    int getCityId();

    void setCarBrandName(String carBrandName);

    String getCarBrandName();

    void setCarTypeName(String carTypeName);

    String getCarTypeName();

    void setCarPic(String carPic);

    String getCarPic();

    void setColor(String color);

    String getColor();

    void setPlateNo(String plateNo);

    String getPlateNo();

    void setRejectReason(String rejectReason);

    String getRejectReason();

    String getCarCityName();

    void setCarCityName(String carCityName);

    void setAuditStatus(int auditStatus);

    int getAuditStatus();

    void setMtId(String mtId);

    String getMtId();

    void setMtToken(String mtToken);

    String getMtToken();

    void setProviderId(int providerId);

    int getProviderId();

    void setProviderName(String providerName);

    String getProviderName();

    void setProviderCount(int providerCount);

    int getProviderCount();

    void setBanStatus(int banStatus);

    int getBanStatus();

    String getCompanyCode();

    void setCompanyCode(String companyCode);

    String getJobNumber();

    void setJobNumber(String jobNumber);

    int getPlatform();

    void setPlatform(int platform);

    int getCompassFlag();

    void setCompassFlag(int compassFlag);

    int getCompassRemindStatus();

    void setCompassRemindStatus(int compassRemindStatus);

    int getCompassBannerFlag();

    void setCompassBannerFlag(int compassBannerFlag);

    boolean isAgreementSigned();

    void setAgreementSigned(boolean agreementSigned);
}
