/*
 * Bridges location config into the LBS traffic fetcher and its stored preferences. updateConfig
 * copies the two navigation strategies from a LocationConfig into a new TrafficConfig, installs it
 * on the LbsTrafficConfigFetcher singleton and saves each strategy to SdkPreferences. init reads
 * both values back into the fetcher's current config. The keys "map_sdk_type" and
 * "location_provider_type" are shared by both paths, so they must stay in step. Fetcher and
 * preference calls are inlined with their own PatchProxy checks, each using that class's redirect
 * field.
 */
package com.meituan.qcs.r.android.horn;

import android.content.Context;

import com.meituan.qcs.android.lbsconfig.LbsTrafficConfigFetcher;
import com.meituan.qcs.android.lbsconfig.config.TrafficConfig;
import com.meituan.qcs.android.lbsconfig.tools.SdkPreferences;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.config.communication.ILbsConfig;
import com.meituan.qcs.r.module.config.model.LocationConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ILbsConfigImpl implements ILbsConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ILbsConfigImpl() {
    }

    @Override
    public final void updateConfig(Context context, LocationConfig locationConfig) {
        Object[] args = new Object[]{context, locationConfig};
        ChangeQuickRedirect changeQuickRedirect = ILbsConfigImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fb6f6943b75a6b76e9d3f3a8a144c53d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fb6f6943b75a6b76e9d3f3a8a144c53d");
            return;
        }
        // A null config changes nothing: the fetcher keeps its current TrafficConfig and no
        // preference is written.
        if (locationConfig == null) {
            return;
        }
        // Only the two strategy fields are copied, so every other TrafficConfig field keeps its
        // constructor default and replaces whatever the old config held.
        TrafficConfig trafficConfig = new TrafficConfig();
        trafficConfig.navLocationStrategy = locationConfig.navLocationStrategy;
        trafficConfig.navStrategy = locationConfig.navStrategy;
        LbsTrafficConfigFetcher fetcher = LbsTrafficConfigFetcher.getInstance();
        Object[] fetcherArgs = new Object[]{context, trafficConfig};
        ChangeQuickRedirect fetcherRedirect = LbsTrafficConfigFetcher.changeQuickRedirect;
        // If the fetcher's own method is patched, dispatching to it ends updateConfig here, and
        // neither preference below is written by this method.
        if (PatchProxy.isSupport(fetcherArgs, fetcher, fetcherRedirect, false, "70317910c61b72862508c4b5b08c972f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fetcherArgs, fetcher, fetcherRedirect, false, "70317910c61b72862508c4b5b08c972f");
            return;
        }
        // The new config replaces the fetcher's reference instead of being merged into the old
        // one.
        fetcher.trafficConfig = trafficConfig;
        // Persist both strategies so they can be restored on the next start
        SdkPreferences locationPreferences = SdkPreferences.getInstance(context);
        int navLocationStrategy = trafficConfig.navLocationStrategy;
        Object[] locationArgs = new Object[]{navLocationStrategy};
        ChangeQuickRedirect locationRedirect = SdkPreferences.changeQuickRedirect;
        // A patch for the location write replaces only its putInt and does not stop the map write
        // below.
        if (PatchProxy.isSupport(locationArgs, locationPreferences, locationRedirect, false, "fadbac4bd251fd43e24f51994be3cd66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(locationArgs, locationPreferences, locationRedirect, false, "fadbac4bd251fd43e24f51994be3cd66");
        } else {
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so a read made right after already sees the value.
            locationPreferences.preferences.edit().putInt("location_provider_type", navLocationStrategy).apply();
        }
        SdkPreferences mapPreferences = SdkPreferences.getInstance(context);
        int navStrategy = trafficConfig.navStrategy;
        Object[] mapArgs = new Object[]{navStrategy};
        ChangeQuickRedirect mapRedirect = SdkPreferences.changeQuickRedirect;
        // Unlike the location write, a patch here returns from updateConfig, though this is
        // already the last step.
        if (PatchProxy.isSupport(mapArgs, mapPreferences, mapRedirect, false, "c21bc5afa0fc10eab7dee817355ad46d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(mapArgs, mapPreferences, mapRedirect, false, "c21bc5afa0fc10eab7dee817355ad46d");
            return;
        }
        mapPreferences.preferences.edit().putInt("map_sdk_type", navStrategy).apply();
    }

    /**
     * Both getters return 2 no matter what was stored; 2 is also the default that init uses when a
     * preference is missing.
     */
    @Override
    public final int getNavStrategy() {
        return 2;
    }

    @Override
    public final int getNavLocationStrategy() {
        return 2;
    }

    @Override
    public final void init(Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = ILbsConfigImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "184d6393c4a1dd5b748b5554668e315f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "184d6393c4a1dd5b748b5554668e315f");
            return;
        }
        LbsTrafficConfigFetcher fetcher = LbsTrafficConfigFetcher.getInstance();
        Object[] fetcherArgs = new Object[]{context};
        ChangeQuickRedirect fetcherRedirect = LbsTrafficConfigFetcher.changeQuickRedirect;
        // A patched fetcher init returns before the cache is read, so this method leaves the
        // fetcher's trafficConfig untouched.
        if (PatchProxy.isSupport(fetcherArgs, fetcher, fetcherRedirect, false, "842c78acc146bf03eb7611fda7c2fb52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fetcherArgs, fetcher, fetcherRedirect, false, "842c78acc146bf03eb7611fda7c2fb52");
            return;
        }
        // Restore the cached strategies into the current traffic config
        SdkPreferences mapPreferences = SdkPreferences.getInstance(context);
        // This 2 is the default handed to a patched read, and the unpatched path passes the same 2
        // to getInt. A first start with nothing saved therefore yields map 2 and location 2.
        Object[] mapArgs = new Object[]{2};
        ChangeQuickRedirect mapRedirect = SdkPreferences.changeQuickRedirect;
        int navStrategy;
        if (PatchProxy.isSupport(mapArgs, mapPreferences, mapRedirect, false, "395d60ffd4487a6395e289407ab27a54", 4611686018427387904L)) {
            navStrategy = (Integer) PatchProxy.accessDispatch(mapArgs, mapPreferences, mapRedirect, false, "395d60ffd4487a6395e289407ab27a54");
        } else {
            navStrategy = mapPreferences.preferences.getInt("map_sdk_type", 2);
        }
        SdkPreferences locationPreferences = SdkPreferences.getInstance(context);
        Object[] locationArgs = new Object[]{2};
        ChangeQuickRedirect locationRedirect = SdkPreferences.changeQuickRedirect;
        int navLocationStrategy;
        if (PatchProxy.isSupport(locationArgs, locationPreferences, locationRedirect, false, "66919f241900f6706524bacd02d22551", 4611686018427387904L)) {
            navLocationStrategy = (Integer) PatchProxy.accessDispatch(locationArgs, locationPreferences, locationRedirect, false, "66919f241900f6706524bacd02d22551");
        } else {
            navLocationStrategy = locationPreferences.preferences.getInt("location_provider_type", 2);
        }
        // These writes go into the fetcher's existing trafficConfig object, so that object must
        // already exist when init runs.
        fetcher.trafficConfig.navLocationStrategy = navLocationStrategy;
        fetcher.trafficConfig.navStrategy = navStrategy;
        // For example, a saved map value of 1 and location value of 3 log "readCache-map:1;loc:3".
        Logger.info("LbsTrafficConfigFetcher", "readCache-map:" + navStrategy + ";loc:" + navLocationStrategy);
    }
}
