/*
 * Static logging helpers that all share one body. Each one first hands the call to a PatchProxy
 * patch if one is registered, and otherwise calls AppInfo.isDebuggable with the CodelogManager
 * context.
 */
package com.dianping.codelog.Utils;

import com.dianping.codelog.CodelogManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Logger {
    public static ChangeQuickRedirect patchRedirect;

    public static void logException(String tag, String msg, Throwable ex) {

        // Static methods pass a null target and true here, while the instance methods in
        // LogDatabaseHelper pass this and false.
        if (PatchProxy.isSupport(new Object[]{tag, msg, ex}, null, patchRedirect, true, "520a62a58a9898c8ec7e08379b594928", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg, ex}, null, patchRedirect, true, "520a62a58a9898c8ec7e08379b594928");
            return;
        }
        AppInfo.isDebuggable(CodelogManager.getContext());
    }

    /**
     * LogDatabaseHelper calls this when counting rows fails or when the eviction before an insert
     * removes nothing.
     */
    public static void logWarning(String tag, String msg) {

        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, patchRedirect, true, "7db75dbb2c229f3033135ae312178566", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, patchRedirect, true, "7db75dbb2c229f3033135ae312178566");
            return;
        }
        AppInfo.isDebuggable(CodelogManager.getContext());
    }

    public static void logInfo(String tag, String msg) {

        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, patchRedirect, true, "d09c7abba856def102187d2086360f3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, patchRedirect, true, "d09c7abba856def102187d2086360f3b");
            return;
        }
        AppInfo.isDebuggable(CodelogManager.getContext());
    }
}
