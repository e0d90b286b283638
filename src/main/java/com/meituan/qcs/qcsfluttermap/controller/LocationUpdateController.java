/*
 * Feeds locations sent from Flutter into the map's location layer. At construction the controller
 * installs a location source on the map. The map passes it a listener in activate and clears it in
 * deactivate, and the listener is held in locationListener. Each onMethodCall parses the
 * "location" argument and forwards it to that listener. The location is dropped while no listener
 * is held or when parsing yields null. release clears the listener after the superclass release.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import android.location.Location;

import com.meituan.qcs.android.map.interfaces.LocationSource;
import com.meituan.qcs.android.map.interfaces.LocationSource.LocationChangedListener;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class LocationUpdateController extends MapMethodController {
    public static ChangeQuickRedirect patchRedirect34;

    /**
     * Non-null only between the map's activate and deactivate callbacks, and cleared again by
     * release. While it is null, incoming locations are dropped.
     */
    private LocationChangedListener locationListener;

    private void bindLocationSource() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect34,
                false, "1c1a04206fe0f74678a72d58aee808b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect34,
                    false, "1c1a04206fe0f74678a72d58aee808b6");
            return;
        }
        // Replaces whatever location source the map had. The anonymous source writes into this
        // controller's field, so the map decides when forwarding is possible.
        target.setLocationSource(new LocationSource() {
            public static ChangeQuickRedirect patchRedirect;


            @Override
            public void activate(final LocationChangedListener locationChangedListener) {
                if (PatchProxy.isSupport(new Object[]{locationChangedListener}, this, patchRedirect,
                        false, "2a4e327023b904da04c4238c8f260d8e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{locationChangedListener}, this, patchRedirect,
                            false, "2a4e327023b904da04c4238c8f260d8e");
                    return;
                }
                FlutterLogger.debug("[LocationUpdateController] LocationSource activate");
                // Kept so onMethodCall can push locations. A location that arrives before this
                // point is dropped, not queued.
                locationListener = locationChangedListener;
            }

            @Override
            public void deactivate() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect,
                        false, "755ab5e6d2624472b07917d9659b65f6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect,
                            false, "755ab5e6d2624472b07917d9659b65f6");
                    return;
                }
                FlutterLogger.debug("[LocationUpdateController] LocationSource deactivate");
                locationListener = null;
            }
        });
    }

    public LocationUpdateController(final QcsMap target) {
        super(target);
        if (PatchProxy.isSupport(new Object[]{target}, this, patchRedirect34,
                false, "2b0d16a4e5347194430d2586b801e0c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, patchRedirect34,
                    false, "2b0d16a4e5347194430d2586b801e0c0");
            // If the patch proxy takes over the constructor, it returns before bindLocationSource,
            // so no location source is installed here.
            return;
        }
        bindLocationSource();
    }

    @Override
    public void onMethodCall(final MethodCall call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, patchRedirect34,
                false, "1a9bcf7f9e88116dcd082a5a6874242e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, patchRedirect34,
                    false, "1a9bcf7f9e88116dcd082a5a6874242e");
            return;
        }
        FlutterLogger.debug("[LocationUpdateController] call");
        // Calls whose location does not parse to a non-null value are ignored.
        final Location tLocation = MapArgumentParser.parseLocation(call.argument("location"));
        if (tLocation != null) {
            FlutterLogger.debug("[QcsMethodChannels] onMethodCall METHOD_CHANNEL_LOCATION_UPDATE " + tLocation);
            if (locationListener != null) {
                locationListener.onLocationChanged(tLocation);
            }
        }
    }

    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect34,
                false, "37f0709ce0ca4b19d06ef8ab9c34b91e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect34,
                    false, "37f0709ce0ca4b19d06ef8ab9c34b91e");
            return;
        }
        super.release();
        // Cleared after super.release so that any later onMethodCall forwards nothing.
        locationListener = null;
    }

}
