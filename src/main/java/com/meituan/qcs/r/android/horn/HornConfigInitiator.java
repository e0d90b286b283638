/*
 * Starts and refreshes remote configuration. initConfig passes ConfigInitializer an anonymous
 * ConfigParams whose getters supply the executor, the context and fixed key, version, type and
 * secret strings, along with values read from the driver and location stores. refreshConfig only
 * asks the HornConfigFetcher singleton to register its callback, and DriverIdConfigRegistrar calls
 * it after a driver id change. Each method with a PatchProxy check returns the patched result when
 * a patch exists.
 */
package com.meituan.qcs.r.android.horn;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.android.location.interceptor.city.CityInfo;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.android.task.ExecutorPools;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.module.config.ConfigInitializer;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;

public final class HornConfigInitiator {
    /**
     * Holds the same string that getAppKey returns, but getAppKey uses the literal rather than
     * this field, so the two must be changed together.
     */
    public static final String configName = "qcsr_all";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initConfig(final Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = HornConfigInitiator.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "e704679f6f0036baa39a62cc90168135", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "e704679f6f0036baa39a62cc90168135");
            return;
        }
        // The getters that read the driver or location stores compute their value on every call
        // and cache nothing.
        ConfigInitializer.init(new ConfigInitializer.ConfigParams(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @NonNull
            @Override
            public final ExecutorService getExecutor() {
                // Shares the app-wide cached pool from ExecutorPools instead of creating a new
                // executor.
                return ExecutorPools.cachedExecutor;
            }

            @NonNull
            @Override
            public final Context getContext() {
                return context;
            }

            @NonNull
            @Override
            public final String getAppKey() {
                return "qcsr_all";
            }

            @NonNull
            @Override
            public final String getVendor() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "ff88263cabf64b7ff4e2ddc17ed9a037", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(args, this, redirect, false, "ff88263cabf64b7ff4e2ddc17ed9a037");
                }
                // The vendor value is the driver's seat count turned into text by String.valueOf,
                // so a count of 4 becomes "4".
                return String.valueOf(DriverManagerImpl.getInstance().getDriver().getCarSeats());
            }

            @NonNull
            @Override
            public final String getAppVersion() {
                return "2.5.32";
            }

            @NonNull
            @Override
            public final String getMtId() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "be8a389639dd321e52f67205bd080974", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(args, this, redirect, false, "be8a389639dd321e52f67205bd080974");
                }
                // The value reported as the MtId is the driver's vehicle number.
                return DriverManagerImpl.getInstance().getDriver().getVehicleNo();
            }

            @NonNull
            @Override
            public final String getAppType() {
                return "citytravel";
            }

            @NonNull
            @Override
            public final String getCityId() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "60835a1a726492eb1650a00bebc24575", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(args, this, redirect, false, "60835a1a726492eb1650a00bebc24575");
                }
                // When LocationStore has no city yet, this logs under the MApplication tag and
                // falls back to "0". A non-null CityInfo returns its code as is.
                CityInfo cityInfo = LocationStore.getInstance().getCity();
                if (cityInfo != null) return cityInfo.getCityCode();
                Logger.debug("MApplication", "ConfigInitiator: CacheCityInfo is null");
                return "0";
            }

            @NonNull
            @Override
            public final String getUserId() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "dc474d6f9ce73eacb1528f647b76218d", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(args, this, redirect, false, "dc474d6f9ce73eacb1528f647b76218d");
                }
                String userId = DriverManagerImpl.getInstance().getDriver().getUid();
                return userId;
            }

            @NonNull
            @Override
            public final String getAppSecret() {
                // The secret slot carries a path-like literal, fixed in code like the other
                // constant getters.
                return "common/config/androidForTaxi";
            }
        });
    }

    public static void refreshConfig(Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = HornConfigInitiator.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "31ae5e2a9e0cd7330a6471b405fb0c76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "31ae5e2a9e0cd7330a6471b405fb0c76");
            return;
        }
        // The context argument goes unused when no patch applies; refreshing only calls
        // registerHornCallback on the fetcher singleton.
        HornConfigFetcher.getInstance().registerHornCallback();
    }
}
