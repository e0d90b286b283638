/*
 * Routes "notify" calls arriving through ServiceBridge to a fixed, ordered chain of NotifyHandler
 * objects. register() first rebuilds the static handler list, then adds a new instance to
 * ServiceBridge. a(String, Map, e) dispatches by method name, and dispatchNotify offers the params
 * map to each handler in turn until one returns true. The list is static, so every instance shares
 * it and each register() call rebuilds it.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.r.plugins.dispatch.notify.CurrentOrderCancelNotify;
import com.meituan.qcs.r.plugins.dispatch.notify.DevDataNotify;
import com.meituan.qcs.r.plugins.dispatch.notify.NewOrderShowNotify;
import com.meituan.qcs.r.plugins.dispatch.notify.NotifyHandler;
import com.meituan.qcs.r.plugins.dispatch.notify.PreOrderCancelNotify;
import com.meituan.qcs.r.plugins.dispatch.notify.QCSLbsDataNotify;
import com.meituan.qcs.r.plugins.dispatch.notify.SwitchProviderNotify;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

public final class NotifyChannelHandler implements c_2<Boolean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every instance and filled only by resetNotifyList; its order decides which handler
     * gets the first chance at a notification.
     */
    private static List<NotifyHandler> notifyList = new ArrayList<>();

    private static final String TAG = "QcsrPageChannelService_Notify";

    public static void register() {
        // When PatchProxy reports support for this method, the call goes to
        // PatchProxy.accessDispatch and the body below is skipped; the same guard opens each
        // method here.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b5a78f3017936474034ec65f5184c503", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b5a78f3017936474034ec65f5184c503");
            return;
        }
        // The list is rebuilt before the handler is added, so calls arriving through the bridge
        // find it filled; a second register() clears and refills it instead of appending
        // duplicates, though another handler instance is still added.
        resetNotifyList();
        ServiceBridge.getInstance().addHandler(new NotifyChannelHandler());
    }

    @Override
    public Object a() {
        return null;
    }

    @Override
    public void a(Object params) {
    }

    @Override
    public String c() {
        return "QcsrService";
    }

    @Override
    public boolean a(String method, Map params, final e<Boolean> callback) {
        if (PatchProxy.isSupport(new Object[]{method, params, callback}, this, changeQuickRedirect, false, "ca4f1ecc0fdb81dc4e5149b9e61ee134", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{method, params, callback}, this, changeQuickRedirect, false, "ca4f1ecc0fdb81dc4e5149b9e61ee134")).booleanValue();
        }
        // Only "notify" does work, and it passes true to callback.a even when no handler claimed
        // the map; any other name is logged and callback.a() is called with no argument. Both
        // paths return true.
        switch (method) {
            case "notify":
                dispatchNotify(params);
                callback.a(true);
                break;
            default:
                Logger.error(TAG, "not implement method,notify");
                callback.a();
        }
        return true;
    }

    private void dispatchNotify(Map params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "b62d11b114f7fd278c0ceebac7e04563", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "b62d11b114f7fd278c0ceebac7e04563");
            return;
        }
        // An empty list or null params is only logged, and no handler runs.
        if (notifyList == null || notifyList.size() == 0) {
            Logger.trace(TAG, "mNotify size  is 0");
        } else if (params == null) {
            Logger.trace(TAG, "args from dart is null");
        } else {
            // The first handler returning true ends the loop; e.g. if PreOrderCancelNotify
            // accepts, SwitchProviderNotify and the later handlers never see the map.
            for (NotifyHandler aNotify : notifyList) {
                if (aNotify.handle(params)) {
                    break;
                }
            }
        }
    }

    @Override
    public List<String> b() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e1d555b92486231879dd7f68d1c1d1bf", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e1d555b92486231879dd7f68d1c1d1bf");
        }
        // "notify" is the single name returned, matching the only case the dispatcher acts on.
        List<String> method = new ArrayList<>();
        method.add("notify");
        return method;
    }

    private static void resetNotifyList() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "372b3aef0ffcba75ac65bca49dff5191", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "372b3aef0ffcba75ac65bca49dff5191");
            return;
        }
        // Recreates the list if the field is null, otherwise clears it in place, and then appends
        // the six handlers in priority order.
        if (notifyList == null) {
            notifyList = new ArrayList<>();
        } else {
            notifyList.clear();
        }
        notifyList.add(new CurrentOrderCancelNotify());
        notifyList.add(new PreOrderCancelNotify());
        notifyList.add(new SwitchProviderNotify());
        notifyList.add(new NewOrderShowNotify());
        notifyList.add(new QCSLbsDataNotify());
        notifyList.add(new DevDataNotify());
    }

}
