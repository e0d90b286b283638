/*
 * Answers "enableWorkbenchFlutter" with a map giving the driver's login state and whether the
 * debug workbench option is on. a(String, Map, e) ignores both name and data and calls sendStatus,
 * which builds a new map on every call and passes it to result.a. Unlike the other handlers it
 * keeps no stored value: a() returns null and a(Object) discards its argument. register adds one
 * instance to ServiceBridge under "QcsrService".
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.r.plugins.utils.FlutterUtils;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WorkbenchFlutterHandler implements xservicekit.handler.c_2<Map<String, Object>> {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final boolean a(String name, Map data, xservicekit.handler.e<Map<String, Object>> result) {
        if (PatchProxy.isSupport(new Object[]{name, data, result}, this, patchRedirect, false, "758f718c53d865d0c68f431b539be69a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{name, data, result}, this, patchRedirect, false, "758f718c53d865d0c68f431b539be69a")).booleanValue();
        }
        // Every call that reaches this handler gets the same kind of status reply, whatever its
        // name or data.
        sendStatus(result);
        return true;
    }

    private void sendStatus(xservicekit.handler.e<Map<String, Object>> result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "b341386603296d6de367d303a4c36efb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "b341386603296d6de367d303a4c36efb");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Boxed as an Integer, 1 when logged in and 0 otherwise, while enableFlutter below is a
        // Boolean, so the two entries carry different value types; a null getDriver() throws
        // NullPointerException before result is called.
        map.put("isLogin", DriverManagerImpl.getInstance().getDriver().isLogin() ? 1 : 0);
        // The value comes from FlutterUtils.isDebugWorkbenchEnabled through isFlutterEnabled,
        // which adds only the patch check in front of it.
        map.put("enableFlutter", isFlutterEnabled());
        result.a(map);
    }

    private boolean isFlutterEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7304c4ce2ad4902fde71f02f279c746c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7304c4ce2ad4902fde71f02f279c746c")).booleanValue();
        }
        return FlutterUtils.isDebugWorkbenchEnabled();
    }

    @Override
    public final Object a() {
        return null;
    }

    /**
     * Drops its argument, so a() keeps returning null.
     */
    @Override
    public final void a(Object value) {
    }

    @Override
    public List<String> b() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bfd6e1937f9c0be1703e4403283fa276", 4611686018427387904L)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bfd6e1937f9c0be1703e4403283fa276");
        }
        // A new one-element list on each call; a(String, Map, e) does not compare the incoming
        // name against it.
        List<String> list = new ArrayList<>();
        list.add("enableWorkbenchFlutter");
        return list;
    }

    public static void register() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "a3c00e484db0d51cab0a4baf061e7753", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "a3c00e484db0d51cab0a4baf061e7753");
            return;
        }
        ServiceBridge.getInstance().addHandler(new WorkbenchFlutterHandler());
    }

    @Override
    public final String c() {
        return "QcsrService";
    }
}
