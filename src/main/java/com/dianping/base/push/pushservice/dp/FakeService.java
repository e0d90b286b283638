/*
 * Runs an unbound service that puts itself in the foreground when created and stops itself on
 * request. Callers use the static start and stop methods, which both deliver an intent through
 * ServiceUtils.startService and differ only in the action string, "start" or "stop". onCreate
 * promotes the service to the foreground, and onStartCommand calls stopSelf only for the "stop"
 * action. Every method first asks PatchProxy whether a redirect applies and, if so, dispatches
 * there and skips its own body.
 */
package com.dianping.base.push.pushservice.dp;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.dianping.base.push.pushservice.PushGlobals;
import com.dianping.base.push.pushservice.util.ServiceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FakeService extends Service {
    /**
     * Passed to PatchProxy.isSupport at the top of each method to decide whether that method's
     * body is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void start(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2b3abf491b7a2ee6314925f1a564fcfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2b3abf491b7a2ee6314925f1a564fcfb");
            return;
        }
        // The command travels in the action string, not in extras; onStartCommand compares it with
        // "stop".
        Intent intent = new Intent();
        intent.setClass(context, FakeService.class);
        intent.setAction("start");
        try {
            ServiceUtils.startService(context, intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static void stop(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6296ae3f1f4477936d3b5dea2bc5f9fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6296ae3f1f4477936d3b5dea2bc5f9fb");
            return;
        }
        // Stopping goes through startService rather than stopService, so the service may be
        // created, and go to the foreground in onCreate, just to receive the "stop" action and end
        // itself.
        Intent intent = new Intent();
        intent.setClass(context, FakeService.class);
        intent.setAction("stop");
        try {
            ServiceUtils.startService(context, intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fdbbccca5815537f3909a8ff49ec7cce", 4611686018427387904L)) {
            return (IBinder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fdbbccca5815537f3909a8ff49ec7cce");
        }
        // Any bind attempt throws unless a redirect handles it, so the service can only be driven
        // through startService.
        throw new UnsupportedOperationException("fake service can't support bind operation.");
    }

    @Override // android.app.Service
    public void onCreate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cd0a9e56c08f65a1ee3a462d6ed17402", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cd0a9e56c08f65a1ee3a462d6ed17402");
            return;
        }
        super.onCreate();
        // Runs the service in the foreground with an empty notification
        try {
            // From API 26 the foreground setup is left to ServiceUtils.startForeground; older
            // versions build the notification here and use Integer.MAX_VALUE as its id.
            if (Build.VERSION.SDK_INT >= 26) {
                ServiceUtils.startForeground(this);
            } else {
                // Notification.Builder exists only from API 11, so earlier versions fall back to a
                // bare Notification; the built one has empty title and text and takes its icon
                // from PushGlobals.pushConfig.
                startForeground(Integer.MAX_VALUE, Build.VERSION.SDK_INT >= 11 ? new Notification.Builder(this).setContentTitle("").setContentText("").setSmallIcon(PushGlobals.pushConfig.getNotificationIcon()).getNotification() : new Notification());
            }
        } catch (Exception e) {
            // A failure to enter the foreground is only printed; the service keeps running as an
            // ordinary started service.
            e.printStackTrace();
        }
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        Object[] objArr = {intent, new Integer(flags), new Integer(startId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4292302397188090d62675929fd77a71", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4292302397188090d62675929fd77a71")).intValue();
        }
        // A null intent, which the system can pass when it restarts the service, or any other
        // action such as "start", falls through to the default result.
        if (intent != null && "stop".equals(intent.getAction())) {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
