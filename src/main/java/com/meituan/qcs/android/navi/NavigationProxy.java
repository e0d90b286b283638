/*
 * Wraps one MapNavigator passed in at construction and forwards each navigation call to it with
 * the same arguments, handing back its result unchanged. The calls cover route planning, starting
 * and stopping navigation, state queries, location and message updates, listeners, platform
 * selection and view attachment. Every method except isSimulating first asks PatchProxy.isSupport
 * whether a redirect exists for that method's key string; if so, accessDispatch runs instead and
 * the delegate is skipped. The proxy holds no navigation state of its own: the only shared data
 * are the per-instance delegate field and the static changeQuickRedirect used by all instances.
 */
package com.meituan.qcs.android.navi;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.AbstractMapView;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.MapNavigator;
import com.meituan.qcs.android.navi.base.NaviSceneSettings;
import com.meituan.qcs.android.navi.base.NaviView2;
import com.meituan.qcs.android.navi.base.callback.EventListener;
import com.meituan.qcs.android.navi.base.callback.INavigationListener;
import com.meituan.qcs.android.navi.base.callback.NaviCallback;
import com.meituan.qcs.android.navi.base.callback.RouteCallback;
import com.meituan.qcs.android.navi.base.entry.GeoPoint2;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.entry.PoiLatLng;
import com.meituan.qcs.android.navi.base.gpsprovider.GpsProvider;
import com.meituan.qcs.android.navi.base.gpsprovider.LocationProvider;
import com.meituan.qcs.android.navi.base.strategy.chooser.RouteChooser;
import com.meituan.qcs.android.navi.base.strategy.filter.RouteFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Declared final, so forwarding can't be changed by subclassing; what a call does depends only on
 * the wrapped delegate and on the static redirect hook.
 */
public final class NavigationProxy implements MapNavigator {
    /**
     * Static, so a single value applies to all proxies at once; each guarded method passes it to
     * PatchProxy along with its own key string, which is how the planRoute overloads stay
     * distinct.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The navigator that does the real work, set only in the constructor and never reassigned
     * here, so a proxy stays bound to one navigator; isOffRoute, setRoute and setRouteFilter check
     * it for null, the other forwarding calls do not.
     */
    private MapNavigator delegate;

    public NavigationProxy(@NonNull MapNavigator delegate) {
        // The Object array mirrors the parameter list in order; every guarded method builds it
        // twice, once for the check and once for the dispatch, with the same elements.
        if (PatchProxy.isSupport(new Object[]{delegate}, this, changeQuickRedirect, false, "c6de28753f08493708e9a778eedbaa08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, changeQuickRedirect, false, "c6de28753f08493708e9a778eedbaa08");
        } else {
            // Reached only when no redirect took the constructor call; otherwise delegate is left
            // unassigned and stays null.
            this.delegate = delegate;
        }
    }

    @Override
    @NonNull
    public NaviSceneSettings getNaviSettings() {
        // Methods that return a value return whatever accessDispatch yields, cast to the declared
        // type, so a redirect replaces the delegate's answer entirely.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9491d72f5162732a083ab10722a03b4", 4611686018427387904L)) {
            return (NaviSceneSettings) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9491d72f5162732a083ab10722a03b4");
        }
        return delegate.getNaviSettings();
    }

