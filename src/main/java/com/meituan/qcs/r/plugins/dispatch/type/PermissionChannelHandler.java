/*
 * Answers two named calls, applyGPSAuthority and checkPermissions, by consulting an
 * IApplyPermission service and passing a Boolean to the supplied resultCallback. register()
 * creates a handler and adds it to the ServiceBridge singleton. The constructor looks up the
 * permission service once through ServiceLocator and keeps it in a field, so every later call
 * reuses that instance. The three-argument a() matches the incoming method name and routes to the
 * matching private method. Every non-trivial method first asks PatchProxy whether a replacement
 * body applies and, if so, runs that instead.
 */
package com.meituan.qcs.r.plugins.dispatch.type;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.homepage.api.IApplyPermission;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

public final class PermissionChannelHandler implements c_2<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String channelName = "Flutter-QcsrPageChannelService_Boolean";
    /**
     * Null when the locator yields no service or when the patched constructor ran instead; both
     * private methods test for null before using it.
     */
    private IApplyPermission permissionService;

    @Override
    public List<String> b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad77b790c9fd8d19116ce651012c2bf7", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad77b790c9fd8d19116ce651012c2bf7");
        }
        // Builds a new list on every call, holding the same two names that a(String, Map, e)
        // routes, in the order applyGPSAuthority, checkPermissions.
        List<String> arrayList = new ArrayList<>();
        arrayList.add("applyGPSAuthority");
        arrayList.add("checkPermissions");
        return arrayList;
    }

    @Override // xservicekit.handler.c_2
    public String c() {
        return "QcsrService";
    }

    @Override // xservicekit.handler.c_2
    public Object a() {
        // Returns null, and the one-argument a below ignores its input, so neither reads nor keeps
        // any state.
        return null;
    }

    @Override // xservicekit.handler.c_2
    public void a(Object obj) {
    }

    public PermissionChannelHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6266897404917f308575a3630318483d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6266897404917f308575a3630318483d");
        } else {
            this.permissionService = ServiceLocator.getDefaultService(IApplyPermission.class);
        }
    }

    @Override // xservicekit.handler.c_2
    public boolean a(String str, Map map, e<Boolean> resultCallback) {
        Object[] objArr = {str, map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fcc25aa171e43b566974c82dda2fd9ee", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fcc25aa171e43b566974c82dda2fd9ee")).booleanValue();
        }
        // 65535 marks no match. Each hash test narrows the candidates and equals confirms them,
        // because different strings can share a hash code. For example, "applyGPSAuthority" fails
        // the first comparison, matches 1117674567, passes equals and sets c to 0.
        char c = 65535;
        // str must be non-null, or hashCode throws NullPointerException before any routing
        // happens.
        int hashCode = str.hashCode();
        if (hashCode != -202063268) {
            if (hashCode == 1117674567 && str.equals("applyGPSAuthority")) {
                c = 0;
            }
        } else if (str.equals("checkPermissions")) {
            c = 1;
        }
        if (c == 0) {
            applyGPSAuthority(map, resultCallback);
        } else if (c == 1) {
            checkPermissions(map, resultCallback);
        }
        return true;
    }

    private void checkPermissions(Map map, e<Boolean> resultCallback) {
        Object[] objArr = {map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1a2be281a15502926ae855cf0b9d10f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1a2be281a15502926ae855cf0b9d10f7");
            return;
        }
        // Starts at false and stays false when there is no app context or no service, yet the
        // callback is still called, so the caller gets an answer on each path.
        boolean granted = false;
        if (AppContextHolder.appContext != null) {
            // The permissionList entry is cast to a raw List and passed on unchecked; if the key
            // is absent, null reaches the service.
            List list = (List) map.get("permissionList");
            IApplyPermission iApplyPermission = this.permissionService;
            granted = iApplyPermission != null ? iApplyPermission.checkPermissions(list) : false;
        }
        resultCallback.a(Boolean.valueOf(granted));
    }

    private void applyGPSAuthority(Map map, e<Boolean> resultCallback) {
        Object[] objArr = {map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b6b427a7c34e3a4f6d864de41efa691", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b6b427a7c34e3a4f6d864de41efa691");
            return;
        }
        // Reports the service's current isPermissionGranted value; the map argument is not read
        // here.
        IApplyPermission iApplyPermission = this.permissionService;
        if (iApplyPermission != null) {
            resultCallback.a(Boolean.valueOf(iApplyPermission.isPermissionGranted()));
        }
    }

    /**
     * Each call adds a new handler instance to the bridge, so calling it twice adds two handlers.
     */
    public static void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Passes null as the instance because this method is static.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "109aaacd5b51b8197a68c55c54c073c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "109aaacd5b51b8197a68c55c54c073c9");
        } else {
            ServiceBridge.getInstance().addHandler(new PermissionChannelHandler());
        }
    }
}
