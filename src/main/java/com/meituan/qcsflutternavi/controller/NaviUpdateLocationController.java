/*
 * Acts as the Navigator's GPS source, feeding it locations that arrive through channel calls.
 * Construction installs an anonymous GpsProvider on the view's Navigator. The provider's callbacks
 * share state with this controller: start, stop and destroy set isStarted, setListener stores
 * locationListener, and getLocation reads latestLocation. onMethodCall parses each incoming
 * "location" argument and pushes it to the listener only while the provider is started and a
 * listener is set, so locations that arrive earlier are parsed, logged and dropped. release clears
 * the listener, which stops any further pushes.
 */
package com.meituan.qcsflutternavi.controller;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.MapMonitor;
import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.android.navi.base.gpsprovider.GpsCallback;
import com.meituan.qcs.android.navi.base.gpsprovider.GpsProvider;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

import org.json.JSONObject;

public final class NaviUpdateLocationController extends MethodCallController {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Callback handed in through the provider's setListener. It is null before registration and
     * after release, and no location is pushed while it is null.
     */
    GpsCallback locationListener;
    /**
     * Last location pushed to the listener and the value getLocation returns. It stays null until
     * the first push and is not updated by locations that get dropped.
     */
    NaviLocation latestLocation;
    /**
     * Set by the provider's start and cleared by stop or destroy. Locations received while it is
     * false are not forwarded.
     */
    boolean isStarted;
    /**
     * Last location parsed from a call, kept even when it could not be forwarded.
     */
    private Location location;

