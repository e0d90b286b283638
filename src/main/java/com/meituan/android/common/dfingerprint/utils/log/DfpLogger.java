/*
 * Sends log output to WTLog, adding a level prefix such as "[-] Warn : " or "[*] Debug : " to each
 * message. error, warn and logWithTag do not look at the enabled flag. debug, verbose and info
 * write only while enabled is true, and it starts false. Every method first checks its own patch
 * hook through PatchProxy. warn, debug, verbose and info then check WTLog.quickRedirect a second
 * time before calling WTLog.log, so a patch on either side can take over the call. PermissionUtils
 * reports its caught errors through logException.
 */
package com.meituan.android.common.dfingerprint.utils.log;

import com.meituan.android.common.utils.mtguard.MTGLog.WTLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DfpLogger {

    /**
     * Patch hook PatchProxy checks at the start of each method here.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Fixed tag used only by logWithTag.
     */
    public static final String TAG = "a";
    /**
     * Adapter stored by setLogger; onCrash only tests it for null.
     */
    private static PolylineClickListener logger;
    /**
     * Gate for debug, verbose and info output.
     */
    private static boolean enabled = false;

    /**
     * Plain assignment with no patch check; passing null clears the adapter.
     */
    public static void setLogger(PolylineClickListener iLoggerAdapter) {
        logger = iLoggerAdapter;
    }

    // Crash hook for the logger adapter; has no effect beyond the patch check
    private static void onCrash(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "4ecd3e3a6e90d522999eb0d4fe45d26b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "4ecd3e3a6e90d522999eb0d4fe45d26b");
        } else if (logger != null) {
            return;
        }
    }

    public static void logException(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "8373975698d26fb485d38bc08ffaa3eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "8373975698d26fb485d38bc08ffaa3eb");
            return;
        }
        // A null throwable is ignored entirely.
        if (throwable != null) {
            // The full trace goes to standard error first, then the crash hook runs, then a
            // one-line summary is sent under the tag "dfpcrash".
            throwable.printStackTrace();
            onCrash(throwable);
            WTLog.error("dfpcrash", "[-] Error : " + throwable.getStackTrace()[0].getClassName() + "(" + throwable.getStackTrace()[0].getLineNumber() + "): " + throwable.getLocalizedMessage());
        }
    }

    public static void warn(String tag, String msg) {
        Object[] args = {tag, msg};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "4b4eb7e0a0ca2f7d62cd48d87f6fdde6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "4b4eb7e0a0ca2f7d62cd48d87f6fdde6");
            return;
        }
        // The prefix is built before the second check, so a WTLog patch receives the full prefixed
        // text.
        String message = "[-] Warn : " + msg;
        Object[] logArgs = {tag, message};
        ChangeQuickRedirect logRedirect = WTLog.quickRedirect;
        // Second check against WTLog's own hook; when a patch claims it, WTLog.log is not called.
        if (PatchProxy.isSupport(logArgs, null, logRedirect, true, "3b14f9941d8295b5c1bd8a61ad10eb90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(logArgs, null, logRedirect, true, "3b14f9941d8295b5c1bd8a61ad10eb90");
            return;
        }
        WTLog.log(tag, message, WTLog.LogLevel.warning);
    }

    public static void logWithTag(String msg) {
        Object[] args = {msg};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "c62af538947fb5a6afab11ceb07ab045", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "c62af538947fb5a6afab11ceb07ab045");
            return;
        }
        // Unlike error, no prefix is added; the raw message goes out at error level under TAG.
        WTLog.error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Object[] args = {tag, msg};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "0606cb222d173af72b552078ba49a3d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "0606cb222d173af72b552078ba49a3d8");
            return;
        }
        // No enabled check and no second WTLog hook check, unlike warn.
        WTLog.error(tag, "[-] Error : " + msg);
    }

    public static void debug(String tag, String msg) {
        Object[] args = {tag, msg};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "323f8523509f1950bce49098de97407b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "323f8523509f1950bce49098de97407b");
        } else if (enabled) {
            String message = "[*] Debug : " + msg;
            Object[] logArgs = {tag, message};
            ChangeQuickRedirect logRedirect = WTLog.quickRedirect;
            // Same WTLog hook check as in warn, with its own key.
            if (PatchProxy.isSupport(logArgs, null, logRedirect, true, "90f14f820ce6ea91c24728e5f42b357f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(logArgs, null, logRedirect, true, "90f14f820ce6ea91c24728e5f42b357f");
                return;
            }
            WTLog.log(tag, message, WTLog.LogLevel.debug);
        }
    }

    public static void verbose(String tag, String msg) {
        Object[] args = {tag, msg};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "fd1b70c12fd56a58a3a68c981874907b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "fd1b70c12fd56a58a3a68c981874907b");
        } else if (enabled) {
            String message = "[*] Verbose : " + msg;
            Object[] logArgs = {tag, message};
            ChangeQuickRedirect logRedirect = WTLog.quickRedirect;
            if (PatchProxy.isSupport(logArgs, null, logRedirect, true, "71768f3d6d05062f1f6b2636545f92f4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(logArgs, null, logRedirect, true, "71768f3d6d05062f1f6b2636545f92f4");
                return;
            }
            WTLog.log(tag, message, WTLog.LogLevel.verbose);
        }
    }

    public static void info(String tag, String msg) {
        Object[] args = {tag, msg};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "62b901e6f038ddf67554bf13628ca6f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "62b901e6f038ddf67554bf13628ca6f8");
        } else if (enabled) {
            String message = "[*] Info : " + msg;
            Object[] logArgs = {tag, message};
            ChangeQuickRedirect logRedirect = WTLog.quickRedirect;
            if (PatchProxy.isSupport(logArgs, null, logRedirect, true, "003ee23f4d724df0ac107b9d80bcbfc8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(logArgs, null, logRedirect, true, "003ee23f4d724df0ac107b9d80bcbfc8");
                return;
            }
            WTLog.log(tag, message, WTLog.LogLevel.info);
        }
    }
}
