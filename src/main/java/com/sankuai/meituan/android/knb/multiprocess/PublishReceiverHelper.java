/*
 * Holds a single PublishReceiver in a static field for the "knb.multiprocess" broadcast action.
 * registerReceiver creates and registers it only when multi-process mode is enabled.
 * unregisterReceiver removes it and clears the field so that it can be registered again.
 */
package com.sankuai.meituan.android.knb.multiprocess;

import android.content.Context;
import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于注册与反注册PublishReceiver
 */
public final class PublishReceiverHelper {
    public static ChangeQuickRedirect quickRedirect;
    private static PublishReceiver receiver;

    public static boolean registerReceiver(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "dace20fcffaa91553317ff834604d600", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "dace20fcffaa91553317ff834604d600")).booleanValue();
        }
        try {
            // Returns false without registering when the mode is disabled, a receiver is already
            // held, or context is null. It returns true only when this call did the registering.
            if (MultiProcessConfig.isEnabled() && receiver == null && context != null) {
                receiver = new PublishReceiver();
                context.registerReceiver(receiver, new IntentFilter("knb.multiprocess"));
                return true;
            }
            return false;
        } catch (Throwable th) {
            // Resets the field after a failed registration so that a later call can retry.
            receiver = null;
            return false;
        }
    }

    public static void unregisterReceiver(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "0454eff41e3e8aebcf6b3dc5180a6222", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "0454eff41e3e8aebcf6b3dc5180a6222");
        } else if (context != null && receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Throwable th) {
            }
            // The field is cleared even when unregistering threw, so the next registerReceiver
            // builds a new receiver.
            receiver = null;
        }
    }
}
