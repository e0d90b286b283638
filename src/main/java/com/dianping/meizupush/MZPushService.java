/*
 * Keeps a service in the foreground for as long as it exists: onCreate promotes it through
 * ServiceUtils.startForeground, and onDestroy drops the foreground state together with its
 * notification. Binding returns null, and onStartCommand ignores the intent.
 */
package com.dianping.meizupush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dianping.base.push.pushservice.util.ServiceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MZPushService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "098f1ec0fbed939a2f638a2e1b8bc211", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "098f1ec0fbed939a2f638a2e1b8bc211");
            return;
        }
        super.onCreate();
        ServiceUtils.startForeground(this);
    }

    @Override // android.app.Service
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33a2512c5f7d66f3e3b2795c09701337", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33a2512c5f7d66f3e3b2795c09701337");
            return;
        }
        // Passing true also removes the notification shown while in the foreground.
        stopForeground(true);
        super.onDestroy();
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns the fixed value 2 without calling super or reading the intent, so a start
        // request does nothing beyond creating the service.
        return 2;
    }
}
