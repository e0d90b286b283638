/*
 * Declares what callers may do with the session returned by DriverManager.getDriver and login. An
 * interface holds no state, so all storage and notification rules live in the implementation.
 * DriverManagerImpl.destroy reads isLogin before it resets the session data, and tells login
 * listeners onLogout only when that read was true.
 */
package com.meituan.qcs.driver.user;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.r.bean.user.DispatchType;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.r.user.listener.AccountStatusListener;
import com.meituan.qcs.r.user.listener.CountChangeListener;
import com.meituan.qcs.r.user.listener.DispatchTypeListener;
import com.meituan.qcs.r.user.listener.DriverIdListener;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.qcs.r.user.listener.WorkStatusListener;

/**
 * The signed-in driver's session: its ids and token, profile fields, work status and the listener
 * pairs that hear changes to them.
 */
public interface Driver {
    String getUid();

    void setUid(String uid);

    String getMtid();

    void setMtid(String name);

    String getMtToken();

    void setMtToken(String portrait);

    String getCompanyCode();

    void setCompanyCode(String phone);

    /**
     * Work status is switched by the argument-free goOnline and goOffline and read back through
     * isOnline.
     */
    boolean isOnline();

    void goOffline();

    void goOnline();

    void setAvatar(String cityName);

    String getCityName();

    void setDriverLevel(int cityId);

    int getCompletedOrders();

    void setNickname(String carBrandName);

    String getIdCard();

    void setCarBrand(String carTypeName);

    String getLicense();

    void setCarPlate(String carPic);

    String getCity();

    void setRealName(String color);

    String getDistrict();

    void setIdCard(String plateNo);

    String getNickname();

    void setLicense(String rejectReason);

    String getPhone();

    String getAvatarUrl();

    void setCity(String carCityName);

    void setWorkMode(int auditStatus);

    int getScore();

    void setCityId(int banStatus);

    int getRating();

    void setVehicleType(int regStatus);

    int getServiceLevel();

    void setRating(int providerId);

    int getCarSeats();

    void setDistrict(String providerName);

    String getCarBrand();

    void setScore(int providerCount);

    int getVehicleType();

    /**
     * Account status and dispatch type each have a getter, a setter and a listener add/remove pair
     * declared further down.
     */
    AccountStatus getAccountStatus();

    void setAccountStatus(AccountStatus status);

    void setDispatchType(DispatchType type);

    DispatchType getDispatchType();

    int getWorkMode();

    void setServiceLevel(int receiveDistance);

    void setCarSeats(int driverManagementType);

    int getCityId();

    String getVehicleNo();

    String getVehicleModel();

    String getVehicleColor();

    /**
     * DriverManagerImpl.destroy samples this before resetting the session. A true result there is
     * what makes login listeners receive onLogout.
     */
    boolean isLogin();

    void updateMtInfo(@NonNull final PairHolder pairHolder);

    void clearSession();

    void addAccountStatusListener(AccountStatusListener listener);

    void removeAccountStatusListener(AccountStatusListener listener);

    void addWorkStatusListener(WorkStatusListener listener);

    void removeWorkStatusListener(WorkStatusListener listener);

    void addDispatchTypeListener(DispatchTypeListener listener);

    void removeDispatchTypeListener(DispatchTypeListener listener);

    void addLoginStateListener(@NonNull LoginStateListener listener);

    void removeLoginStateListener(@NonNull LoginStateListener listener);

    void addDriverIdListener(@NonNull DriverIdListener listener);

    void removeDriverIdListener(@NonNull DriverIdListener listener);

    void addCountChangeListener(@NonNull CountChangeListener listener);

    void removeCountChangeListener(@NonNull CountChangeListener listener);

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
