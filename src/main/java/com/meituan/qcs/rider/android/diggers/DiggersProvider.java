/*
 * Sets up two reporting components from one static init call. It first gives Carrier an AppInfo
 * whose getters read the driver's uid live and lazily cache three lookups. It then pushes similar
 * values into the DiggersManager singleton. A login listener keeps the uid current, and a UUID
 * subscription re-sets the value passed to setAppVersion. DiggersManager.init runs last, after
 * these setters, and is given a network call factory built from RealCallClient's client.
 */
package com.meituan.qcs.rider.android.diggers;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.channel.ChannelUtils;
import com.meituan.qcs.carrier.AppInfo;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.diggers.DiggersManager;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.network.realcall.RealCallClient;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.driver.user.Driver;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;

import rx.Observable;
import rx.Subscriber;

/**
 * diggers 初始化
 */
public final class DiggersProvider {
    private static final String TAG = "DiggersProvider";

    /**
     * Passed to every PatchProxy.isSupport check in this class; when that check succeeds, the
     * method's work goes to PatchProxy.accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each call registers another AppInfo with Carrier, adds another login listener and opens
     * another UUID subscription, so repeated calls stack listeners rather than replacing them.
     */
    public static void init(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "599bef5926752b9e78ad4765b456e5d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "599bef5926752b9e78ad4765b456e5d7");
            return;
        }
        // The driver is captured here only to attach the login listener; every getter and setter
        // below looks the driver up again through DriverManagerImpl at the moment it runs.
        final Driver driver = DriverManagerImpl.getInstance().getDriver();
        // The anonymous AppInfo closes over context, so its ChannelUtils lookups keep using the
        // Context given to init.
        Carrier.init(context, new AppInfo(){
            //缓存配置信息
            private volatile String uuid;
            // The cache fields are volatile so a value stored by one thread is seen by others; two
            // threads that both find a field empty just repeat the lookup.
            private volatile String mtHash;
            private volatile String channel;
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            @Nullable
            public final String getUid() {
                //返回uid
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e264e297093dbdbe70f08a991b0483f", 4611686018427387904L))
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e264e297093dbdbe70f08a991b0483f");
                // Not cached, unlike the other getters, so the result follows whichever driver is
                // current at call time.
                return DriverManagerImpl.getInstance().getDriver().getUid();
            }

            @Override
            @Nullable
            public final String getAppVersion() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5076a69b02ebd4bed606919068c23d1b", 4611686018427387904L))
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5076a69b02ebd4bed606919068c23d1b");
                // A null or empty cache triggers a fetch; if UUIDProvider returns empty again, the
                // field stays empty and the next call tries again.
                if (TextUtils.isEmpty(uuid)) {
                    uuid = UUIDProvider.getUuid();
                }
                return uuid;
            }

            @Override
            @Nullable
            public final String getChannel() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89d6944969e7900cb9c0260f08ff4999", 4611686018427387904L))
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89d6944969e7900cb9c0260f08ff4999");
                //返回渠道信息
                if (TextUtils.isEmpty(channel)) {
                    // Same caching rule as the UUID: fetched on first use and refetched while the
                    // stored value is null or empty.
                    channel = ChannelUtils.getChannel(context);
                }
                return channel;
            }

            @Override
            @Nullable
            public final String getDeviceId() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "589ca703ef2f0e299458771e4234b120", 4611686018427387904L))
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "589ca703ef2f0e299458771e4234b120");
                //返回渠道包中的 mthash
                if (TextUtils.isEmpty(mtHash)) {
                    // Read from the channel data under the key "mthash" and cached under the same
                    // empty-check rule.
                    mtHash = ChannelUtils.getValue(context, "mthash");
                }
                return mtHash;
            }
        });
        //基本信息与 Carrier 初始化时的 AppInfo 一致
        DiggersManager.getInstance().setChannel(ChannelUtils.getChannel(context));
        DiggersManager.getInstance().setCityId(ChannelUtils.getValue(context, "mthash"));
        // Snapshot of the uid at init time; only a later login replaces it, through the listener
        // below.
        DiggersManager.getInstance().setUid(DriverManagerImpl.getInstance().getDriver().getUid());
        DiggersManager.getInstance().setAppVersion(UUIDProvider.getUuid());
        //登录监听
        driver.addLoginStateListener(new LoginStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onLogin() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c8bfeb9e37a419c482255ba4c53e52d2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c8bfeb9e37a419c482255ba4c53e52d2");
                    return;
                }
                Logger.trace(TAG, "DiggersProvider onLogin");
                // The uid is read fresh from DriverManagerImpl here, not from the captured driver.
                DiggersManager.getInstance().setUid(DriverManagerImpl.getInstance().getDriver().getUid());
            }

            // Logout does not clear anything, so DiggersManager keeps the last uid it was given.
            @Override
            public final void onLogout() {

            }

            @Override
            public final void onLogCancel() {
            }

            @Override
            public final void onLogUpdate() {
            }
        });
        Observable<String> uuidObservable = UUIDProvider.getUuidObservable();
        // The emitted value itself is not used; onNext re-reads UUIDProvider.getUuid() instead.
        uuidObservable.subscribe(new Subscriber<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCompleted() {

            }

            // Errors on the UUID stream are dropped, leaving whatever value was set during init.
            @Override
            public final void onError(Throwable throwable) {

            }

            @Override
            public final void onNext(String s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "9da12f5a2510809dc5a5d10d51063b08", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "9da12f5a2510809dc5a5d10d51063b08");
                } else {
                    DiggersManager.getInstance().setAppVersion(UUIDProvider.getUuid());
                }
            }
        });
        DiggersManager.getInstance().disableDebug(false);
        // Runs after every setter and both registrations above.
        DiggersManager.getInstance().init(context,NVNetworkCallFactory.create(RealCallClient.getInstance().getClient()));
    }
}
