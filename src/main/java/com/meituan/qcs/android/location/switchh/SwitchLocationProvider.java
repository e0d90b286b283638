/*
 * Forwards locations from one chosen LocationClient2, picked from a registry keyed by client id,
 * to this client's own dispatchLocation, and lets that source be swapped at run time. Providers
 * are registered with addProvider, then selectDefaultProvider or switchTo makes one the default
 * and attaches the shared listener to it. When the cached started flag is set, switchTo only marks
 * the target as pending and waits for its first location; only then does the shared listener move
 * from the old default to the target. The static accessors let the anonymous listeners read and
 * write the private fields. Each method, and the constructor, first hands the call to
 * PatchProxy.accessDispatch and skips its own body when PatchProxy.isSupport reports support.
 */
package com.meituan.qcs.android.location.switchh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.android.location.client.BaseLocationClient;
import com.meituan.qcs.android.location.client.LocationClient2;
import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.location.client.util.LogUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 热切换位置提供者
 * 在新的定位源返回一个定位为切换标志，然后停用前一个定位，使用新的定位定位
 */
public class SwitchLocationProvider extends BaseLocationClient {
    /**
     * Same literal that the constructor passes to BaseLocationClient.
     */
    public static final String PROVIDER_NAME = "switch";
    /**
     * Provider whose locations currently reach the shared listener; null until
     * selectDefaultProvider or switchTo picks one.
     */
    private LocationClient2 defaultProvider;
    /**
     * Target that switchTo is waiting on for a first location; nulled when that switch succeeds,
     * when cancelPendingSwitch runs, or when start() runs.
     */
    private LocationClient2 pendingProvider;
    /**
     * Registered providers keyed by getClientId(); adding a provider whose id is already present
     * replaces the earlier one.
     */
    private Map<String, LocationClient2> providers;
    /**
     * One listener instance shared across swaps, so it can be removed from the old default and
     * added to the new one.
     */
    private LocationListener2 listener;
    /**
     * Cached state: written only by isStarted() and reset to false by start(); read by isRunning()
     * and by switchTo to choose between an immediate and a deferred swap.
     */
    private boolean started;
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Static accessors through which the anonymous listeners reach private state and
     * dispatchLocation.
     */
    public static LocationClient2 getPendingProvider(SwitchLocationProvider switchLocationProvider) {
        return switchLocationProvider.pendingProvider;
    }

    /**
     * The second argument is ignored: pendingProvider is always set to null and null is returned.
     */
    public static LocationClient2 clearPendingProvider(SwitchLocationProvider switchLocationProvider, LocationClient2 locationClient2) {
        switchLocationProvider.pendingProvider = null;
        return null;
    }

    public static void deliverLocation(SwitchLocationProvider switchLocationProvider, QcsLocation qcsLocation) {
        switchLocationProvider.dispatchLocation(qcsLocation);
    }

    public static LocationClient2 getDefaultProvider(SwitchLocationProvider switchLocationProvider) {
        return switchLocationProvider.defaultProvider;
    }

    /**
     * Returns the stored value so the caller can use it in the same expression.
     */
    public static LocationClient2 setDefaultProvider(SwitchLocationProvider switchLocationProvider, LocationClient2 locationClient2) {
        switchLocationProvider.defaultProvider = locationClient2;
        return locationClient2;
    }

    public static LocationListener2 getListener(SwitchLocationProvider switchLocationProvider) {
        return switchLocationProvider.listener;
    }

