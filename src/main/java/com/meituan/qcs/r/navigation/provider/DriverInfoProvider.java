/*
 * Answers DriverProvider queries from the current driver held by the DriverManagerImpl singleton.
 * The name comes from getMtid, the status from getVehicleType, and the phone from the driver's
 * nickname run through CarNumberEncryptor. Only the phone result is cached, so once a non-empty
 * value is stored, later nickname changes are not seen by this instance.
 */
package com.meituan.qcs.r.navigation.provider;

import android.text.TextUtils;

import com.meituan.qcs.r.navigation.provider.driver.DriverProvider;
import com.meituan.qcs.r.navigation.tools.CarNumberEncryptor;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 获取司机信息的Provider
 */
public final class DriverInfoProvider implements DriverProvider {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds the encrypted nickname that getDriverPhone returns; null until its first call.
     */
    private String cachedCityName;

    @Override
    public String getDriverName() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a8a1352a863e783286949fa1b344cfc4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a8a1352a863e783286949fa1b344cfc4");
        }
        // Read fresh on each call, so it follows whichever driver the manager currently holds.
        return DriverManagerImpl.getInstance().getDriver().getMtid();
    }

    @Override
    public int getDriverStatus() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0e5eb3f52333995eab81a3496e4cec74", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0e5eb3f52333995eab81a3496e4cec74")).intValue();
        }
        return DriverManagerImpl.getInstance().getDriver().getVehicleType();
    }

    @Override
    public String getDriverPhone() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "fe50fa9d69698133f69129ebf30e0d2a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "fe50fa9d69698133f69129ebf30e0d2a");
        }
        // A null or empty cache, including an empty encrypted result, triggers encryption again on
        // the next call.
        if ((TextUtils.isEmpty(cachedCityName))) {
            cachedCityName = CarNumberEncryptor.encryptCarNumber(DriverManagerImpl.getInstance().getDriver().getNickname());
        }
        return cachedCityName;
    }
}
