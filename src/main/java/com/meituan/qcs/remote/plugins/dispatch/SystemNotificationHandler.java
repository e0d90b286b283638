/*
 * Turns a single channel call, showSystemNotificationAlert under the service name QcsrService,
 * into an Android system notification or a cancel-order call. register() builds an instance, and
 * the constructor looks up the cancel-order service and the main-activity router once through
 * ServiceLocator; the instance is then handed to the ServiceBridge singleton. Each call to
 * a(String, Map, e) reads type, title, content, isBackground and openPageSchema from the map and
 * picks one of four branches by type. Three branches post through postNotification only when
 * canNotify agrees, and the cancel-order branch hands everything to the cancel-order service. Most
 * methods first offer their arguments to PatchProxy and skip their own body when a redirect takes
 * the call.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.qcs.commonpush.utils.NotificationHelper;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.cancelorder.api.ICancelOrderFlutterService;
import com.meituan.qcs.r.module.homepage.api.IMainActivityRouter;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

/**
 * Implements c_2<Object>: b() supplies the handled method name, c() the service name, and
 * a(String, Map, e) does the work, while the no-argument a() and a(Object) carry no behaviour.
 */
public final class SystemNotificationHandler implements c_2<Object> {

    /**
     * Static redirect holder read by every PatchProxy.isSupport check in this class; while no
     * redirect applies, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "Flutter-QcsrPageChannelService_SystemNotification";

    /**
     * Compared against the map's "type" entry. Any other integer falls through to the "invalid
     * notification type" trace and still reaches a(true) on the callback.
     */
    private static final int TYPE_SCHEMA = 0;
    private static final int TYPE_ACTIVITY = 1;
    private static final int TYPE_ROUTER = 2;
    private static final int TYPE_CANCEL_ORDER = 3;

    /**
     * Both fields are assigned only in the constructor. A null lookup makes the router branch a
     * silent no-op and makes the cancel-order branch log an error.
     */
    private ICancelOrderFlutterService cancelOrderService;
    private IMainActivityRouter mainActivityRouter;