    public SwitchLocationProvider(Context context) {
        super(context, "switch");
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "573ec7134f4b1c3cc26708b36bcad7be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "573ec7134f4b1c3cc26708b36bcad7be");
            return;
        }
        // Starts with no default or pending provider and an empty registry.
        this.defaultProvider = null;
        this.pendingProvider = null;
        this.providers = new HashMap();
        this.listener = new LocationListener2() {
            public static ChangeQuickRedirect changeRedirect;

            @Override // com.meituan.qcs.android.location.client.LocationListener2
            public final void onLocationChanged(@NonNull QcsLocation qcsLocation) {
                Object[] objArr2 = {qcsLocation};
                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "44384cf86f7465f210deb756569a427b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "44384cf86f7465f210deb756569a427b");
                } else {
                    // Hands the location to the enclosing instance's dispatchLocation.
                    SwitchLocationProvider.deliverLocation(SwitchLocationProvider.this, qcsLocation);
                }
            }
        };
    }

    /**
     * A null provider is ignored; otherwise it is stored under its client id.
     */
    public final void addProvider(LocationClient2 locationClient2) {
        Object[] objArr = {locationClient2};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5a39e06572fff125690082b2a9ed9b67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5a39e06572fff125690082b2a9ed9b67");
        } else if (locationClient2 == null) {
        } else {
            this.providers.put(locationClient2.getClientId(), locationClient2);
        }
    }

    /**
     * Takes effect only while no default is set; later calls return early, so an existing default
     * must be changed with switchTo. The name is looked up in providers, so the provider must be
     * registered with addProvider first.
     */
    public final void selectDefaultProvider(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e3a1351057aaacbbcded9a33f5902a44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e3a1351057aaacbbcded9a33f5902a44");
            return;
        }
        LocationClient2 locationClient2 = this.defaultProvider;
        if (locationClient2 != null) {
            return;
        }
        this.defaultProvider = this.providers.get(str);
        this.defaultProvider.addListener(this.listener);
        LogUtil2.logDebug("defaultProvider=" + String.valueOf(str));
    }

    /**
     * Returns false for an unknown name or for the current default. Example: with default "a" and
     * started false, switchTo("b") moves the shared listener from a to b at once and returns true;
     * with started true it only makes b pending and returns b.isStarted().
     */
    public final boolean switchTo(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "135b042b79101cf821555ef297febd22", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "135b042b79101cf821555ef297febd22")).booleanValue();
        }
        LogUtil2.logDebug("switchTo=" + String.valueOf(str));
        final LocationClient2 locationClient2 = this.providers.get(str);
        if (locationClient2 == null || locationClient2 == this.defaultProvider) {
            LogUtil2.logDebug("switch false by equals or provider is null. name=" + String.valueOf(str));
            return false;
        } else if (this.defaultProvider == null) {
            LogUtil2.logDebug("switch true by defaultProvider is null. name=" + String.valueOf(str));
            selectDefaultProvider(str);
            return true;
        } else if (!this.started) {
            this.defaultProvider.removeListener(this.listener);
            locationClient2.addListener(this.listener);
            this.defaultProvider = locationClient2;
            LogUtil2.logDebug("switch true by defaultProvider is not start. defaultProviderName=" + this.defaultProvider.getClientId() + " name=" + str);
            return true;
        } else {
            LogUtil2.logDebug("switch starting name=" + String.valueOf(str));
            // An earlier pending target is dropped first, so at most one switch is pending; the
            // target then gets this client's locationOption before its one-shot listener is
            // attached.
            cancelPendingSwitch(null);
            this.pendingProvider = locationClient2;
            locationClient2.setLocationOption(this.locationOption);
            // One-shot listener: the first location from the target decides whether the switch
            // goes through.
            locationClient2.addListener(new LocationListener2() {
                public static ChangeQuickRedirect changeRedirect;

                @Override // com.meituan.qcs.android.location.client.LocationListener2
                public final void onLocationChanged(@NonNull QcsLocation qcsLocation) {
                    Object[] objArr2 = {qcsLocation};
                    ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "51219b402ef54596a80fcb5231037f48", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "51219b402ef54596a80fcb5231037f48");
                        return;
                    }
                    // Removing itself first means the check below runs at most once per switchTo
                    // call.
                    locationClient2.removeListener(this);
                    // The switch is abandoned if the target is no longer running, or
                    // pendingProvider is null or has another client id, as happens after
                    // cancelPendingSwitch, start(), or a later switchTo with a different target.
                    if (!locationClient2.isRunning() || SwitchLocationProvider.getPendingProvider(SwitchLocationProvider.this) == null || !TextUtils.equals(SwitchLocationProvider.getPendingProvider(SwitchLocationProvider.this).getClientId(), locationClient2.getClientId())) {
                        LogUtil2.logDebug("switch failed by cancel or other provider replace, name=" + locationClient2.getClientId());
                        return;
                    }
                    LogUtil2.logDebug("switch success name=" + locationClient2.getClientId());
                    // On success the pending slot is cleared, the old default loses the shared
                    // listener and has start() called on it, then the target becomes the default
                    // and gets the shared listener; this listener itself does not pass the
                    // triggering location on.
                    SwitchLocationProvider.clearPendingProvider(SwitchLocationProvider.this, null);
                    if (SwitchLocationProvider.getDefaultProvider(SwitchLocationProvider.this) != null) {
                        SwitchLocationProvider.getDefaultProvider(SwitchLocationProvider.this).removeListener(SwitchLocationProvider.getListener(SwitchLocationProvider.this));
                        SwitchLocationProvider.getDefaultProvider(SwitchLocationProvider.this).start();
                    }
                    SwitchLocationProvider.setDefaultProvider(SwitchLocationProvider.this, locationClient2);
                    SwitchLocationProvider.getDefaultProvider(SwitchLocationProvider.this).addListener(SwitchLocationProvider.getListener(SwitchLocationProvider.this));
                }
            });
            // Reports the target's isStarted(), not whether the switch has finished, since that
            // happens later in the listener above.
            return locationClient2.isStarted();
        }
    }

    /**
     * Does nothing when no switch is pending; otherwise removes the shared listener from the
     * pending provider, calls start() on it and clears pendingProvider, so its one-shot listener
     * later sees null and gives up.
     */
    private void cancelPendingSwitch(String str) {
        Object[] objArr = {null};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f9b4bf77544f5b73872708bbb37b4365", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f9b4bf77544f5b73872708bbb37b4365");
            return;
        }
        LocationClient2 locationClient2 = this.pendingProvider;
        if (locationClient2 == null) {
            return;
        }
        locationClient2.removeListener(this.listener);
        this.pendingProvider.start();
        this.pendingProvider = null;
    }

    @Override // com.meituan.qcs.android.location.client.BaseLocationClient, com.meituan.qcs.android.location.client.LocationClient2
    public final boolean isStarted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b0085d758bfbc252c4bf2cd69e20c885", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b0085d758bfbc252c4bf2cd69e20c885")).booleanValue();
        }
        LocationClient2 locationClient2 = this.defaultProvider;
        if (locationClient2 == null) {
            this.started = false;
            return false;
        }
        locationClient2.setLocationOption(this.locationOption);
        this.started = this.defaultProvider.isStarted();
        return this.started;
    }

    @Override // com.meituan.qcs.android.location.client.LocationClient2
    public final boolean isRunning() {
        return this.started;
    }

    @Override // com.meituan.qcs.android.location.client.BaseLocationClient, com.meituan.qcs.android.location.client.LocationClient2
    public final void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "289b2a50bb5a6a6ab9ca0c440e48fa83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "289b2a50bb5a6a6ab9ca0c440e48fa83");
            return;
        }
        // Clears the cached flag, calls start() on the default and on any pending provider, and
        // drops the pending one, so a pending switch's one-shot listener will find pendingProvider
        // null and abandon the switch.
        this.started = false;
        LocationClient2 locationClient2 = this.defaultProvider;
        if (locationClient2 != null) {
            locationClient2.start();
        }
        LocationClient2 locationClient22 = this.pendingProvider;
        if (locationClient22 != null) {
            locationClient22.start();
            this.pendingProvider = null;
        }
    }

    @Override // com.meituan.qcs.android.location.client.BaseLocationClient
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c8e9a196ab684b476ead955896fdf705", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c8e9a196ab684b476ead955896fdf705");
            return;
        }
        // The base release runs before start(), which then clears the flag, calls start() on both
        // providers and drops the pending one.
        super.release();
        start();
    }
}