    @Override
    public void setGpsProvider(GpsProvider gpsProvider) {
        // In void methods the redirect and the forwarding sit in an if/else, so a handled call
        // never reaches the delegate.
        if (PatchProxy.isSupport(new Object[]{gpsProvider}, this, changeQuickRedirect, false, "ad101c124c53ddd25b34b847a270d95a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{gpsProvider}, this, changeQuickRedirect, false, "ad101c124c53ddd25b34b847a270d95a");
        } else {
            delegate.setGpsProvider(gpsProvider);
        }
    }

    /**
     * The planRoute overloads differ only in point type, LatLng or PoiLatLng, and callback type,
     * RouteCallback or NaviCallback; because the static argument types are kept, each forwards to
     * the matching overload on the delegate.
     */
    @Override
    public void planRoute(@NonNull LatLng start, @NonNull LatLng end, @Nullable RouteCallback callback) {
        if (PatchProxy.isSupport(new Object[]{start, end, callback}, this, changeQuickRedirect, false, "736b5d6659d504d5e1252458f46644a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{start, end, callback}, this, changeQuickRedirect, false, "736b5d6659d504d5e1252458f46644a9");
        } else {
            delegate.planRoute(start, end, callback);
        }
    }

    @Override
    public void planRoute(@NonNull PoiLatLng start, @NonNull PoiLatLng end, @Nullable RouteCallback callback) {
        if (PatchProxy.isSupport(new Object[]{start, end, callback}, this, changeQuickRedirect, false, "21ebe008f4a9ec8f3e10f70927baa762", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{start, end, callback}, this, changeQuickRedirect, false, "21ebe008f4a9ec8f3e10f70927baa762");
        } else {
            delegate.planRoute(start, end, callback);
        }
    }

    /**
     * waypoints goes through exactly as given, null included; the proxy neither checks nor copies
     * the list.
     */
    @Override
    public void planRouteWithWaypoints(@NonNull PoiLatLng start, @Nullable List<PoiLatLng> waypoints, @NonNull PoiLatLng end, @Nullable RouteCallback callback) {
        if (PatchProxy.isSupport(new Object[]{start, waypoints, end, callback}, this, changeQuickRedirect, false, "1f3feea9496b3fe145cbacc7b05f028b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{start, waypoints, end, callback}, this, changeQuickRedirect, false, "1f3feea9496b3fe145cbacc7b05f028b");
        } else {
            delegate.planRouteWithWaypoints(start, waypoints, end, callback);
        }
    }

    @Override
    public void planMultiRoute(@Nullable List<GeoPoint2> path, @NonNull PoiLatLng origin, @Nullable List<PoiLatLng> waypoints, @NonNull PoiLatLng dest, @Nullable RouteCallback callback) {
        if (PatchProxy.isSupport(new Object[]{path, origin, waypoints, dest, callback}, this, changeQuickRedirect, false, "9aced73ec3ddab20c5eca4c82d33bb83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path, origin, waypoints, dest, callback}, this, changeQuickRedirect, false, "9aced73ec3ddab20c5eca4c82d33bb83");
        } else {
            delegate.planMultiRoute(path, origin, waypoints, dest, callback);
        }
    }

    /**
     * Same forwarding as the RouteCallback overload, but with its own key string so the two can be
     * redirected separately.
     */
    @Override
    public void planRoute(@NonNull LatLng start, @NonNull LatLng end, @Nullable NaviCallback callback) {
        if (PatchProxy.isSupport(new Object[]{start, end, callback}, this, changeQuickRedirect, false, "5df9442c2a6a445340b0f4e6c390d83f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{start, end, callback}, this, changeQuickRedirect, false, "5df9442c2a6a445340b0f4e6c390d83f");
        } else {
            delegate.planRoute(start, end, callback);
        }
    }

    @Override
    public void planRoute(@NonNull PoiLatLng start, @NonNull PoiLatLng end, @Nullable NaviCallback callback) {
        if (PatchProxy.isSupport(new Object[]{start, end, callback}, this, changeQuickRedirect, false, "27199299314827a0a8afcbe2cf1774eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{start, end, callback}, this, changeQuickRedirect, false, "27199299314827a0a8afcbe2cf1774eb");
        } else {
            delegate.planRoute(start, end, callback);
        }
    }

    @Override
    public void planRouteWithWaypoints(@NonNull PoiLatLng start, @Nullable List<PoiLatLng> waypoints, @NonNull PoiLatLng end, @Nullable NaviCallback callback) {
        if (PatchProxy.isSupport(new Object[]{start, waypoints, end, callback}, this, changeQuickRedirect, false, "ae68163dfe33b1efdc439e393cfbf4c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{start, waypoints, end, callback}, this, changeQuickRedirect, false, "ae68163dfe33b1efdc439e393cfbf4c2");
        } else {
            delegate.planRouteWithWaypoints(start, waypoints, end, callback);
        }
    }

    /**
     * Mirrors the RouteCallback planMultiRoute above, differing only in the callback type and key
     * string.
     */
    @Override
    public void planMultiRoute(@Nullable List<GeoPoint2> path, @NonNull PoiLatLng origin, @Nullable List<PoiLatLng> waypoints, @NonNull PoiLatLng dest, @Nullable NaviCallback callback) {
        if (PatchProxy.isSupport(new Object[]{path, origin, waypoints, dest, callback}, this, changeQuickRedirect, false, "ada13eb2d77d0ecd6992f00e8e0a8026", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path, origin, waypoints, dest, callback}, this, changeQuickRedirect, false, "ada13eb2d77d0ecd6992f00e8e0a8026");
        } else {
            delegate.planMultiRoute(path, origin, waypoints, dest, callback);
        }
    }

    /**
     * Because the proxy records nothing, isNavigating, isStarted and the other queries afterwards
     * report only what the delegate says.
     */
    @Override
    public void startNavigation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "02a65536c6b8601f3ff9e3d3cb461f0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "02a65536c6b8601f3ff9e3d3cb461f0f");
        } else {
            delegate.startNavigation();
        }
    }

    @Override
    public boolean isNavigating() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52ecf7fa06e0542e28d505cb1f2912f1", 4611686018427387904L)) {
            // The dispatch result comes back as Object, is cast to Boolean and then unboxed to the
            // primitive return type.
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52ecf7fa06e0542e28d505cb1f2912f1");
        }
        return delegate.isNavigating();
    }

    @Override
    public boolean isRouteValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f9c31920fe885db6f44f995402d2c080", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f9c31920fe885db6f44f995402d2c080");
        }
        return delegate.isRouteValid();
    }

    @Override
    public boolean isGpsReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0980bd68be79625f38c188fd417469f5", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0980bd68be79625f38c188fd417469f5");
        }
        return delegate.isGpsReady();
    }

    /**
     * The proxy keeps no listener list of its own, so pairing addNavigationListener with
     * removeNavigationListener depends entirely on the delegate.
     */
    @Override
    public void addNavigationListener(INavigationListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "0fb2a2116b3045c61c42b56aa26a226b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "0fb2a2116b3045c61c42b56aa26a226b");
        } else {
            delegate.addNavigationListener(listener);
        }
    }

    @Override
    public void removeNavigationListener(INavigationListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "ff4ddc5bcbbcb88328b75d7231522c58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "ff4ddc5bcbbcb88328b75d7231522c58");
        } else {
            delegate.removeNavigationListener(listener);
        }
    }

    /**
     * The chooser is passed through untouched; the proxy keeps no reference, so getRouteInfo
     * reflects whatever the delegate's chooser selected.
     */
    @Override
    public void setRouteChooser(RouteChooser chooser) {
        if (PatchProxy.isSupport(new Object[]{chooser}, this, changeQuickRedirect, false, "e900c1d0aa192e9924aa3c0854634d54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{chooser}, this, changeQuickRedirect, false, "e900c1d0aa192e9924aa3c0854634d54");
        } else {
            delegate.setRouteChooser(chooser);
        }
    }

    @Override
    public NaviRouteInfo getRouteInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1920a0359f9602657305b5d254c4bb2f", 4611686018427387904L)) {
            return (NaviRouteInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1920a0359f9602657305b5d254c4bb2f");
        }
        return delegate.getRouteInfo();
    }

    @Override
    public boolean updateLocation(NaviLocation location, int gpsStatus, String params) {
        // gpsStatus is boxed with new Integer so it fits the Object array; with gpsStatus 2 the
        // array holds Integer 2 while the delegate still receives the primitive 2.
        if (PatchProxy.isSupport(new Object[]{location, new Integer(gpsStatus), params}, this, changeQuickRedirect, false, "13e08d527f9e65a1a2cb199395b499d6", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{location, new Integer(gpsStatus), params}, this, changeQuickRedirect, false, "13e08d527f9e65a1a2cb199395b499d6");
        }
        return delegate.updateLocation(location, gpsStatus, params);
    }

    @Override
    public boolean sendMessage(String type, int weight, String content) {
        // weight is boxed the same way as gpsStatus in updateLocation; type and content go in
        // unchanged, null included.
        if (PatchProxy.isSupport(new Object[]{type, new Integer(weight), content}, this, changeQuickRedirect, false, "0aec32b1b3023e658522b4c5c0274bab", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{type, new Integer(weight), content}, this, changeQuickRedirect, false, "0aec32b1b3023e658522b4c5c0274bab");
        }
        return delegate.sendMessage(type, weight, content);
    }

    /**
     * Location provider and GPS provider are separate settings, each forwarded to its own delegate
     * setter.
     */
    @Override
    public void setLocationProvider(LocationProvider provider) {
        if (PatchProxy.isSupport(new Object[]{provider}, this, changeQuickRedirect, false, "e4ab56fb41343d8e4131bc4903ac375f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{provider}, this, changeQuickRedirect, false, "e4ab56fb41343d8e4131bc4903ac375f");
        } else {
            delegate.setLocationProvider(provider);
        }
    }

    /**
     * Map event listeners are a separate channel from the navigation listeners above, each
     * forwarded to its own delegate method.
     */
    @Override
    public void addMapListener(EventListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "7a3e81c1cd02634b3b98f89d0b8d8e45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "7a3e81c1cd02634b3b98f89d0b8d8e45");
        } else {
            delegate.addMapListener(listener);
        }
    }

    @Override
    public void removeMapListener(EventListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "34cfba1d673fe2bd2b4febbfc759e8f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "34cfba1d673fe2bd2b4febbfc759e8f0");
        } else {
            delegate.removeMapListener(listener);
        }
    }

    @Override
    public boolean isMapReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a7d3d2673263b13e7d77a713a84149c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a7d3d2673263b13e7d77a713a84149c");
        }
        return delegate.isMapReady();
    }

    @Override
    public void setLocationEnabled(boolean enabled) {
        // A boolean is packed as a byte, 1 for true and 0 for false, so enabled=true puts (byte)1
        // in the array; the check autoboxes it and the dispatch uses new Byte, but both carry the
        // same value.
        if (PatchProxy.isSupport(new Object[]{(byte) (enabled ? 1 : 0)}, this, changeQuickRedirect, false, "14de431ad9a58e304538cd1628c55e9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (enabled ? 1 : 0))}, this, changeQuickRedirect, false, "14de431ad9a58e304538cd1628c55e9d");
        } else {
            delegate.setLocationEnabled(enabled);
        }
    }

    /**
     * Teardown is forwarded, but delegate is not cleared, so calls made after destroy still reach
     * the same navigator.
     */
    @Override
    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3134d80c55a310cd59d0f727713c419", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3134d80c55a310cd59d0f727713c419");
        } else {
            delegate.destroy();
        }
    }

    /**
     * Only the delegate decides what stopping means; later isNavigating or isStarted answers come
     * from it as well.
     */
    @Override
    public void stopNavigation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41422a7f8be216ff70bd611c031f5a64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41422a7f8be216ff70bd611c031f5a64");
        } else {
            delegate.stopNavigation();
        }
    }

    /**
     * The platform value is read from and written to the delegate, so getPlatform returns what
     * setPlatform last stored there unless a redirect intervenes.
     */
    @Override
    public AbstractMapView.Platform getPlatform() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6da241e5be3764aa32efe07764ba82e8", 4611686018427387904L)) {
            return (AbstractMapView.Platform) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6da241e5be3764aa32efe07764ba82e8");
        }
        return delegate.getPlatform();
    }

    @Override
    public void setPlatform(AbstractMapView.Platform platform) {
        if (PatchProxy.isSupport(new Object[]{platform}, this, changeQuickRedirect, false, "98699bea545d9f6c510b3d0e27b12c2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{platform}, this, changeQuickRedirect, false, "98699bea545d9f6c510b3d0e27b12c2a");
        } else {
            delegate.setPlatform(platform);
        }
    }

    /**
     * The view is handed over as given; attach and detach are matched by the delegate, the proxy
     * stores no view.
     */
    @Override
    public void attachNaviView(NaviView2 naviView) {
        if (PatchProxy.isSupport(new Object[]{naviView}, this, changeQuickRedirect, false, "2c2feca1c80226e5073275b7c8f466b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView}, this, changeQuickRedirect, false, "2c2feca1c80226e5073275b7c8f466b2");
        } else {
            delegate.attachNaviView(naviView);
        }
    }

    @Override
    public void detachNaviView(NaviView2 naviView) {
        if (PatchProxy.isSupport(new Object[]{naviView}, this, changeQuickRedirect, false, "04715ccd1276f94f974342a02c01a9aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView}, this, changeQuickRedirect, false, "04715ccd1276f94f974342a02c01a9aa");
        } else {
            delegate.detachNaviView(naviView);
        }
    }

    @Override
    public void setSimulating(boolean simulating) {
        // simulating is packed into a byte the same way as enabled in setLocationEnabled, 1 for
        // true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{(byte) (simulating ? 1 : 0)}, this, changeQuickRedirect, false, "f22c2719597fbe4e972e31cf69ce04a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (simulating ? 1 : 0))}, this, changeQuickRedirect, false, "f22c2719597fbe4e972e31cf69ce04a5");
        } else {
            delegate.setSimulating(simulating);
        }
    }

    @Override
    public boolean isRerouting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c087426759b8438dc3583e5788874a4f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c087426759b8438dc3583e5788874a4f");
        }
        return delegate.isRerouting();
    }

    /**
     * The one method with no PatchProxy check: it always goes straight to the delegate, so it
     * cannot be redirected and needs a non-null delegate.
     */
    @Override
    public boolean isSimulating() {
        return delegate.isSimulating();
    }

    @Override
    public boolean isPaused() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6732e3555ed93e12274de8f177a76b5", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6732e3555ed93e12274de8f177a76b5");
        }
        return delegate.isPaused();
    }

    @Override
    public boolean isMuted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8b768b6e9b86209f2088056cca20a870", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8b768b6e9b86209f2088056cca20a870");
        }
        return delegate.isMuted();
    }

    @Override
    public boolean isOffRoute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa173c7bff5da683cc6283db1d58bfa8", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa173c7bff5da683cc6283db1d58bfa8");
        }
        // Unlike most queries, this one tolerates a missing delegate and answers false, so a proxy
        // with no navigator reports being on route.
        if (delegate != null) {
            return delegate.isOffRoute();
        }
        return false;
    }

    @Override
    public void setRoute(List<LatLng> route) {
        if (PatchProxy.isSupport(new Object[]{route}, this, changeQuickRedirect, false, "5abc4dc5cfcfcf25097443536be693c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{route}, this, changeQuickRedirect, false, "5abc4dc5cfcfcf25097443536be693c4");
            // This return plays the role of the else branch in the other void methods: a
            // redirected call skips the delegate.
            return;
        }
        // A null delegate turns the call into a no-op rather than a failure; the route list is
        // passed on as given, without copying.
        if (delegate != null) {
            delegate.setRoute(route);
        }
    }

    @Override
    public boolean isStarted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6ff1180b3a021196f5dacba6dc25fdc", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6ff1180b3a021196f5dacba6dc25fdc");
        }
        return delegate.isStarted();
    }

    @Override
    public void setRouteFilter(RouteFilter filter) {
        if (PatchProxy.isSupport(new Object[]{filter}, this, changeQuickRedirect, false, "e3b0ec758981d65f824a4537647326b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filter}, this, changeQuickRedirect, false, "e3b0ec758981d65f824a4537647326b1");
        } else {
            // Same null guard as setRoute: with no delegate the filter is silently dropped.
            if (delegate != null) {
                delegate.setRouteFilter(filter);
            }
        }
    }
}
