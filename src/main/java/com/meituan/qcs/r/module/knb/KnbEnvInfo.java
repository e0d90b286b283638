/*
 * Supplies the values that KnbEnv.EnvProvider asks for, each as a String: driver details, current
 * coordinates and city, device identifiers, and the app id, channel and device tag. Driver fields
 * are read from the current driver of the DriverManagerImpl singleton. Coordinates and city come
 * from the LocationStore singleton, and identifiers come from UUIDProvider, DeviceInfoUtils and
 * the provider registered with KnbManager. The last three values are fixed when the object is
 * constructed. The constructor and every getter except the last three first ask PatchProxy whether
 * a replacement is registered through the static changeQuickRedirect, and if so return the
 * dispatched result instead. Nothing is cached, so each call reads the singletons afresh.
 */
package com.meituan.qcs.r.module.knb;

import com.meituan.qcs.android.location.interceptor.city.CityInfo;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.module.toolkit.DeviceInfoUtils;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbEnv;

public final class KnbEnvInfo implements KnbEnv.EnvProvider {

    /**
     * Hook checked at the start of each guarded method; when PatchProxy.isSupport reports a match
     * for that method's key, the body below it is skipped and accessDispatch runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and returned unchanged by getAppId; channel and deviceTag below
     * follow the same pattern with their own getters.
     */
    private String appId;

    private String channel;

    private String deviceTag;

    public KnbEnvInfo(String appId, String channel, String deviceTag) {
        Object[] objArr = {appId, channel, deviceTag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the constructor call is dispatched, none of the three fields is assigned, so
        // getAppId, getDeviceTag and getChannel return Java's default of null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ee70e8dc943e26c8dd47ad859a4a092", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ee70e8dc943e26c8dd47ad859a4a092");
            return;
        }
        this.appId = appId;
        this.channel = channel;
        this.deviceTag = deviceTag;
    }

    @Override
    public final String getVehicleModel() {
        // Empty argument array because the getter takes no parameters; the same guard shape
        // repeats in each getter that follows.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6a080633d55cfde0dce8af6a9f1c05e9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6a080633d55cfde0dce8af6a9f1c05e9");
        }
        // No null check: getDriver() must return a driver here, otherwise a NullPointerException
        // reaches the caller. The same holds for every driver-based getter below.
        return DriverManagerImpl.getInstance().getDriver().getVehicleModel();
    }

    @Override
    public final String getCompletedOrders() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c9c760bd8cd3696fd703d27b26f1999", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7c9c760bd8cd3696fd703d27b26f1999");
        }
        // The order count is an int, rendered in plain decimal, so 128 becomes "128".
        return Integer.toString(DriverManagerImpl.getInstance().getDriver().getCompletedOrders());
    }

    @Override
    public final String getLatitude() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af41a8bc9e53482d5e74230b846d94f5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af41a8bc9e53482d5e74230b846d94f5");
        }
        // Double.toString gives the shortest decimal that round-trips, so 39.9042 stays "39.9042",
        // but magnitudes below 0.001 switch to exponent form, such as "1.0E-4". getLocation() must
        // not return null.
        return Double.toString(LocationStore.getInstance().getLocation().getLatitude());
    }

    @Override
    public final String getLongitude() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2b6c89ef780d0fb44aa20a2d82febf24", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2b6c89ef780d0fb44aa20a2d82febf24");
        }
        // Uses the same conversion as getLatitude; the two reads are separate calls, so they can
        // reflect different fixes if the stored location changes in between.
        return Double.toString(LocationStore.getInstance().getLocation().getLongitude());
    }

    @Override
    public final String getUuid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bdb9011c2aa108685218c0029e3d953c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bdb9011c2aa108685218c0029e3d953c");
        }
        return UUIDProvider.getUuid();
    }

    @Override
    public final String getCarPlate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9dd9b03195355d7fbaff87bdcda5a02b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9dd9b03195355d7fbaff87bdcda5a02b");
        }
        return DriverManagerImpl.getInstance().getDriver().getNickname();
    }

    @Override
    public final String getCityCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05a4a07b8e8a36e8e9431b60e5479d32", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05a4a07b8e8a36e8e9431b60e5479d32");
        }
        // Unlike the coordinate getters, this one tolerates a missing city: a null CityInfo gives
        // null instead of an exception.
        CityInfo cityInfo = LocationStore.getInstance().getCity();
        if (cityInfo != null) {
            return cityInfo.getCityCode();
        }
        return null;
    }

    @Override
    public final String getCityName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7d4d0e78ade38e9946dfd4b52a9d7e62", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7d4d0e78ade38e9946dfd4b52a9d7e62");
        }
        // Reads the city afresh rather than sharing getCityCode's lookup, so the code and the name
        // can differ if the stored city changes between the two calls.
        CityInfo cityInfo = LocationStore.getInstance().getCity();
        if (cityInfo != null) {
            return cityInfo.getCityName();
        }
        return null;
    }

    @Override
    public final String getUid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "309dcb0c5690e321e3bcc42918bc35a2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "309dcb0c5690e321e3bcc42918bc35a2");
        }
        // Returned exactly as the driver object holds it, with no conversion as in
        // getCompletedOrders.
        return DriverManagerImpl.getInstance().getDriver().getUid();
    }

    @Override
    public final String getFingerprint() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "721e80e8be99808f2cec0bf6d7e6ce34", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "721e80e8be99808f2cec0bf6d7e6ce34");
        }
        // Same source that KnbLocationModule.requestTwo uses for its fingerprint reply, so both
        // paths report one value.
        return KnbManager.getInstance().getProvider().getMTFingerPrint();
    }

    @Override
    public final String getUniqueId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1fc17af5e5bf87e74add7a89bcb70896", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1fc17af5e5bf87e74add7a89bcb70896");
        }
        return DeviceInfoUtils.getUniqueId();
    }

    /**
     * These three getters skip the PatchProxy check and return the constructor's values directly.
     */
    @Override
    public final String getAppId() {
        return this.appId;
    }

    @Override
    public final String getDeviceTag() {
        return this.deviceTag;
    }

    @Override
    public final String getChannel() {
        return channel;
    }
}
