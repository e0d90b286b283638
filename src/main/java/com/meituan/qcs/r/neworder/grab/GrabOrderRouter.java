/*
 * Decides how a new grab-order offer is shown to the user: either as a native GrabOrderActivity or
 * as a Flutter page named "grabOrder". route() first filters out offers with an empty id, ids
 * already recorded by OrderGrabManager, and ids present in RecentOrderCache, reporting each skip
 * reason through NewOrderReport. The buildIntent methods skip that filtering and only pick the
 * screen. Every path reads the shared orderConfig through isFlutterEnabled(). Each method first
 * asks PatchProxy whether a replacement body is registered under its key; if so, that replacement
 * runs instead.
 */
package com.meituan.qcs.r.neworder.grab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.annotation.path.SnifferForward;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;
import com.meituan.qcs.r.module.flutter.api.bean.FlutterRouterConfig;
import com.meituan.qcs.r.module.toolkit.jsonconvert.JsonHelper;
import com.meituan.qcs.r.neworder.NewOrderConfig;
import com.meituan.qcs.r.neworder.R;
import com.meituan.qcs.r.neworder.api.IGrabOrderRouter;
import com.meituan.qcs.r.neworder.report.NewOrderReport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class GrabOrderRouter implements IGrabOrderRouter {
    /**
     * Shared by every instance; PatchProxy.isSupport consults it at the top of each method to
     * decide whether to hand the call to a registered replacement instead of running the body
     * below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "GrabOrderRouter";

    /**
     * Looked up once in the constructor and may stay null; isFlutterEnabled() treats null as "use
     * native".
     */
    public NewOrderConfig orderConfig;

    public GrabOrderRouter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cf855f46f6842126d03daffdf899d736", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cf855f46f6842126d03daffdf899d736");
            return;
        }
        // Only reached when no replacement constructor is registered, so a dispatched construction
        // leaves orderConfig null.
        this.orderConfig = ServiceLocator.getDefaultService(NewOrderConfig.class);
    }

    /**
     * Shows the offer unless it is filtered out: an empty id is reported as "invalid_order_id"
     * with an empty id string, and an id already grabbed is reported as "rejected". An id still in
     * the recent cache is reported as "duplicate". The rejected check runs first, so a grabbed id
     * is never looked up in the recent cache.
     */
    @Override
    public final void route(Context context, AcceptableOrder acceptableOrder, boolean needBroadcast) {
        if (PatchProxy.isSupport(new Object[]{context, acceptableOrder, needBroadcast ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "b92b1be2eaa28394e665a37e45dbd235", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, acceptableOrder, needBroadcast ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "b92b1be2eaa28394e665a37e45dbd235");
            return;
        }
        if (TextUtils.isEmpty(acceptableOrder.orderId)) {
            NewOrderReport.reportGrabShow("invalid_order_id", "");
            Logger.trace(TAG, "q4 flutter,grab order id is null");
        } else {
            OrderGrabManager grabManager = OrderGrabManager.getInstance();
            String orderId = acceptableOrder.orderId;
            boolean duplicate = false;
            // Inlines OrderGrabManager's own check: either its registered replacement decides, or
            // membership of orderId in grabbedOrderIds does.
            boolean rejected = PatchProxy.isSupport(new Object[]{acceptableOrder}, grabManager, OrderGrabManager.changeQuickRedirect, false, "df4ff3e90ac1cad149c78e00124aee32", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{acceptableOrder}, grabManager, OrderGrabManager.changeQuickRedirect, false, "df4ff3e90ac1cad149c78e00124aee32")).booleanValue() : grabManager.grabbedOrderIds.contains(orderId);
            if (!rejected) {
                // Same pattern for RecentOrderCache, whose redirect field is named quickRedirect
                // rather than changeQuickRedirect.
                RecentOrderCache recentCache = RecentOrderCache.getInstance();
                if (PatchProxy.isSupport(new Object[]{acceptableOrder}, recentCache, RecentOrderCache.quickRedirect, false, "0b503e696f6dae427682d45f62df030a", 4611686018427387904L)) {
                    duplicate = ((Boolean) PatchProxy.accessDispatch(new Object[]{acceptableOrder}, recentCache, RecentOrderCache.quickRedirect, false, "0b503e696f6dae427682d45f62df030a")).booleanValue();
                } else {
                    duplicate = recentCache.orderIds.contains(acceptableOrder.orderId);
                }
                // Reached only for ids that are neither grabbed nor recent.
                if (!duplicate) {
                    if (isFlutterEnabled()) {
                        // Repeats the body of showFlutterGrabOrder, including its PatchProxy key,
                        // so a replacement registered for that method also takes over here. The
                        // Flutter page is always started with autoGrabOrder and hideMap false.
                        if (PatchProxy.isSupport(new Object[]{context, acceptableOrder, needBroadcast ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "1da975e9f283280281c4d1f914b4c1db", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{context, acceptableOrder, needBroadcast ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "1da975e9f283280281c4d1f914b4c1db");
                            return;
                        }
                        IFlutterRouter iFlutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
                        if (iFlutterRouter != null) {
                            iFlutterRouter.startFlutterActivity(context, "grabOrder", "c_vl9cpb8", buildPageParams(acceptableOrder, needBroadcast, false, false));
                            Logger.trace(TAG, "q4 flutter,showFlutterGrabOrderActivity flutter");
                            return;
                        }
                        // Without a Flutter router the native screen is the fallback, so a missing
                        // Flutter service never drops the offer.
                        showNativeGrabOrder(context, acceptableOrder, needBroadcast);
                        Logger.trace(TAG, "q4 flutter,showNativeGrabOrderActivity,flutter router is null");
                        return;
                    }
                    showNativeGrabOrder(context, acceptableOrder, needBroadcast);
                    return;
                }
                Logger.trace(TAG, "grab duplicate [" + acceptableOrder.orderId + "]");
                NewOrderReport.reportGrabShow("duplicate", acceptableOrder.orderId);
                return;
            }
            Logger.trace(TAG, "[" + acceptableOrder.orderId + "] rejected");
            NewOrderReport.reportGrabShow("rejected", acceptableOrder.orderId);
        }
    }

    /**
     * Thin wrapper so the native launch has its own method and its own PatchProxy key; the
     * annotation names GrabOrderActivity as the forward target.
     */
    @SnifferForward(business = "neworder", module = "new_order_grab_forward", targetClass = "com.meituan.qcs.r.neworder.grab.GrabOrderActivity")
    private void showNativeGrabOrder(Context context, AcceptableOrder acceptableOrder, boolean needBroadcast) {
        if (PatchProxy.isSupport(new Object[]{context, acceptableOrder, needBroadcast ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "7daf340c77c0c7a356de6062db41e50c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, acceptableOrder, needBroadcast ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "7daf340c77c0c7a356de6062db41e50c");
            return;
        }
        GrabOrderActivity.show(context, acceptableOrder, needBroadcast);
    }

    /**
     * Returns an intent without filtering by id; it behaves like buildIntentWithFlags with
     * autoGrabOrder and hideMap both false, only adding trace logs.
     */
    @Override
    public final Intent buildIntent(Context context, AcceptableOrder acceptableOrder, boolean needBroadcast) {
        if (PatchProxy.isSupport(new Object[]{context, acceptableOrder, needBroadcast ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "850def2c6deb96148de61d2fa3f6caf9", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, acceptableOrder, needBroadcast ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "850def2c6deb96148de61d2fa3f6caf9");
        } else if (isFlutterEnabled()) {
            Logger.trace(TAG, "q4 flutter,getGrabOrderActivityIntent flutter");
            return getFlutterGrabOrderIntent(context, acceptableOrder, needBroadcast, false, false);
        } else {
            Logger.trace(TAG, "q4 flutter,getGrabOrderActivityIntent native");
            return GrabOrderActivity.getIntent(context, acceptableOrder, needBroadcast);
        }
    }

    /**
     * The extra flags reach only the Flutter page parameters; the native intent from
     * GrabOrderActivity.getIntent receives just the order and needBroadcast.
     */
    @Override
    @NonNull
    public final Intent buildIntentWithFlags(Context context, AcceptableOrder acceptableOrder, boolean needBroadcast, boolean autoGrabOrder, boolean hideMap) {
        if (PatchProxy.isSupport(new Object[]{context, acceptableOrder, needBroadcast ? (byte) 1 : (byte) 0, autoGrabOrder ? (byte) 1 : (byte) 0, hideMap ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "6564098ec36c72c020ec8cea06c8f3c6", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, acceptableOrder, needBroadcast ? (byte) 1 : (byte) 0, autoGrabOrder ? (byte) 1 : (byte) 0, hideMap ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "6564098ec36c72c020ec8cea06c8f3c6");
        }
        if (isFlutterEnabled()) {
            return getFlutterGrabOrderIntent(context, acceptableOrder, needBroadcast, autoGrabOrder, hideMap);
        }
        return GrabOrderActivity.getIntent(context, acceptableOrder, needBroadcast);
    }

    /**
     * Builds the Flutter intent with enter and exit animations and the same page parameters used
     * by route().
     */
    private Intent getFlutterGrabOrderIntent(Context context, AcceptableOrder acceptableOrder, boolean needBroadcast, boolean autoGrabOrder, boolean hideMap) {
        if (PatchProxy.isSupport(new Object[]{context, acceptableOrder, needBroadcast ? (byte) 1 : (byte) 0, autoGrabOrder ? (byte) 1 : (byte) 0, hideMap ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "09d3ffd4c75582625d45346779f160c6", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, acceptableOrder, needBroadcast ? (byte) 1 : (byte) 0, autoGrabOrder ? (byte) 1 : (byte) 0, hideMap ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "09d3ffd4c75582625d45346779f160c6");
        }
        IFlutterRouter iFlutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
        // A null context also falls back, and is passed on to GrabOrderActivity.getIntent
        // unchanged.
        if (iFlutterRouter == null || context == null) {
            Logger.error(TAG, "q4 flutter,getFlutterGrabOrderActivityIntent, flutter router is null");
            return GrabOrderActivity.getIntent(context, acceptableOrder, needBroadcast);
        }
        Map buildPageParams = buildPageParams(acceptableOrder, needBroadcast, autoGrabOrder, hideMap);
        Intent flutterIntent = iFlutterRouter.getFlutterIntent(context, new FlutterRouterConfig.Builder().enterAnimId(R.anim.neworder_anim_enter).exitAnimId(R.anim.neworder_anim_exit).pageParams(buildPageParams).build("grabOrder"));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as a Service or the Application.
        if (!(context instanceof Activity)) {
            flutterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Always added, so launching when a grabOrder page is already in the task brings that
        // instance forward and removes activities above it.
        flutterIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return flutterIntent;
    }

    /**
     * The choice between Flutter and native depends only on orderConfig.isAutoAssign(): true
     * selects Flutter, while a false value or a null config selects native. Only the null case is
     * logged as an error.
     */
    private boolean isFlutterEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "067116d51b078598ef20d33dabdcbb79", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "067116d51b078598ef20d33dabdcbb79")).booleanValue();
        }
        if (this.orderConfig == null) {
            Logger.error(TAG, "q4 flutter,mNewOrderConfig is null");
            return false;
        } else if (this.orderConfig == null || !this.orderConfig.isAutoAssign()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Flattens the order with JsonHelper and nests it under "order", while the three flags go in
     * as the strings "true" or "false". For example, needBroadcast true with the other two false
     * gives needBroadcast "true", autoGrabOrder "false" and hideMap "false".
     */
    private Map<String, Object> buildPageParams(AcceptableOrder acceptableOrder, boolean needBroadcast, boolean autoGrabOrder, boolean hideMap) {
        if (PatchProxy.isSupport(new Object[]{acceptableOrder, needBroadcast ? (byte) 1 : (byte) 0, autoGrabOrder ? (byte) 1 : (byte) 0, hideMap ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "fa42d9b7f4709b4ce8ca585574bdcb7f", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{acceptableOrder, needBroadcast ? (byte) 1 : (byte) 0, autoGrabOrder ? (byte) 1 : (byte) 0, hideMap ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "fa42d9b7f4709b4ce8ca585574bdcb7f");
        }
        HashMap hashMap = new HashMap();
        Map map = JsonHelper.toMap(acceptableOrder);
        // Written over whatever JsonHelper produced for this field, so the page always sees an
        // integer, 1 or 0, rather than a boolean.
        map.put("noDestinationService", Integer.valueOf(acceptableOrder.noDestinationService ? 1 : 0));
        hashMap.put("order", map);
        hashMap.put("needBroadcast", needBroadcast ? "true" : "false");
        hashMap.put("autoGrabOrder", autoGrabOrder ? "true" : "false");
        hashMap.put("hideMap", hideMap ? "true" : "false");
        return hashMap;
    }

    /**
     * Starts the Flutter page, or the native screen when no IFlutterRouter is registered. route()
     * performs the same steps inline under the same PatchProxy key.
     */
    private void showFlutterGrabOrder(Context context, AcceptableOrder acceptableOrder, boolean needBroadcast) {
        if (PatchProxy.isSupport(new Object[]{context, acceptableOrder, needBroadcast ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "1da975e9f283280281c4d1f914b4c1db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, acceptableOrder, needBroadcast ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "1da975e9f283280281c4d1f914b4c1db");
            return;
        }
        IFlutterRouter iFlutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
        if (iFlutterRouter != null) {
            iFlutterRouter.startFlutterActivity(context, "grabOrder", "c_vl9cpb8", buildPageParams(acceptableOrder, needBroadcast, false, false));
            Logger.trace(TAG, "q4 flutter,showFlutterGrabOrderActivity flutter");
            return;
        }
        showNativeGrabOrder(context, acceptableOrder, needBroadcast);
        Logger.trace(TAG, "q4 flutter,showNativeGrabOrderActivity,flutter router is null");
    }
}
