/*
 * Supplies the statistics library with the device, channel, user, location and city values it
 * attaches to reports, by implementing IEnvironment. Each value is read fresh on every call from a
 * shared source: DeviceInfoUtils, ChannelReader on the application context, the driver singleton,
 * the login service found through ServiceLocator, or LocationStore. Most getters first ask
 * PatchProxy whether patchRedirect holds a replacement for that method, and if so they return its
 * result instead of running the body. Three getters (getMno, getPushId, getPs) return null with no
 * patch check, and getLch reuses getAppName.
 */
package com.meituan.qcs.carrier.android.report;

import android.content.Context;

import com.meituan.android.common.channel.ChannelReader;
import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.qcs.android.location.interceptor.city.CityInfo;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginService;
import com.meituan.qcs.module.toolkit.DeviceInfoUtils;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StatisticsEnvironment implements IEnvironment {

    private static final String TAG = "StatisticsEnvironment";
    /**
     * Shared by every instance; each guarded getter passes it to PatchProxy together with its own
     * key string, and PatchProxy decides from it whether that getter is redirected.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final String getImsi() {
        Object[] objArr = new Object[0];
        // The key string identifies this method to PatchProxy, and the empty argument array
        // matches the no-argument signature; the same pattern repeats in the other guarded
        // getters.
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "8e8c87fb5a2cf32021c4a64a1f8ff818", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "8e8c87fb5a2cf32021c4a64a1f8ff818");
        }
        // The reported value comes from DeviceInfoUtils.getImei.
        return DeviceInfoUtils.getImei();
    }

    @Override
    public final String getCh() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "6bf9e2f7bfb9547eb19ea87bc802fbba", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "6bf9e2f7bfb9547eb19ea87bc802fbba");
        }
        // The channel is read through the application-wide context, so it does not depend on any
        // activity being alive.
        return ChannelReader.getChannel(MApplication.getContext());
    }

    @Override
    public final String getAppName() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "9a3ebdae63d02cb7471b440e3934deb7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "9a3ebdae63d02cb7471b440e3934deb7");
        }
        return AppUtil.getApplicationName(MApplication.getContext());
    }

    @Override
    public final String getUid() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "f5e75f6131a94904f114def23875518e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "f5e75f6131a94904f114def23875518e");
        }
        // Read from the driver singleton on every call, so a change of driver shows up in the next
        // report without rebuilding this object.
        return DriverManagerImpl.getInstance().getDriver().getUid();
    }

    @Override
    public final String getLoginType() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "b172edac9746106b112f9a56ea17c578", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "b172edac9746106b112f9a56ea17c578");
        }
        // The login service is looked up on each call; when none is registered, the login type is
        // reported as an empty string rather than null.
        ILoginService iLoginService = ServiceLocator.getDefaultService(ILoginService.class);
        return iLoginService != null ? iLoginService.getModuleName() : "";
    }

    @Override
    public final String getMno() {
        return null;
    }

    @Override
    public final String getSubcid() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "d4a6ffb0a585ce03e7fe1900974117f8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "d4a6ffb0a585ce03e7fe1900974117f8");
        }
        Context context = MApplication.getContext();
        // 子渠道号，先走渠道类自身的补丁分发
        Object[] channelArgs = {context};
        // This second check is static (null target, true flag) and keyed to ChannelReader's own
        // redirect, so a patch on that class can supply the value before getChannelValue runs.
        if (PatchProxy.isSupport(channelArgs, null, ChannelReader.changeQuickRedirect, true, "53a96bc0e3b168b96a7777f3a13c1634", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(channelArgs, null, ChannelReader.changeQuickRedirect, true, "53a96bc0e3b168b96a7777f3a13c1634");
        }
        // Reads the entry stored under the mtsubchannel key from the same channel data that getCh
        // uses.
        return ChannelReader.getChannelValue(context, "mtsubchannel");
    }

    @Override
    public final String getPushId() {
        return null;
    }

    @Override
    public final String getLng() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "69b53d506a9c46f2285e021e37c97ae4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "69b53d506a9c46f2285e021e37c97ae4");
        }
        // The double longitude is turned into text with String.valueOf, for example 116.4 becomes
        // "116.4"; the code expects getLocation to return a non-null location.
        return String.valueOf(LocationStore.getInstance().getLocation().getLongitude());
    }

    @Override
    public final String getLat() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "0a7dde210813eb9f1dbeb840c9be851c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "0a7dde210813eb9f1dbeb840c9be851c");
        }
        // Formatted the same way as getLng, for example 39.9 becomes "39.9".
        return String.valueOf(LocationStore.getInstance().getLocation().getLatitude());
    }

    @Override
    public final String getCityId() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "2befff1fde22818a9aa8d0a89d7df868", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "2befff1fde22818a9aa8d0a89d7df868");
        }
        CityInfo city = LocationStore.getInstance().getCity();
        // With no known city the id is null, not an empty string as in getLoginType.
        if (city != null) {
            return city.getCityCode();
        }
        return null;
    }

    @Override
    public final String getPs() {
        return null;
    }

    @Override
    public final String getLch() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "ae21f1848edf0256e21c155e9e34e27b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "ae21f1848edf0256e21c155e9e34e27b");
        }
        // Returns the same value as getAppName and goes through getAppName's own patch check as
        // well.
        return getAppName();
    }
}