    public NaviUpdateLocationController(NaviView naviView) {
        super(naviView);
        Object[] objArr = {naviView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "803d80808e76f01d30de95898d84fcb9",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "803d80808e76f01d30de95898d84fcb9");
        } else {
            // Registration runs only on the normal path. If the view has no navigator at this
            // point, this controller installs no provider.
            registerListener();
        }
    }

    @Override // com.meituan.qcsflutternavi.controller.MethodCallController
    public final void onMethodCall(MethodCall methodCall) {
        Object[] objArr = {methodCall};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "642b8bb019232a5afbf4d7c106c03edd",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "642b8bb019232a5afbf4d7c106c03edd");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[NaviUpdateLocationController] call");
        // The parser's result picks the path: null only logs, while a non-null location may be
        // forwarded.
        this.location = MapArgumentParser.parseLocation(methodCall.argument("location"));
        if (this.location == null) {
            FlutterLogger.debug("[NaviUpdateLocationController] tLocation is null ");
        } else if (this.location != null) {
            FlutterLogger.debug("[NaviUpdateLocationController] onMethodCall METHOD_CHANNEL_LOCATION_UPDATE " + this.location + ", mLocationChangedListener: " + this.locationListener + ", mIsStarted: " + this.isStarted);
            // Both conditions must hold. For example, started with no listener yet, or a listener
            // set while stopped, drops this location after logging.
            if (this.isStarted && this.locationListener != null) {
                // Each push builds a new NaviLocation, which replaces the one getLocation returns.
                this.latestLocation = new NaviLocation(1, this.location);
                Bundle extras = this.location.getExtras();
                if (extras != null) {
                    // The "gpsRssi" extra, when present, overrides the location source, and -1
                    // doubles as the marker for a missing key. Example: extras holding 3 set
                    // source 3, while extras without the key, or with an explicit -1, leave the
                    // source set by the constructor.
                    int i = extras.getInt("gpsRssi", -1);
                    if (i != -1) {
                        this.latestLocation.setLocationSource(i);
                    }
                }
                // The pushed object is the same instance stored in latestLocation, so a later
                // getLocation returns exactly this one.
                this.locationListener.onLocationUpdate(this.latestLocation, 0, null);
            }
        }
    }

    @Override // com.meituan.qcsflutternavi.controller.MethodCallController
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2015cbfaf63b1c4ee920cdaf0dfea8ed",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "2015cbfaf63b1c4ee920cdaf0dfea8ed");
            return;
        }
        super.release();
        // Cleared after the base release so no later call pushes a location. isStarted is left
        // unchanged, and the provider stays installed on the navigator.
        this.locationListener = null;
    }

    /**
     * Formats the location's fields into a single string, which is empty for a null location, and
     * puts it into a JSON object with the controller's state. Any exception raised while building
     * is caught and printed, so this method never throws to its caller.
     */
    private void logLocation(Location location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bd38e6c4be28c98077c21ae5b930f637",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "bd38e6c4be28c98077c21ae5b930f637");
            return;
        }
        try {
            StringBuilder sb = new StringBuilder();
            if (location != null) {
                sb.append("latitude: ");
                sb.append(location.getLatitude());
                sb.append(", longitude: ");
                sb.append(location.getLongitude());
                sb.append(", provider: ");
                sb.append(location.getProvider());
                sb.append(", time: ");
                sb.append(location.getTime());
                sb.append(", accuracy: ");
                sb.append(location.getAccuracy());
                sb.append(", bearing: ");
                sb.append(location.getBearing());
                sb.append(", speed: ");
                sb.append(location.getSpeed());
                sb.append(", altitude: ");
                sb.append(location.getAltitude());
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("location", sb.toString());
            jSONObject.put("isStarted", this.isStarted);
            // Writes the string "null" so the key is always present, because put with a null value
            // would remove the key instead.
            jSONObject.put("mLocationChangedListener", this.locationListener == null ? "null" : this.locationListener);
            MapMonitor.getReporter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs an anonymous GpsProvider whose callbacks only flip isStarted, store the listener or
     * return latestLocation. None of them fetch locations; those come only from onMethodCall. When
     * the view has no navigator yet, nothing is installed and nothing is reported.
     */
    private void registerListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c1d219b32a99c165e317bc2805d96bb4",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "c1d219b32a99c165e317bc2805d96bb4");
            return;
        }
        Navigator navigator = this.target.getNavigator();
        if (navigator != null) {
            navigator.setGpsProvider(new GpsProvider() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                // com.meituan.qcs.android.navi.base.gpsprovider.GpsProvider
                public final void start() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "29991f592945a4c750c179ba5690ad50", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "29991f592945a4c750c179ba5690ad50");
                        return;
                    }
                    FlutterLogger.debug("[QcsNaviView] NaviUpdateLocationController initListener startLocating");
                    // Opens the gate checked in onMethodCall, so locations arriving from now on
                    // are forwarded.
                    NaviUpdateLocationController.this.isStarted = true;
                }

                @Override
                // com.meituan.qcs.android.navi.base.gpsprovider.GpsProvider
                public final void stop() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "af4058ebd8aef432e0f399d980796c13", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "af4058ebd8aef432e0f399d980796c13");
                        return;
                    }
                    FlutterLogger.debug("[QcsNaviView] NaviUpdateLocationController initListener stopLocating");
                    // Closes the gate. latestLocation is kept, so getLocation still returns the
                    // last pushed location.
                    NaviUpdateLocationController.this.isStarted = false;
                }

                @Override
                // com.meituan.qcs.android.navi.base.gpsprovider.GpsProvider
                public final void setListener(@Nullable GpsCallback gpsCallback) {
                    Object[] objArr = {gpsCallback};
                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "efb039d4d4ed0a5ee347b74f3383057a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "efb039d4d4ed0a5ee347b74f3383057a");
                        return;
                    }
                    FlutterLogger.debug("[QcsNaviView] NaviUpdateLocationController initListener setLocationChangedListener");
                    // A null argument stops forwarding in the same way release does.
                    NaviUpdateLocationController.this.locationListener = gpsCallback;
                }

                @Override
                // com.meituan.qcs.android.navi.base.gpsprovider.GpsProvider
                public final NaviLocation getLocation() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d2773a5bfc88926a6c30aac9680ecb4", 4611686018427387904L)) {
                        return (NaviLocation) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d2773a5bfc88926a6c30aac9680ecb4");
                    }
                    FlutterLogger.debug("[QcsNaviView] NaviUpdateLocationController initListener getLatestLocation");
                    // Returns the stored instance as is, or null if nothing has been forwarded
                    // yet.
                    return NaviUpdateLocationController.this.latestLocation;
                }

                @Override
                // com.meituan.qcs.android.navi.base.gpsprovider.GpsProvider
                public final void destroy() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "42567ed35680c4f5f1974ba4d6b0d046", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "42567ed35680c4f5f1974ba4d6b0d046");
                        return;
                    }
                    FlutterLogger.debug("[QcsNaviView] NaviUpdateLocationController initListener destroy");
                    // Same effect as stop: only the flag is cleared, and the listener and last
                    // location are kept.
                    NaviUpdateLocationController.this.isStarted = false;
                }
            });
        }
    }
}