    @Override
    public List<String> b() {
        // When PatchProxy reports a redirect for this method key, its result is returned and the
        // local list is never built.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc5f1d22f9ec422c546e54dcfbc7e176", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc5f1d22f9ec422c546e54dcfbc7e176");
        }
        // Returns a fresh single-element list on each call, so changing the returned list does not
        // affect later results.
        List<String> methods = new ArrayList<>();
        methods.add("showSystemNotificationAlert");
        return methods;
    }

    @Override
    public String c() {
        // Fixed service name paired with the method list from b().
        return "QcsrService";
    }

    @Override
    public boolean a(String s, Map map, e<Object> resultCallback) {
        // Two redirect checks run in order. The first covers this method and returns its Boolean.
        // The second uses the same key as showNotification, so a redirect of that helper takes
        // over the map and callback while this method still returns true.
        if (PatchProxy.isSupport(new Object[]{s, map, resultCallback}, this, changeQuickRedirect, false, "d0c55c7b4e330a5ee89c8997a5d13d02", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{s, map, resultCallback}, this, changeQuickRedirect, false, "d0c55c7b4e330a5ee89c8997a5d13d02")).booleanValue();
        }
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "ad5bc3cfaa3284a3ff4e0d464a07126a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "ad5bc3cfaa3284a3ff4e0d464a07126a");
        } else {
            // Unboxing casts: a missing "type" or "isBackground" entry, or a value of another
            // boxed type, throws here before any branch runs and before the callback is reached.
            // The "isBackground" value becomes needKeepAtForeground, which is the flag canNotify
            // receives.
            int type = (Integer) map.get("type");
            String title = (String) map.get("title");
            String message = (String) map.get("content");
            boolean needKeepAtForeground = (boolean) map.get("isBackground");
            String schema = (String) map.get("openPageSchema");
            // Fields are joined without separators; for example, schema "x" and type 0 log
            // "showSystemNotificationAlertschema:xtype:0".
            Logger.trace(TAG, "showSystemNotificationAlert" + "schema:" + schema + "type:" + type);
            if (type == TYPE_ACTIVITY) { // 打开当前的Activity
                // Each branch repeats the redirect check of the matching private helper
                // (openActivity here), with the boolean boxed as a Byte of 1 or 0. A redirect
                // installed for the helper therefore also governs this inline copy.
                if (PatchProxy.isSupport(new Object[]{title, message, new Byte(needKeepAtForeground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6daacf8ea436296d1026d5f2fc082e46", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{title, message, new Byte(needKeepAtForeground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6daacf8ea436296d1026d5f2fc082e46");
                } else {
                    // Nothing is posted unless the caller set isBackground and the tracker's
                    // background field is also true.
                    if (canNotify(needKeepAtForeground)) {
                        // If no activity is tracked, no notification is posted. Passing the activity
                        // class with FLAG_ACTIVITY_SINGLE_TOP reuses the existing instance when it
                        // is on top instead of stacking a new one.
                        Activity activity = ActivityTracker.getInstance().getTopActivity();
                        if (activity != null) {
                            // The intent names the top activity's class but is built on the
                            // application context. The activity object itself becomes the context
                            // handed to NotificationHelper.
                            Intent intent = new Intent(AppContextHolder.appContext, activity.getClass());
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            postNotification(activity, title, message, intent);
                        }
                    }
                }
            } else if (type == TYPE_ROUTER) { // 使用Router来打开
                if (PatchProxy.isSupport(new Object[]{title, message, new Byte(needKeepAtForeground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a9ec90ed84d4c3ba6b2ee5251d84810f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{title, message, new Byte(needKeepAtForeground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a9ec90ed84d4c3ba6b2ee5251d84810f");
                } else {
                    if (canNotify(needKeepAtForeground)) {
                        Context context = AppContextHolder.appContext;
                        // Without a router from ServiceLocator, nothing is posted and nothing is
                        // logged.
                        if (mainActivityRouter != null) {
                            Intent intent = mainActivityRouter.createIntent(context);
                            postNotification(context, title, message, intent);
                        }
                    }
                }
            } else if (type == TYPE_CANCEL_ORDER) {
                if (PatchProxy.isSupport(new Object[]{title, message, new Byte(needKeepAtForeground ? (byte) 1 : (byte) 0), schema}, this, changeQuickRedirect, false, "20fd8b5058e922a70c83272b506429df", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{title, message, new Byte(needKeepAtForeground ? (byte) 1 : (byte) 0), schema}, this, changeQuickRedirect, false, "20fd8b5058e922a70c83272b506429df");
                } else {
                    // This branch does not consult canNotify; the foreground flag and the schema
                    // go unchanged to notifyCancel.
                    if (cancelOrderService != null) {
                        cancelOrderService.notifyCancel(title, message, needKeepAtForeground, schema);
                    } else {
                        Logger.error(TAG, "mCancelOrderFlutterService is null");
                    }
                }
            } else if (type == TYPE_SCHEMA) {
                if (PatchProxy.isSupport(new Object[]{title, message, new Byte(needKeepAtForeground ? (byte) 1 : (byte) 0), schema}, this, changeQuickRedirect, false, "a3ace69cc7952e9eeef52f8dd7995d4b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{title, message, new Byte(needKeepAtForeground ? (byte) 1 : (byte) 0), schema}, this, changeQuickRedirect, false, "a3ace69cc7952e9eeef52f8dd7995d4b");
                } else {
                    Context context = AppContextHolder.appContext;
                    // The intent carries no component. With a null or empty schema it also carries
                    // no data, because TextUtils.isEmpty treats both as empty.
                    Intent intent = new Intent();
                    if (canNotify(needKeepAtForeground)) {
                        if (!(TextUtils.isEmpty(schema))) {
                            intent.setData(Uri.parse(schema));
                        }
                        postNotification(context, title, message, intent);
                    }
                }
            } else {
                Logger.trace(TAG, "invalid notification type");
            }
            // Reached after every branch, including unknown types, a refused canNotify and missing
            // services, but not when a cast above throws.
            resultCallback.a(true);
        }
        return true;
    }

    @Override
    public Object a() {
        return null;
    }

    @Override
    public void a(Object o) {
        // nothing
    }

    /**
     * 处理 showSystemNotificationAlert 调用
     */
    private void showNotification(Map postData, e<Object> resultCallback) {
        // Carries the same dispatch as the body of a(String, Map, e), under the same redirect key.
        // Here a(true) is invoked on the callback inside the method, and nothing is returned.
        if (PatchProxy.isSupport(new Object[]{postData, resultCallback}, this, changeQuickRedirect, false, "ad5bc3cfaa3284a3ff4e0d464a07126a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{postData, resultCallback}, this, changeQuickRedirect, false, "ad5bc3cfaa3284a3ff4e0d464a07126a");
            return;
        }
        int type = (Integer) postData.get("type");
        String title = (String) postData.get("title");
        String message = (String) postData.get("content");
        boolean needKeepAtForeground = (boolean) postData.get("isBackground");
        String schema = (String) postData.get("openPageSchema");
        Logger.trace(TAG, "showSystemNotificationAlert" + "schema:" + schema + "type:" + type);
        // Branches match a(String, Map, e): 1 is the top activity, 2 the router, 3 cancel order,
        // and 0 the schema. For example, type 3 with no cancel-order service logs an error and
        // then still completes the callback.
        if (type == TYPE_ACTIVITY) { // 打开当前的Activity
            if (PatchProxy.isSupport(new Object[]{title, message, new Byte(needKeepAtForeground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6daacf8ea436296d1026d5f2fc082e46", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{title, message, new Byte(needKeepAtForeground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6daacf8ea436296d1026d5f2fc082e46");
            } else {
                if (canNotify(needKeepAtForeground)) {
                    Activity activity = ActivityTracker.getInstance().getTopActivity();
                    Intent intent = new Intent(AppContextHolder.appContext, activity.getClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    postNotification(activity, title, message, intent);
                }
            }
        } else if (type == TYPE_ROUTER) { // 使用Router来打开
            if (PatchProxy.isSupport(new Object[]{title, message, new Byte(needKeepAtForeground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a9ec90ed84d4c3ba6b2ee5251d84810f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{title, message, new Byte(needKeepAtForeground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a9ec90ed84d4c3ba6b2ee5251d84810f");
            } else {
                if (canNotify(needKeepAtForeground)) {
                    Context context = AppContextHolder.appContext;
                    if (mainActivityRouter != null) {
                        Intent intent = mainActivityRouter.createIntent(context);
                        postNotification(context, title, message, intent);
                    }
                }
            }
        } else if (type == TYPE_CANCEL_ORDER) {
            if (PatchProxy.isSupport(new Object[]{title, message, new Byte(needKeepAtForeground ? (byte) 1 : (byte) 0), schema}, this, changeQuickRedirect, false, "20fd8b5058e922a70c83272b506429df", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{title, message, new Byte(needKeepAtForeground ? (byte) 1 : (byte) 0), schema}, this, changeQuickRedirect, false, "20fd8b5058e922a70c83272b506429df");
            } else {
                if (cancelOrderService != null) {
                    cancelOrderService.notifyCancel(title, message, needKeepAtForeground, schema);
                } else {
                    Logger.error(TAG, "mCancelOrderFlutterService is null");
                }
            }
        } else if (type == TYPE_SCHEMA) {
            if (PatchProxy.isSupport(new Object[]{title, message, new Byte(needKeepAtForeground ? (byte) 1 : (byte) 0), schema}, this, changeQuickRedirect, false, "a3ace69cc7952e9eeef52f8dd7995d4b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{title, message, new Byte(needKeepAtForeground ? (byte) 1 : (byte) 0), schema}, this, changeQuickRedirect, false, "a3ace69cc7952e9eeef52f8dd7995d4b");
            } else {
                Context context = AppContextHolder.appContext;
                Intent intent = new Intent();
                if (canNotify(needKeepAtForeground)) {
                    if (!(TextUtils.isEmpty(schema))) {
                        intent.setData(Uri.parse(schema));
                    }
                    postNotification(context, title, message, intent);
                }
            }
        } else {
            Logger.trace(TAG, "invalid notification type");
        }
        resultCallback.a(true);
    }

    /**
     * 使用Router打开主页
     */
    private void openByRouter(String title, String message, boolean background) {
        // Returns early when canNotify refuses, for example when background is true but the
        // tracker reports foreground. Otherwise it builds the router's intent on the application
        // context.
        if (PatchProxy.isSupport(new Object[]{title, message, new Byte(background ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a9ec90ed84d4c3ba6b2ee5251d84810f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title, message, new Byte(background ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a9ec90ed84d4c3ba6b2ee5251d84810f");
            return;
        }
        if (!canNotify(background)) {
            return;
        }
        Context context = AppContextHolder.appContext;
        if (mainActivityRouter != null) {
            Intent intent = mainActivityRouter.createIntent(context);
            postNotification(context, title, message, intent);
        }
    }

    /**
     * 通知取消订单服务
     */
    private void notifyCancelOrder(String title, String message, boolean background, String schema) {
        // Applies no canNotify gate; background and schema are forwarded exactly as given.
        if (PatchProxy.isSupport(new Object[]{title, message, new Byte(background ? (byte) 1 : (byte) 0), schema}, this, changeQuickRedirect, false, "20fd8b5058e922a70c83272b506429df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title, message, new Byte(background ? (byte) 1 : (byte) 0), schema}, this, changeQuickRedirect, false, "20fd8b5058e922a70c83272b506429df");
            return;
        }

        if (cancelOrderService != null) {
            cancelOrderService.notifyCancel(title, message, background, schema);
        } else {
            Logger.error(TAG, "mCancelOrderFlutterService is null");
        }
    }

    /**
     * 打开当前的Activity
     */
    private void openActivity(String title, String message, boolean background) {
        if (PatchProxy.isSupport(new Object[]{title, message, new Byte(background ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6daacf8ea436296d1026d5f2fc082e46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title, message, new Byte(background ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6daacf8ea436296d1026d5f2fc082e46");
            return;
        }
        // The gate runs before the top activity is read, so a refused call never touches
        // ActivityTracker's top activity.
        if (!canNotify(background)) {
            return;
        }
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        Intent intent = new Intent(AppContextHolder.appContext, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        postNotification(activity, title, message, intent);
    }

    /**
     * 打开 schema对应的页面
     */
    private void openSchema(String title, String message, boolean background, String schema) {
        if (PatchProxy.isSupport(new Object[]{title, message, new Byte(background ? (byte) 1 : (byte) 0), schema}, this, changeQuickRedirect, false, "a3ace69cc7952e9eeef52f8dd7995d4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title, message, new Byte(background ? (byte) 1 : (byte) 0), schema}, this, changeQuickRedirect, false, "a3ace69cc7952e9eeef52f8dd7995d4b");
        } else {
            Context context = AppContextHolder.appContext;
            Intent intent = new Intent();
            // The empty intent is created before the gate, so a refused call simply drops it
            // unused.
            if (!canNotify(background)) {
                return;
            }
            // A non-empty schema becomes the intent's data URI. Otherwise the intent has neither
            // data nor component.
            if (!(TextUtils.isEmpty(schema))) {
                intent.setData(Uri.parse(schema));
            }
            postNotification(context, title, message, intent);
        }
    }

    /**
     * 是否能弹出通知
     *
     * @param background 是否要求后台通知
     * @return 要求后台通知且应用在后台时才能弹出通知
     */
    private boolean canNotify(boolean background) {
        if (PatchProxy.isSupport(new Object[]{new Byte(background ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "416f1d09181037dea453747f75f80139", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Byte(background ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "416f1d09181037dea453747f75f80139");
        }
        // Returns true only for (true, true); (true, false) and any call with background false
        // give false. Because of short-circuit &&, the tracker is read only when background is
        // true.
        return background && ActivityTracker.getInstance().background;
    }

    /**
     * 弹出通知
     */
    private void postNotification(Context context, String title, String message, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, title, message, intent}, this, changeQuickRedirect, false, "1acf79bf85304831cf81a53edc750076", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, title, message, intent}, this, changeQuickRedirect, false, "1acf79bf85304831cf81a53edc750076");
            return;
        }
        // The value 1 goes only to NotificationHelper; PendingIntent.getActivity below uses
        // request code 0.
        int requestCode = 1;
        // With request code 0 on every call, intents that compare equal under Intent.filterEquals
        // resolve to one PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with the
        // newest intent's. FLAG_IMMUTABLE prevents the receiver from filling in the intent, and
        // Android 12 and later require mutability to be stated.
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContextHolder.appContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int showTimeInSeconds = -2;
        // The context is the caller's: the top activity in the activity branch, and the
        // application context in the router and schema branches.
        NotificationHelper.showNotification(context, requestCode, title, message, pendingIntent, showTimeInSeconds);
    }

    public SystemNotificationHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "34ccc24acdb717439de1e3f80a7e0e5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "34ccc24acdb717439de1e3f80a7e0e5d");
            return;
        }
        // Lookups happen once per instance, so a service that becomes available later is not seen
        // by an existing handler.
        cancelOrderService = ServiceLocator.getDefaultService(ICancelOrderFlutterService.class);
        mainActivityRouter = ServiceLocator.getDefaultService(IMainActivityRouter.class);
    }

    public static void register() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "29385bf41bd5305dfdb9889e88e2dbae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "29385bf41bd5305dfdb9889e88e2dbae");
            return;
        }
        // Each call builds a fresh instance, repeating both ServiceLocator lookups, and passes it
        // to addHandler on the ServiceBridge singleton.
        ServiceBridge.getInstance().addHandler(new SystemNotificationHandler());
    }
}
