/*
 * Gives the metrics library identity, build, account and location values by overriding its config
 * getters. It reads them from the same sources AppInfoProvider uses, but reports some under
 * different names. Each getter looks its value up live on every call, using the context stored at
 * construction for the UUID, channel, meta-data and string resources. getStrategy hands back a new
 * MetricsStrategy, so crashes seen through the metrics config face the same blacklist and TTS
 * checks as those from the crash reporter. Every method first defers to the patch redirect when
 * one takes the call.
 */
package com.meituan.qcs.r.android.metrics;

import android.content.Context;

import com.meituan.android.common.channel.ChannelUtils;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.qcs.android.location.interceptor.city.CityInfo;
import com.meituan.qcs.r.android.R;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.snare.CrashStrategy;
import com.meituan.uuid.UuidManager;

public final class MetricsEnvironment extends MetricsConfig {
    /**
     * When a redirect is assigned here and supports a method, that method returns the redirect's
     * result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MetricsEnvironment";
    /**
     * Kept for the object's lifetime and read by the UUID, channel, meta-data and resource
     * getters.
     */
    private Context context;

    public MetricsEnvironment(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If the redirect takes over construction, this body returns before storing the context,
        // and the field stays null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b6b74c248a9ddd0166828b5bf5ff49d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b6b74c248a9ddd0166828b5bf5ff49d1");
            return;
        }
        this.context = context;
    }

    /**
     * This is the same device UUID that AppInfoProvider reports as its report key.
     */
    @Override // com.meituan.metrics.config.MetricsConfig
    public final String getUuid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01a4e2a22143def4bf8cce07fa7113b3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01a4e2a22143def4bf8cce07fa7113b3");
        }
        return UuidManager.getInstance().getUuid(this.context);
    }

    @Override // com.meituan.metrics.config.MetricsConfig
    public final String getChannel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "87ecd5eea33d354dca5fa99e438689cf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "87ecd5eea33d354dca5fa99e438689cf");
        }
        return ChannelUtils.getChannel(this.context);
    }

    /**
     * The perf_token and perf_key resources are exactly the values AppInfoProvider returns from
     * getReportVersion and getAppName.
     */
    @Override // com.meituan.metrics.config.MetricsConfig
    public final String getPerfToken() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f4493de8a486e7d41d0fb1312907f883", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f4493de8a486e7d41d0fb1312907f883");
        }
        return this.context.getResources().getString(R.string.perf_token);
    }

    @Override // com.meituan.metrics.config.MetricsConfig
    public final String getPerfKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dd4904c6887792ed9b82e7496d833f13", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dd4904c6887792ed9b82e7496d833f13");
        }
        return this.context.getResources().getString(R.string.perf_key);
    }

    /**
     * The account id is the driver's vehicle number, not the driver uid that AppInfoProvider puts
     * under driverId in its extra JSON.
     */
    @Override // com.meituan.metrics.config.MetricsConfig
    public final String getAccountId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "784888aa05a28bea96fdd341fae648d4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "784888aa05a28bea96fdd341fae648d4");
        }
        return DriverManagerImpl.getInstance().getDriver().getVehicleNo();
    }

    /**
     * The hash is read from manifest meta-data under the key "mthash".
     */
    @Override // com.meituan.metrics.config.MetricsConfig
    public final String getHash() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d3d3569432c694090aed8b8181dfee4b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d3d3569432c694090aed8b8181dfee4b");
        }
        return ChannelUtils.getMetaValue(this.context, "mthash");
    }

    @Override // com.meituan.metrics.config.MetricsConfig
    public final long getCityCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2f3dedecfe4067a7440782f13e5af59b", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2f3dedecfe4067a7440782f13e5af59b")).longValue();
        }
        // The city code comes from the location store's current city and is parsed to a long by
        // CityIdUtils. It is 0L until a city is known.
        CityInfo city = LocationStore.getInstance().getCity();
        if (city != null) {
            return CityIdUtils.parseLong(city.getCityCode());
        }
        return 0L;
    }

    /**
     * A new MetricsStrategy is built on each call, so each caller gets its own instance and its
     * own lock.
     */
    @Override // com.meituan.metrics.config.MetricsConfig
    public final CrashStrategy getStrategy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aed2a65a3bc8a3b0876f2830fd04504f", 4611686018427387904L)) {
            return (CrashStrategy) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aed2a65a3bc8a3b0876f2830fd04504f");
        }
        return new MetricsStrategy();
    }
}
