/*
 * Answers two per-process questions by delegating to ProcessUtils. isSwitchOn reports whether the
 * given context belongs to the main process, and getSwitchConfig returns the current process name,
 * so both the switch and its config come from process identity.
 */
package com.dianping.networklog;

import android.content.Context;

import com.dianping.logreportswitcher.utils.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogSwitchHelper {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean isSwitchOn(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Unless a PatchProxy patch answers first, the result is exactly
        // ProcessUtils.isMainProcess(context).
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "235518f84f3d6c53d45a35310cadacbe", 5188146770730811392L) ? ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "235518f84f3d6c53d45a35310cadacbe")).booleanValue() : ProcessUtils.isMainProcess(context);
    }

    public static String getSwitchConfig(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "0d52268ec26ad0d9892d97356fb977be", 5188146770730811392L) ? (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "0d52268ec26ad0d9892d97356fb977be") : ProcessUtils.getProcessName(context);
    }
}
