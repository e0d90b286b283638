/*
 * Handles a bridge call by writing a trace line and then killing the app's own process. register()
 * adds a fresh instance to the ServiceBridge singleton, and a(String, Map, e) forwards the map and
 * result callback to exitApp. The methods with logic first ask PatchProxy whether a patch should
 * run in place of their body.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

public final class ExitAppHandler implements c_2<Boolean> {
    /**
     * Static and shared by all instances; read by each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Tag passed to Logger.trace, so the exit is recorded under this channel name.
     */
    private static final String CHANNEL_NAME = "Flutter-MethodChannel-QcsrPageChannelService_ExitApp";

    @Override
    public final boolean a(String str, Map map, e<Boolean> resultCallback) {
        Object[] objArr = {str, map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a patch, its result is returned and exitApp is not called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "172692dd0c9f23344fca18b27b6fdc0f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "172692dd0c9f23344fca18b27b6fdc0f")).booleanValue();
        }
        // The map is passed on to exitApp, which does not read it; the request string is not used.
        exitApp(map, resultCallback);
        return false;
    }

    private void exitApp(Map map, e<Boolean> resultCallback) {
        Object[] objArr = {map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2834e8d98d62bb5d87f908a9ab8c2539", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2834e8d98d62bb5d87f908a9ab8c2539");
            return;
        }
        // The trace is written first because killProcess with the value from myPid() ends the
        // current process.
        Logger.trace(CHANNEL_NAME, "handleExitApp");
        android.os.Process.killProcess(android.os.Process.myPid());
        resultCallback.a(Boolean.valueOf(true));
    }

    @Override
    public final List<String> b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7228a453871ab42fadfd2c0c12d1e982", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7228a453871ab42fadfd2c0c12d1e982");
        }
        // A new list is built on each call, so changes made by a caller do not carry over.
        ArrayList arrayList = new ArrayList();
        arrayList.add("shadowExitApp");
        return arrayList;
    }

    public static void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "55abe5258edbe0b3179a06bbde453fdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "55abe5258edbe0b3179a06bbde453fdc");
        } else {
            // Each call constructs a new ExitAppHandler and passes it to the ServiceBridge
            // singleton.
            ServiceBridge.getInstance().addHandler(new ExitAppHandler());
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
        return "QcsrService";
    }
}
