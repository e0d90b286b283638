/*
 * Keeps one process-wide TrafficConfig and mirrors its two navigation strategy fields to
 * SdkPreferences. loadCache(Context) copies the stored map SDK type and location provider type
 * into the held config. loadCache(Context, TrafficConfig) swaps in a new config and writes those
 * two fields back to preferences. The constructor, getInstance and both loadCache overloads first
 * offer the call to PatchProxy and skip their own body when it is taken.
 */
package com.meituan.qcs.android.lbsconfig;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.android.lbsconfig.config.TrafficConfig;
import com.meituan.qcs.android.lbsconfig.tools.SdkPreferences;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * This class holds a {@link TrafficConfig} and keeps it in the local cache.
 * <p/>
 * 流量配置获取
 *
 */
public final class LbsTrafficConfigFetcher {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "LbsTrafficConfigFetcher";

    /**
     * 配置
     */
    public TrafficConfig trafficConfig;

    /**
     * Private, so the only instance comes from InstanceHolder; it starts from a fresh
     * TrafficConfig unless the call is redirected.
     */
    private LbsTrafficConfigFetcher() {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false, "7bcf1909cb55629198fdcfa96af82026", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "7bcf1909cb55629198fdcfa96af82026");
            return;
        }
        trafficConfig = new TrafficConfig();
    }

    public static LbsTrafficConfigFetcher getInstance() {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(new Object[0], null, redirect, true, "744a347822ac6e3c1511198a4bce7427", 4611686018427387904L)
                ? (LbsTrafficConfigFetcher) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "744a347822ac6e3c1511198a4bce7427")
                : InstanceHolder.getInstance();
    }

    /**
     * 返回当前的流量配置
     */
    @NonNull
    public synchronized TrafficConfig getTrafficConfig() {
        // Returns the held object itself, so changes that loadCache(Context) later makes to it are
        // visible through references obtained earlier.
        return this.trafficConfig;
    }

    public void loadCache(final Context context) {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "842c78acc146bf03eb7611fda7c2fb52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "842c78acc146bf03eb7611fda7c2fb52");
            return;
        }
        // Both reads are given 2 as their argument. The results are written into the currently
        // held config object rather than into a new one.
        int map = SdkPreferences.getInstance(context).getMapSdkType(2);
        int loc = SdkPreferences.getInstance(context).getLocationProviderType(2);
        TrafficConfig config = this.trafficConfig;
        config.navLocationStrategy = loc;
        config.navStrategy = map;

        Logger.trace(TAG, "readCache-map:" + map + ";loc:" + loc);
    }

    public void loadCache(final Context context, TrafficConfig trafficConfig) {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, trafficConfig}, this, redirect, false, "70317910c61b72862508c4b5b08c972f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, trafficConfig}, this, redirect, false, "70317910c61b72862508c4b5b08c972f");
            return;
        }
        // The caller's object becomes the held config by reference. Only its navLocationStrategy
        // and navStrategy are persisted; other fields are not written here.
        this.trafficConfig = trafficConfig;
        SdkPreferences.getInstance(context).setLocationProviderType(trafficConfig.navLocationStrategy);
        SdkPreferences.getInstance(context).setMapSdkType(trafficConfig.navStrategy);
    }

    static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Built when InstanceHolder is first initialized, which happens on its first use, normally
         * the first non-redirected getInstance call.
         */
        private static LbsTrafficConfigFetcher instance = new LbsTrafficConfigFetcher();

        public InstanceHolder() {
        }

        public static LbsTrafficConfigFetcher getInstance() {
            return InstanceHolder.instance;
        }
    }

}
