/*
 * Serves four location calls from Flutter through ServiceBridge. a(...) maps the incoming name to
 * requestLocation, cancelLocation, requestLocationOnce or cancelRequestOnce, and each of these
 * replies through the supplied callback. Request calls create a listener under a fresh id from
 * nextListenerId, store it in the listeners map and register it with the lazily created location
 * client. Cancel calls look the id up in that map, remove the listener from the client and drop
 * the entry. Fixes travel back from the listeners as locationUpdate calls, and the shared
 * locationResult logs how each one was received.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import android.support.annotation.Nullable;

import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.LocationRequest;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.location.LocationStrategy;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import xservicekit.handler.c_2;
import xservicekit.handler.e;

/**
 * 定位插件：处理 Flutter 端的定位请求与取消
 */
public final class LocationChannelHandler implements c_2<Object> {
    /**
     * Every method below first asks PatchProxy whether a patch is registered for it; if one is,
     * the patch runs instead and the method returns its result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag for every message from this handler and its listeners.
     */
    private static final String CHANNEL_NAME = "location_plugin";
    private static final String REQUEST_LOCATION = "requestLocation";
    private static final String CANCEL_LOCATION = "cancelLocation";
    private static final String REQUEST_LOCATION_ONCE = "requestLocationOnce";
    private static final String CANCEL_REQUEST_ONCE = "cancelRequestOnce";

    private static final String LOCATION_UPDATE = "locationUpdate";
    /**
     * Static, so ids keep rising across every handler instance, including ones added by repeated
     * register() calls.
     */
    private static int listenerCounter = 0;

    /**
     * Null until the first request or cancel; getLocationClient creates it then and reuses it
     * afterwards.
     */
    private BaseLocationClient2 locationClient;
    /**
     * Passed as the Result of every locationUpdate call made by both listener types. It only logs
     * success, error or notImplemented and changes no state.
     */
    MethodChannel.Result locationResult;
    /**
     * Maps each issued id to its listener, so a cancel call can find the exact object that was
     * registered with the client. Entries are added by the request methods and removed by the
     * cancel methods.
     */
    private Map<String, LocationListener2> listeners;

