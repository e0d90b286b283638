/*
 * Static logging helpers for the XChannel tag. Each method except setEnabled and isEnabled first
 * asks PatchProxy whether patchRedirect supplies a replacement for it; if so, it hands its
 * arguments to accessDispatch and runs nothing else. Otherwise the level methods act only while
 * the static enabled flag is true. Both logException overloads route through the Throwable-first
 * logError with the fixed TAG. logToNetworkLog also writes the tagged message to the networklog
 * LogWriter, whatever the flag says.
 */
package com.meituan.qcs.xchannel.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class XChannelLog {
    /**
     * Used as the tag by both logException overloads and as the prefix of each networklog entry.
     */
    private static final String TAG = "XChannel";
    /**
     * Static gate read by every level method. It starts false until it is assigned.
     */
    private static boolean enabled;
    /**
     * Passed to every PatchProxy call here; these static methods pass null as the target object
     * and true as the static flag alongside it.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static void setEnabled(boolean enable) {
        enabled = false;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void logInfo(String tag, String message) {
        // A registered redirect for this key string takes the boxed arguments and runs instead of
        // the body, so the enabled branch runs only when no redirect exists.
        if (PatchProxy.isSupport(new Object[]{tag, message}, null, patchRedirect, true, "17dac0a2ac06ac779a47126f44ea2cc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, patchRedirect, true, "17dac0a2ac06ac779a47126f44ea2cc6");
        } else if (enabled) {
            TextUtils.isEmpty(message);
        }
    }

    public static void logWarning(String tag, String message) {
        if (PatchProxy.isSupport(new Object[]{tag, message}, null, patchRedirect, true, "6283e77d12b3c735ea09b23c0d2c6c77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, patchRedirect, true, "6283e77d12b3c735ea09b23c0d2c6c77");
        } else if (enabled) {
            TextUtils.isEmpty(message);
        }
    }

    public static void logError(String tag, String message, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, message, tr}, null, patchRedirect, true, "80a10b1fe675b963085fa0e68a8eef17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message, tr}, null, patchRedirect, true, "80a10b1fe675b963085fa0e68a8eef17");
        } else if (enabled) {
            TextUtils.isEmpty(message);
        }
    }

    /**
     * Throwable-first overload that the logException methods use. A null tr goes to logVerbose,
     * which makes its own patch lookup and enabled check, so with message "x" and tr null the
     * forwarded text is "x throwable=".
     */
    public static void logError(String tag, Throwable tr, String message) {
        if (PatchProxy.isSupport(new Object[]{tag, tr, message}, null, patchRedirect, true, "558dfe6e89d421fea183033c570f596f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, tr, message}, null, patchRedirect, true, "558dfe6e89d421fea183033c570f596f");
        } else if (enabled) {
            if (tr == null) {
                logVerbose(tag, message + " throwable=");
            } else {
                // With message "x" and a throwable whose getMessage is "boom", the built text is
                // "x throwable=boom".
                TextUtils.isEmpty(message + " throwable=" + tr.getMessage());
            }
        }
    }

    /**
     * Passes an empty message, so a null throwable reaches logVerbose as " throwable=", with a
     * leading space.
     */
    public static void logException(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, patchRedirect, true, "66715b8d2d9afde10757ef1a87f4bd67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, patchRedirect, true, "66715b8d2d9afde10757ef1a87f4bd67");
        } else {
            logError(TAG, throwable, "");
        }
    }

    /**
     * Always logs under TAG, never a caller-chosen tag; the message is passed through unchanged.
     */
    public static void logException(Throwable throwable, String message) {
        if (PatchProxy.isSupport(new Object[]{throwable, message}, null, patchRedirect, true, "649ebee40cf87a3eaec25205ffe7488e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable, message}, null, patchRedirect, true, "649ebee40cf87a3eaec25205ffe7488e");
        } else {
            logError(TAG, throwable, message);
        }
    }

    public static void logVerbose(String tag, String message) {
        if (PatchProxy.isSupport(new Object[]{tag, message}, null, patchRedirect, true, "0934a865098efcacf9818914f77698aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, patchRedirect, true, "0934a865098efcacf9818914f77698aa");
        } else if (enabled) {
            TextUtils.isEmpty(message);
        }
    }

    public static void logInfo(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, patchRedirect, true, "f44a39b42dead225d5f179e2f1ab0075", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, patchRedirect, true, "f44a39b42dead225d5f179e2f1ab0075");
        } else if (enabled) {
            TextUtils.isEmpty(message);
        }
    }

    public static void logWarning(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, patchRedirect, true, "256bbd6331ddb70a42f52c9237ec163c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, patchRedirect, true, "256bbd6331ddb70a42f52c9237ec163c");
        } else if (enabled) {
            TextUtils.isEmpty(message);
        }
    }

    public static void logVerbose(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, patchRedirect, true, "5db4794eb5a2fa6fa7f17e6bbb773099", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, patchRedirect, true, "5db4794eb5a2fa6fa7f17e6bbb773099");
        } else if (enabled) {
            TextUtils.isEmpty(message);
        }
    }

    /**
     * Unlike the other methods, the dispatch branch returns explicitly, because the body below is
     * not inside an else.
     */
    public static void logToNetworkLog(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, patchRedirect, true, "7024c265a85885c9dd54dafa9969dc94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, patchRedirect, true, "7024c265a85885c9dd54dafa9969dc94");
            return;
        }
        // Goes through logWarning, so this copy still depends on enabled and on that method's own
        // patch lookup.
        logWarning(message);
        try {
            // Runs even when enabled is false. With message "conn lost", the written text is
            // "XChannel:conn lost", with level argument 3.
            com.dianping.networklog.LogWriter.write(TAG + ":" + message, 3);
        } catch (Exception e) {
            // network log failures are ignored
        }
    }
}
