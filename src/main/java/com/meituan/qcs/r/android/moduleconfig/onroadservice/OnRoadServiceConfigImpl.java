/*
 * Exposes Horn remote-configuration values to the on-road service through the OnRoadServiceConfig
 * interface. Every getter except the icon one first asks Robust's PatchProxy whether the shared
 * static patchRedirect holds a hot patch for it. If so, it returns the patch's result. Otherwise
 * it reads one field from the config object held by the HornConfigFetcher singleton. The interval
 * and retry values are multiplied by 1000L before they are returned.
 */
package com.meituan.qcs.r.android.moduleconfig.onroadservice;

import com.meituan.qcs.r.android.R;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.service.OnRoadServiceConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OnRoadServiceConfigImpl implements OnRoadServiceConfig {

    // Robust hot-patch redirect; when a patch is loaded, calls are dispatched to it
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final boolean isLocationEnabled() {
        final Object[] objects = new Object[0];
        ChangeQuickRedirect redirectTarget = patchRedirect;
        // The false flag and the this argument mark an instance call, unlike the static
        // conversions elsewhere, which pass null and true.
        if (PatchProxy.isSupport(objects, this, redirectTarget, false, "0147b1c56608b83f42642706c0fbbb43", 4611686018427387904L)) {
            // The dispatched result is unboxed to a boolean, so a patch for this method must
            // return a Boolean or the cast fails.
            return (Boolean) PatchProxy.accessDispatch(objects, this,
                    redirectTarget, false, "0147b1c56608b83f42642706c0fbbb43");
        }
        // The config is looked up on each call rather than cached here, so this returns whatever
        // object the fetcher holds at that moment.
        return HornConfigFetcher.getInstance().getConfig().enableWsChannel;
    }

    @Override
    public final boolean isUploadEnabled() {
        final Object[] objects = new Object[0];
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (PatchProxy.isSupport(objects, this, redirectTarget, false, "cf72d37a21593a505aaee7d17de1da06", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this,
                    redirectTarget, false, "cf72d37a21593a505aaee7d17de1da06");
        }
        return HornConfigFetcher.getInstance().getConfig().workOffLocUpload;
    }

    @Override
    public final long getIntervalMillis() {
        final Object[] objects = new Object[0];
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (PatchProxy.isSupport(objects, this, redirectTarget, false, "0fd22e0a2975247a820b0eac9018be79", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objects, this,
                    redirectTarget, false, "0fd22e0a2975247a820b0eac9018be79");
        }
        // The long literal makes the multiply run in long arithmetic, so a configured 30 comes
        // back as 30000.
        return HornConfigFetcher.getInstance().getConfig().workOffContinuesUploadInterval * 1000L;
    }

    @Override
    public final boolean isForegroundAllowed() {
        final Object[] objects = new Object[0];
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (PatchProxy.isSupport(objects, this, redirectTarget, false, "a7f9f674d559e838a2371f5968f37333", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this,
                    redirectTarget, false, "a7f9f674d559e838a2371f5968f37333");
        }
        // This reads the same workOffLocUpload flag as isUploadEnabled, so the two answers match
        // unless a patch overrides one of them.
        return HornConfigFetcher.getInstance().getConfig().workOffLocUpload;
    }

    @Override
    public final long getTimeoutMillis() {
        final Object[] objects = new Object[0];
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (PatchProxy.isSupport(objects, this, redirectTarget, false, "6bc700110a8d6fa8b35aea488b2d2ac2", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objects, this,
                    redirectTarget, false, "6bc700110a8d6fa8b35aea488b2d2ac2");
        }
        // The off-work upload period, in minutes, returned unscaled.
        return HornConfigFetcher.getInstance().getConfig().workOffLocUploadMin;
    }

    @Override
    public final long getRetryDelayMillis() {
        final Object[] objects = new Object[0];
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (PatchProxy.isSupport(objects, this, redirectTarget, false, "32f0605269e5e9f9ca5f1b4f552ce8fd", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objects, this,
                    redirectTarget, false, "32f0605269e5e9f9ca5f1b4f552ce8fd");
        }
        // This uses the same ×1000 scaling as getIntervalMillis but reads
        // workOffContinueUploadPeriod, so a configured 60 becomes 60000.
        return HornConfigFetcher.getInstance().getConfig().workOffContinueUploadPeriod * 1000L;
    }

    @Override
    public final int getNotificationSmallIcon() {
        // This getter has no PatchProxy check, unlike the other getters, and returns the resource
        // id directly.
        return R.drawable.ic_push_icon;
    }

}