    public LocationChannelHandler() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "ed8d1516bc274a53a8743fb95aa28337", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "ed8d1516bc274a53a8743fb95aa28337");
            return;
        }
        // The map must exist before any call arrives, because every request and cancel method
        // reads or writes it.
        listeners = new HashMap<>();
        locationResult = new MethodChannel.Result() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void success(@Nullable final Object o) {
                if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "5c8ab3f6237105afeb9ddc6eed046fd3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "5c8ab3f6237105afeb9ddc6eed046fd3");
                    return;
                }
                Logger.debug(LocationChannelHandler.CHANNEL_NAME, "locationUpdate success");
            }

            @Override
            public final void error(final String errorCode, @Nullable final String errorMessage, @Nullable final Object errorDetails) {
                if (PatchProxy.isSupport(new Object[]{errorCode, errorMessage, errorDetails}, this, changeQuickRedirect, false, "19de2b60ad2aae0bcb4fa80ab30b7e88", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{errorCode, errorMessage, errorDetails}, this, changeQuickRedirect, false, "19de2b60ad2aae0bcb4fa80ab30b7e88");
                    return;
                }
                // A failed delivery is only logged. The listener stays registered, and later fixes
                // are still sent.
                Logger.error(LocationChannelHandler.CHANNEL_NAME, "locationUpdate failed: code = " + errorCode + ", msg = " + errorMessage);
            }

            @Override
            public final void notImplemented() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f084e3fe1d14981d8a49f5bbd1dba9d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f084e3fe1d14981d8a49f5bbd1dba9d");
                    return;
                }
                Logger.error(LocationChannelHandler.CHANNEL_NAME, "locationUpdate notImplemented ");
            }
        };
    }

    /**
     * Dispatches by call name. Matching checks the hash code first and then equals, so a name that
     * only shares a hash code leaves n at -1. An unknown name runs nothing and sends no reply, yet
     * true is still returned whenever no patch handles the call.
     */
    @Override
    public final boolean a(final String s, final Map map, final e<Object> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{s, map, resultCallback}, this, changeQuickRedirect, false, "ba3456dca86ac3c3211f607f5f27687e", 4611686018427387904L)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{s, map, resultCallback}, this, changeQuickRedirect, false, "ba3456dca86ac3c3211f607f5f27687e");
        }
        int n = -1;
        switch (s.hashCode()) {
            case 195098468: {
                if (s.equals("requestLocation")) {
                    n = 0;
                    break;
                }
                break;
            }
            case -30205873: {
                if (s.equals("cancelLocation")) {
                    n = 1;
                    break;
                }
                break;
            }
            case -638306299: {
                if (s.equals("requestLocationOnce")) {
                    n = 2;
                    break;
                }
                break;
            }
            case -1617285418: {
                if (s.equals("cancelRequestOnce")) {
                    n = 3;
                    break;
                }
                break;
            }
        }
        // Each branch passes the callback on, so the reply is sent by the chosen method and not
        // here.
        switch (n) {
            case 0: {
                this.requestLocation(map, resultCallback);
                break;
            }
            case 1: {
                this.cancelLocation(map, resultCallback);
                break;
            }
            case 2: {
                this.requestLocationOnce(map, resultCallback);
                break;
            }
            case 3: {
                this.cancelRequestOnce(map, resultCallback);
                break;
            }
        }
        return true;
    }

    /**
     * Lists the same four names that a(...) dispatches. A new list is built on every call.
     */
    @Override
    public final List<String> b() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b25bf3585781c24930d0ad1ba005879a", 4611686018427387904L)) {
            return (List<String>)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b25bf3585781c24930d0ad1ba005879a");
        }
        final ArrayList<String> list = new ArrayList<String>();
        list.add("requestLocation");
        list.add("cancelLocation");
        list.add("requestLocationOnce");
        list.add("cancelRequestOnce");
        return list;
    }

    /**
     * Starts a continuous subscription at a 1000 ms interval. The listener is stored in the map
     * before it is registered with the client. Its id is passed to the callback only after both
     * steps; for example, the first request in the process yields Listener#0.
     */
    private void requestLocation(final Map map, final e<Object> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "51cf2874d594152bd8a8b40737bf30c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "51cf2874d594152bd8a8b40737bf30c0");
            return;
        }
        final String nextListenerId = this.nextListenerId();
        final ContinuousLocationListener listener = new ContinuousLocationListener(this, nextListenerId);
        this.listeners.put(nextListenerId, listener);
        final LocationOptions options = new LocationOptions.LocationOptionsBuilder().setIntervalMillis(1000L).build();
        getLocationClient().requestUpdates(listener, options);
        resultCallback.a(nextListenerId);
    }

    /**
     * Stops a subscription using the listenerId entry of the arguments. A missing map or key
     * becomes the empty string, which matches no issued id, so the error is logged. In every case
     * the callback receives the id that was looked up. A listenerId value that is not a String
     * makes the cast throw ClassCastException.
     */
    private void cancelLocation(final Map map, final e<Object> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "750b8781592346030c8e96be9b3ac22e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "750b8781592346030c8e96be9b3ac22e");
            return;
        }
        final String s = (String)((map != null && map.get("listenerId") != null) ? map.get("listenerId") : "");
        if (this.listeners.containsKey(s)) {
            final LocationListener2 o = this.listeners.get(s);
            // If removeUpdates throws, the entry stays in the map and no reply is sent.
            this.getLocationClient().removeUpdates(o);
            this.listeners.remove(s);
            resultCallback.a(s);
            return;
        }
        Logger.error(LocationChannelHandler.CHANNEL_NAME, "cancelRequest: No Listener");
        resultCallback.a(s);
    }

    /**
     * Starts a single-fix request. If timeout is present it must be a Number, and intValue
     * truncates it, so 2500.7 becomes 2500. A missing map or key gives 0. A timeout that is not a
     * Number throws ClassCastException before any id is issued.
     */
    private void requestLocationOnce(final Map map, final e<Object> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "586ac62d480778fe4938d17f60c54824", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "586ac62d480778fe4938d17f60c54824");
            return;
        }
        int intValue;
        if (map != null) {
            final Object value = map.get("timeout");
            if (value != null) {
                intValue = ((Number)value).intValue();
            }
            else {
                intValue = 0;
            }
        }
        else {
            intValue = 0;
        }
        final String listenerId = this.nextListenerId();
        Logger.trace(CHANNEL_NAME, "requestLocationOnce result flutter :" + listenerId);
        // Unlike requestLocation, the id goes to the callback before the listener is stored or
        // registered, so any fix arrives only after the reply has been handed over.
        resultCallback.a(listenerId);
        final SingleLocationListener listener = new SingleLocationListener(this, listenerId);
        this.listeners.put(listenerId, listener);
        // Waits up to 3000 ms for GPS and uses the timeout read above. onceLocation is set
        // directly on the builder field before build().
        final LocationRequest.LocationRequestBuilder builder = new LocationRequest.LocationRequestBuilder().setTimeoutMs(intValue).setWaitGpsTimeMs(3000L);
        builder.onceLocation = true;
        final LocationRequest request = builder.build();
        this.getLocationClient().addListener(listener, request);
    }

    /**
     * Same lookup, empty-string fallback and reply as cancelLocation, logged with its own message.
     */
    private void cancelRequestOnce(final Map map, final e<Object> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "0d60a93fe12731130cb21d3792cdce1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "0d60a93fe12731130cb21d3792cdce1c");
            return;
        }
        final String s = (String)((map != null && map.get("listenerId") != null) ? map.get("listenerId") : "");
        if (this.listeners.containsKey(s)) {
            final LocationListener2 o = this.listeners.get(s);
            this.getLocationClient().removeUpdates(o);
            this.listeners.remove(s);
            resultCallback.a(s);
            return;
        }
        Logger.error(LocationChannelHandler.CHANNEL_NAME, "cancelRequestOnce: No Listener");
        resultCallback.a(s);
    }

    /**
     * Builds the client from the application context on the first call; every later call returns
     * the cached instance.
     */
    private BaseLocationClient2 getLocationClient() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6efdce73e286b0597f11d4d2f52cca8", 4611686018427387904L)) {
            return (BaseLocationClient2)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6efdce73e286b0597f11d4d2f52cca8");
        }
        if (this.locationClient == null) {
            this.locationClient = LocationStrategy.getClient(AppContextHolder.appContext);
        }
        return this.locationClient;
    }

    /**
     * Formats the counter before incrementing it, so ids run Listener#0, Listener#1, and so on.
     */
    private String nextListenerId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0cee89c4a814548b8afcdff528db41a4", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0cee89c4a814548b8afcdff528db41a4");
        }
        return "Listener#" + LocationChannelHandler.listenerCounter++;
    }

    @Override
    public final String c() {
        return "QcsrService";
    }

    @Override
    public final Object a() {
        return null;
    }

    @Override
    public final void a(final Object o) {
    }

    /**
     * Each call adds a new handler with its own empty listeners map and no client yet. Ids stay
     * distinct across these handlers because the counter is static.
     */
    public static void register() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f71313b9f45388cd7da8bcad4b15f0d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f71313b9f45388cd7da8bcad4b15f0d0");
            return;
        }
        ServiceBridge.getInstance().addHandler(new LocationChannelHandler());
    }
}
