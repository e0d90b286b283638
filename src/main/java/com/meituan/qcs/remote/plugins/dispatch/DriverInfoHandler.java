/*
 * Replies to a bridge call with a map describing the signed-in driver and the build environment.
 * register() adds a fresh instance to the ServiceBridge singleton. When invoked, a(String, Map, e)
 * calls sendDriverInfo, which reads the current driver from DriverManagerImpl and the host from
 * FlutterPluginsInitor, fills a HashMap and hands it to the result callback. The methods with
 * logic first ask PatchProxy whether a patch should run in place of their body.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.r.plugins.init.FlutterPluginsInitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

public final class DriverInfoHandler implements c_2<Map<String, Object>> {
    /**
     * Static and shared by all instances; every PatchProxy check below reads it to decide whether
     * a patched body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final int ONLINE_ENV_VALUE = 0;
    private static final int OFFLINE_ENV_VALUE = 1;

    @Override
    public final boolean a(String str, Map map, e<Map<String, Object>> resultCallback) {
        Object[] objArr = {str, map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a patch for this method, the patched result is returned and
        // sendDriverInfo is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "037f435f4f7617c0a0a7dbeff505ad7f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "037f435f4f7617c0a0a7dbeff505ad7f")).booleanValue();
        }
        // The request string and map are not read, so each unpatched call builds the same set of
        // fields from current state.
        sendDriverInfo(resultCallback);
        return true;
    }

    @Override
    public final List<String> b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2d2a5f926b572748b74e35e563234d9f", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2d2a5f926b572748b74e35e563234d9f");
        }
        // A new list is built on each call, so a caller that changes it does not affect later
        // calls.
        ArrayList arrayList = new ArrayList();
        arrayList.add("env");
        return arrayList;
    }

    private void sendDriverInfo(e<Map<String, Object>> resultCallback) {
        Object[] objArr = {resultCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99d6bd2cb8ca68d1db67e185ac1f093a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99d6bd2cb8ca68d1db67e185ac1f093a");
            return;
        }
        // Each value comes from its own getDriver() call: driverId from getUid(), userId from
        // getVehicleNo(), driverPhone from getCompanyCode() and the online flag from isOnline().
        String driverId = DriverManagerImpl.getInstance().getDriver().getUid(); // driverId
        String userId = DriverManagerImpl.getInstance().getDriver().getVehicleNo();// userId
        String driverPhone = DriverManagerImpl.getInstance().getDriver().getCompanyCode(); // phone
        boolean working = DriverManagerImpl.getInstance().getDriver().isOnline(); // status
        // workStatus encoding: stays 0 when the driver is online and becomes 1 otherwise; for
        // example, isOnline() returning false gives workStatus 1.
        int i = 0;

        Map<String, Object> params = new HashMap<>();
        params.put("driverId", driverId);
        params.put("userId", userId);
        params.put("businessType", FlutterPluginsInitor.getHost().getBusinessType());
        // Recomputed by getBuildConfig on every call, so a host environment change shows up in the
        // next reply.
        params.put("buildConfig", getBuildConfig());
        params.put("driverPhone", driverPhone);
        if (!working) {
            i = 1;
        }
        params.put("workStatus", i);
        // The map is handed to the callback on the calling thread, before a(...) returns true.
        resultCallback.a(params);
    }

    private int getBuildConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a13d4cde42e342742a70da8c6b0ecad", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a13d4cde42e342742a70da8c6b0ecad");
        }
        // The online network environment maps to 0 and any other to 1, the same numbers held by
        // ONLINE_ENV_VALUE and OFFLINE_ENV_VALUE.
        if (FlutterPluginsInitor.getHost().isOnLineNetEnv()) {
            return 0;
        }
        return 1;
    }

    public static void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "81f1403dabc40bc97c55242e91a8e8da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "81f1403dabc40bc97c55242e91a8e8da");
        } else {
            // Each call constructs a new DriverInfoHandler and passes it to the ServiceBridge
            // singleton.
            ServiceBridge.getInstance().addHandler(new DriverInfoHandler());
        }
    }

    @Override
    public final Object a() {
        return null;
    }

    @Override
    public final void a(Object obj) {
    }

    @Override
    public final String c() {
        // ExitAppHandler and IntelligentCustomerServiceHandler return the same string.
        return "QcsrService";
    }
}
