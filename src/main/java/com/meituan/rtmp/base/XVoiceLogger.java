/*
 * Static logging entry points under the tag XVoice. Each log method wraps its message in an
 * argument array and asks PatchProxy whether patchRedirect handles that method. If it does,
 * accessDispatch runs the handler and the method returns. If it does not, the method returns
 * without writing anything. setEnabled only stores a flag in the field enabled.
 */
package com.meituan.rtmp.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * description: 日志工具类
 */
public final class XVoiceLogger {

    /**
     * Starts null. Every log method passes it to PatchProxy.isSupport to decide whether a
     * replacement handles the call.
     */
    public static ChangeQuickRedirect patchRedirect;
    public static final String TAG = "XVoice";
    /**
     * Written only by setEnabled and starts false. None of the log bodies shown here read it.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        XVoiceLogger.enabled = enabled;
    }

    public static void logDebug(String msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The string key identifies this particular method to PatchProxy. When the key is claimed,
        // the dispatched code receives the message and nothing further runs here.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "07297287a425fba56491e8874c0a9064", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "07297287a425fba56491e8874c0a9064");
            return;
        }
    }

    public static void logInfo(String msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "238b1231c0c81f51cc2c8a7afc9c65b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "238b1231c0c81f51cc2c8a7afc9c65b0");
            return;
        }
    }

    public static void logWarn(String msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "85bd0b309de9f9e9985ab99d9aff9e91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "85bd0b309de9f9e9985ab99d9aff9e91");
            return;
        }
    }

    public static void logError(String msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a8c7ac67e813f930688b0838800aa226", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a8c7ac67e813f930688b0838800aa226");
            return;
        }
    }
}
