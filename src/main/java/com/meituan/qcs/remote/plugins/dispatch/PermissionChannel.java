/*
 * Answers a location-status query received through ServiceBridge with a boolean passed to the
 * result callback. register() adds a new instance, and a(String, Map, e) routes the name
 * nativeAuthorization to checkAuthorization. That step needs a live top Activity from
 * ActivityLifecycleTracker and an AUTH entry in the map. The text after the AUTH prefix picks the
 * check in checkPermission: systemlocation asks whether the GPS provider is on, and applocation
 * asks whether the app holds fine-location permission. Missing input or an unknown type yields
 * false, while a caught exception is logged through Carrier and no result is sent.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.commonpush.utils.ActivityLifecycleTracker;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

public final class PermissionChannel implements c_2<Boolean> {

    /**
     * Static hook passed to each PatchProxy check below; no code here assigns it, so it holds null
     * unless it is set from outside.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String LOG_TAG = "Flutter-MethodChannel-Permissions";

    @Override
    public boolean a(String methodName, Map map, e<Boolean> resultCallback) {
        Object[] objArr = {methodName, map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy accepts the call its dispatched result is returned; otherwise the body
        // below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "944c886b31e2d74a7b80864a9c38f543", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                    false, "944c886b31e2d74a7b80864a9c38f543");
        }
        byte methodIndex = -1;
        // The name's hashCode picks a case first and equals then confirms it, so a different
        // string with the same hash still leaves methodIndex at -1.
        switch (methodName.hashCode()) {
            case 1358290338:
                if (methodName.equals("nativeAuthorization")) {
                    methodIndex = 0;
                }
                break;
            default:
                break;
        }
        // Only nativeAuthorization does any work. Any other name returns true without calling
        // resultCallback, so the caller gets no result for it.
        switch (methodIndex) {
            case 0:
                checkAuthorization(map, resultCallback);
                return true;
            default:
                return true;
        }
    }

    @Override
    public List<String> b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39e0e85c08e21b7863ecf7ffb07435e4", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                    false, "39e0e85c08e21b7863ecf7ffb07435e4");
        }
        // Holds the same single name that a(String, Map, e) dispatches on; if another name is
        // added, both places must change together.
        List<String> list = new ArrayList();
        list.add("nativeAuthorization");
        return list;
    }

    @Override
    public String c() {
        return "QcsrService";
    }

    public static void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true,
                "f22b410f4dfe16d2f9978b438e68f85a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true,
                    "f22b410f4dfe16d2f9978b438e68f85a");
        } else {
            ServiceBridge.getInstance().addHandler(new PermissionChannel());
        }
    }

    @Override
    public Object a() {
        return null;
    }

    @Override
    public void a(Object o) {
    }

    private void checkAuthorization(Map map, e<Boolean> resultCallback) {
        Object[] objArr = {map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e4fc615d8eb310530579f42e2b8224ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e4fc615d8eb310530579f42e2b8224ec");
            return;
        }

        String auth;
        // The top Activity is fetched first because the GPS check in checkPermission reads
        // LocationManager from it. A null or finishing Activity leads to false even for
        // applocation, whose check does not use it.
        Activity activity = ActivityLifecycleTracker.getInstance().getTopActivity();

        if (map != null && map.get("AUTH") != null && activity != null && !activity.isFinishing()) {
            // This cast sits outside the try below, so a non-String AUTH value is not caught
            // there.
            auth = (String) map.get("AUTH");
            try {
                // The AUTH string is split on the regex "AUTH.", where the dot matches any
                // character. For example, "AUTH.applocation" gives ["", "applocation"], and index
                // 1 is "applocation". A value with no match leaves one element, so index 1 throws
                // and the catch below handles it.
                checkPermission(auth.split("AUTH.")[1], resultCallback, activity);
            } catch (Exception e) {
                // Only the exception message is logged; resultCallback is not called on this path.
                Carrier.logEvent(LOG_TAG, "nativeAuthorization AUTH 枚举校验存在异常!", e.getMessage());
            }
        } else {
            resultCallback.a(false);
        }

    }

    private void checkPermission(String type, e<Boolean> resultCallback, Activity activity) {
        Object[] objArr = {type, resultCallback, activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "27e03f0fe3a596e674441cf4daff0a5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "27e03f0fe3a596e674441cf4daff0a5f");
        } else {
            // Uses the same hash-then-equals match as a(String, Map, e): typeIndex 0 is
            // systemlocation, 1 is applocation, and anything else stays -1.
            byte typeIndex = -1;
            switch (type.hashCode()) {
                case -1710659370:
                    if (type.equals("applocation")) {
                        typeIndex = 1;
                    }
                    break;
                case 308966116:
                    if (type.equals("systemlocation")) {
                        typeIndex = 0;
                    }
                    break;
                default:
                    break;
            }

            switch (typeIndex) {
                case 0:
                    try {
                        boolean permission;
                        // Checks whether the GPS provider is switched on, not whether the app
                        // holds a permission; a null LocationManager counts as false.
                        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                        permission = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        resultCallback.a(permission);
                    } catch (Exception e) {
                        // As with the AUTH parse, a failure here is logged and resultCallback
                        // receives nothing.
                        Carrier.logEvent(LOG_TAG, "nativeAuthorization 获取Gps权限失败 ", e.getMessage());
                    }
                    break;
                case 1:
                    try {
                        boolean permission;
                        // Uses the application context rather than the passed Activity, and checks
                        // only ACCESS_FINE_LOCATION, so coarse-only access counts as false.
                        permission = ContextCompat.checkSelfPermission(AppContextHolder.appContext,
                                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                        resultCallback.a(permission);
                    } catch (Exception e) {
                        Carrier.logEvent(LOG_TAG, "nativeAuthorization 获取应用位置权限失败 ", e.getMessage());
                    }
                    break;
                default:
                    // Unknown types get false, including an empty string or a different case such
                    // as "AppLocation", because equals is case-sensitive.
                    resultCallback.a(false);
            }
        }
    }
}
