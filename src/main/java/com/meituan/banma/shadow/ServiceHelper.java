/*
 * Starts a service from an intent. It does nothing when the context or intent is null, and when
 * startService throws it logs the stack trace through ShadowLog, so callers never see the
 * exception.
 */
package com.meituan.banma.shadow;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The type Service helper.
 */
public class ServiceHelper {
    /**
     * The constant changeQuickRedirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int FOREGROUND_SERVICE_NOTIFICATION_ID = 904;

    /**
     * Start service.
     *
     * @param context the context
     * @param intent  the intent
     */
    public static void startService(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, null, changeQuickRedirect, true, "70c010c16126cd255cbe238859725da8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, null, changeQuickRedirect, true, "70c010c16126cd255cbe238859725da8");
        } else if (context != null && intent != null) {
            try {
                // Platform limits on starting services show up here as exceptions, and the catch
                // below absorbs them.
                context.startService(intent);
            } catch (Exception e) {
                ShadowLog.e("shadow", Log.getStackTraceString(e));
            }
        }
    }
}
