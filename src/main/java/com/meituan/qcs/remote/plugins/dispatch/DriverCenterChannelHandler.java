/*
 * Receives named messages routed to the "QcsrService" service through ServiceBridge. It turns each
 * Map payload into updates on the shared Driver held by DriverManagerImpl, or on the city held by
 * LocationStore, and then answers the callback with success(true). register() must run before any
 * message can arrive, because it is what adds an instance to the bridge. Each method first asks
 * PatchProxy whether quickRedirect takes over that call; if it does, the call is dispatched there
 * and the method body below is skipped.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.r.bean.user.DispatchType;
import com.meituan.qcs.r.bean.user.DriverInfo;
import com.meituan.qcs.r.bean.user.DriverStatus;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.location.city.CityInfo;
import com.meituan.qcs.location.city.CityInfoResult;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.r.plugins.jsonconvert.JsonConverter2;
import com.meituan.qcs.driver.user.Driver;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.MessageHandler;
import xservicekit.handler.MessageResult;

public final class DriverCenterChannelHandler implements MessageHandler<Boolean> {

    /**
     * Tag passed to every Logger.trace call in this handler.
     */
    private static final String CHANNEL_NAME = "Flutter-QcsrPageChannelService_DriverCenter";
    /**
     * Static redirect slot read by every method; while PatchProxy.isSupport rejects it, the normal
     * bodies run.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public String service() {
        // The bridge routes to this handler by this service name, alongside the message names
        // below.
        return "QcsrService";
    }

    @Override
    public List<String> handleMessageNames() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf18cee5597dd6739efdac0f61dace19", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf18cee5597dd6739efdac0f61dace19");
        }
        // These names must match the switch cases in onMethodCall; a name listed here without a
        // case is logged and answered with true, but its callback is never called.
        List<String> arrayList = new ArrayList<>();
        arrayList.add("driverStatusInfoChange");
        arrayList.add("driverInfoChange");
        arrayList.add("driverWorkStatusChange");
        arrayList.add("driverDispatchTypeChange");
        arrayList.add("driverCurrentLocationChange");
        return arrayList;
    }

    @Override
    public boolean onMethodCall(String name, Map args, MessageResult<Boolean> callback) {
        Object[] objArr = {name, args, callback};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7e5f18ed8172c5593c9dc712a3f184c0", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7e5f18ed8172c5593c9dc712a3f184c0");
        }
        // Each call is traced before dispatch, so unmatched names still show up in the log.
        Logger.trace(CHANNEL_NAME, "methodCall,name:" + name);
        // A switch on a String throws NullPointerException when name is null.
        switch (name) {
            case "driverStatusInfoChange":
                handleSaveDriverStatus(args, callback);
                break;
            case "driverInfoChange":
                handleSaveDriverInfo(args, callback);
                break;
            case "driverWorkStatusChange":
                handleWorkStatusChange(args, callback);
                break;
            case "driverDispatchTypeChange":
                handleDriverDispatchType(args, callback);
                break;
            case "driverCurrentLocationChange":
                handleCurrentLocationChange(args, callback);
                break;
        }
        // True is returned for every name, matched or not; the actual reply goes through callback
        // inside each handler.
        return true;
    }

    @Override
    public Object getContext() {
        // No context is kept; setContext ignores its argument.
        return null;
    }

    @Override
    public void setContext(Object obj) {
    }

    public static void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // The target is null because register is static.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "570b2f7ac19c78d5241a3bdb99c29fb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "570b2f7ac19c78d5241a3bdb99c29fb5");
        } else {
            // Each call adds a fresh handler instance to the bridge singleton.
            ServiceBridge.getInstance().addHandler(new DriverCenterChannelHandler());
        }
    }

    private void handleSaveDriverStatus(Map args, MessageResult<Boolean> callback) {
        Object[] objArr = {args, callback};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d03c36a78084ba2d1ef8ae768ca4a688", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d03c36a78084ba2d1ef8ae768ca4a688");
            return;
        }
        // The payload map is converted to a DriverStatus, and its fields are copied onto the
        // single shared Driver in place, so other readers of DriverManagerImpl see the change at
        // once.
        DriverStatus driverStatus = JsonConverter2.fromMap(args, DriverStatus.class);
        Logger.trace(CHANNEL_NAME, "handleSaveDriverStatus.driverStatus:" + driverStatus.driverId);
        Driver driver = DriverManagerImpl.getInstance().getDriver();
        driver.setUid(driverStatus.driverId);
        driver.setDispatchType(DispatchType.convertToDispatchType(driverStatus.dispatchType));
        driver.setServiceLevel(driverStatus.receiveDistance);
        driver.setWorkMode(driverStatus.auditStatus);
        driver.setCityId(driverStatus.newBanStatus);
        driver.setVehicleType(driverStatus.regStatus);
        // The account status is derived from three fields together, not from any single one.
        driver.setAccountStatus(AccountStatus.valueOf(driverStatus.regStatus, driverStatus.auditStatus, driverStatus.newBanStatus));
        driver.setCompassFlag(driverStatus.compassFlag);
        driver.setCompassRemindStatus(driverStatus.compassRemindStatus);
        driver.setCompassBannerFlag(driverStatus.compassBannerFlag);
        driver.setAgreementSigned(driverStatus.agreementSigned);
        // Without usingProviderInfo the rating setter is skipped, so the Driver keeps whatever
        // rating it already had.
        if (driverStatus.usingProviderInfo != null) {
            driver.setRating(driverStatus.usingProviderInfo.providerId);
        }
        // A workStatus of 0 takes the driver offline; any other value, such as 1 or 2, takes it
        // online.
        if (driverStatus.workStatus == 0) {
            driver.goOffline();
        } else {
            driver.goOnline();
        }
        driver.setScore(driverStatus.canSelectProviderSize);
        // The reply is sent only after every setter has run; if any step throws, the callback is
        // never answered.
        callback.success(true);
    }

    private void handleSaveDriverInfo(Map args, MessageResult<Boolean> callback) {
        Object[] objArr = {args, callback};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "74c6b45387751370e08aac2a63eb5285", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "74c6b45387751370e08aac2a63eb5285");
            return;
        }
        // The payload is converted to a DriverInfo, and each setter below copies one of its fields
        // onto the shared Driver.
        DriverInfo driverInfo = JsonConverter2.fromMap(args, DriverInfo.class);
        Logger.trace(CHANNEL_NAME, "handleSaveDriverInfo.infoName:" + driverInfo.driverName);
        Driver driver = DriverManagerImpl.getInstance().getDriver();
        driver.setMtid(driverInfo.driverName);
        driver.setRealName(driverInfo.color);
        driver.setDriverLevel(driverInfo.cityId);
        driver.setCarBrand(driverInfo.carTypeName);
        driver.setCarPlate(driverInfo.carPic);
        driver.setNickname(driverInfo.carBrandName);
        driver.setMtToken(driverInfo.portrait);
        driver.setAvatar(driverInfo.cityName);
        driver.setCity(driverInfo.carCityName);
        driver.setCompanyCode(driverInfo.phone);
        driver.setIdCard(driverInfo.plateNo);
        driver.setCarSeats(driverInfo.driverManagementType);
        driver.setJobNumber(driverInfo.jobNumber);
        driver.setPlatform(driverInfo.platform);
        // Success is reported only after all fourteen setters have run.
        callback.success(true);
    }

    /**
     * Reads "workStatus" as an Integer; if the key is missing, unboxing null throws
     * NullPointerException, and a non-Integer value throws ClassCastException, in both cases
     * before the callback is answered.
     */
    private void handleWorkStatusChange(Map args, MessageResult<Boolean> callback) {
        Object[] objArr = {args, callback};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "225ce10cd5762dcc59450620558f0b42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "225ce10cd5762dcc59450620558f0b42");
            return;
        }
        // a work status of 0 means the driver is working
        boolean workOn = ((Integer) args.get("workStatus")).intValue() == 0;
        Logger.trace(CHANNEL_NAME, "handleWorkStatusChange workOn:" + workOn);
        // workOn is true only for status 0, and that branch calls goOffline, the same mapping as
        // in handleSaveDriverStatus; any other status calls goOnline.
        if (workOn) {
            DriverManagerImpl.getInstance().getDriver().goOffline();
        } else {
            DriverManagerImpl.getInstance().getDriver().goOnline();
        }
        callback.success(true);
    }

    private void handleDriverDispatchType(Map args, MessageResult<Boolean> callback) {
        Object[] objArr = {args, callback};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d18ea91c274199a02f27651e87610f82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d18ea91c274199a02f27651e87610f82");
            return;
        }
        // A non-String value throws ClassCastException; a missing key passes null on to
        // convertToDispatchType.
        String dispatchType = (String) args.get("dispatchType");
        Logger.trace(CHANNEL_NAME, "handleDriverDispatchType,dispatchType:" + dispatchType);
        DispatchType type = DispatchType.convertToDispatchType(dispatchType);
        // Only the dispatch type changes here; the rest of the Driver is left as it was.
        DriverManagerImpl.getInstance().getDriver().setDispatchType(type);
        callback.success(true);
    }

    private void handleCurrentLocationChange(Map args, MessageResult<Boolean> callback) {
        Object[] objArr = {args, callback};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "481bb31920caafb08d8937b29f6c341f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "481bb31920caafb08d8937b29f6c341f");
            return;
        }
        // A new CityInfo is filled on each call rather than updating the stored one.
        CityInfo cityInfo = new CityInfo();
        // String.valueOf accepts any type, so a numeric 42 becomes "42", and a missing key becomes
        // the text "null" rather than a null reference.
        cityInfo.cityId = String.valueOf(args.get("cityId"));
        Logger.trace(CHANNEL_NAME, "handleCurrentLocationChange,:" + cityInfo.cityId);
        cityInfo.cityName = (String) args.get("cityName");
        // The value is cast without a type check, so a non-Boolean value throws
        // ClassCastException.
        cityInfo.isOpen = (Boolean) args.get("isOpen");
        // The store's city is replaced with a new CityInfoResult wrapping this CityInfo.
        LocationStore.getInstance().setCity(new CityInfoResult(cityInfo));
        // The location change is reported as a success once the store holds the new city.
        callback.success(true);
    }
}
