/*
 * Provides static logging entry points at verbose, debug, info, warning and error levels, with
 * throwable overloads for verbose and debug, whose bodies do nothing but consult the Robust patch
 * mechanism. Each method packs its parameters into an array, reads the shared patchRedirect once,
 * asks PatchProxy.isSupport whether that redirect handles the method, and only then forwards
 * through accessDispatch. When isSupport reports false, the method returns without output.
 */
package com.meituan.epassport.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Logger {
    /**
     * Shared by every method here; the redirect installed in this field decides what, if anything,
     * each log call does.
     */
    public static ChangeQuickRedirect patchRedirect = null;
    public static boolean enabled;

    public static void logVerbose(String tag, String message) {
        // The array order matches the parameter order, so the patch receives tag first and message
        // second.
        Object[] objArr = {tag, message};
        // Copying the static field to a local means isSupport and accessDispatch are given the
        // same redirect even if patchRedirect is reassigned between the two calls.
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The null target and true flag mark a static call; the string differs for each method and
        // overload, so the patch can tell them apart.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b6f0c9193a16619c86bc9b09145c7aa2",
                4611686018427387904L)) {
            // The dispatch result is discarded since the method returns void.
            PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "b6f0c9193a16619c86bc9b09145c7aa2");
        }
    }

    /**
     * Same flow as the two-argument form, with the throwable carried as the array's third element.
     */
    public static void logVerbose(String tag, String message, Throwable th) {
        Object[] objArr = {tag, message, th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8a42c73c9f451ba443c79718d57374d6",
                4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "8a42c73c9f451ba443c79718d57374d6");
        }
    }

    /**
     * Debug counterpart of logVerbose, using its own method string.
     */
    public static void logDebug(String tag, String message) {
        Object[] objArr = {tag, message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "649adf823f237696e0ae7caee680a5f2",
                4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "649adf823f237696e0ae7caee680a5f2");
        }
    }

    /**
     * Throwable variant of logDebug; its three-element array is distinct from the two-element
     * overload.
     */
    public static void logDebug(String tag, String message, Throwable th) {
        Object[] objArr = {tag, message, th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4144f1de2acfe855344ad6e8f4fa6225",
                4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "4144f1de2acfe855344ad6e8f4fa6225");
        }
    }

    /**
     * Info level has only the two-argument form.
     */
    public static void logInfo(String tag, String message) {
        Object[] objArr = {tag, message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0625fa72dbe6bfc7355b82f873229eee",
                4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "0625fa72dbe6bfc7355b82f873229eee");
        }
    }

    /**
     * Warning level has only the two-argument form.
     */
    public static void logWarning(String tag, String message) {
        Object[] objArr = {tag, message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "657b3feee8c35aba70c5074ac3f5dff6",
                4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "657b3feee8c35aba70c5074ac3f5dff6");
        }
    }

    /**
     * Error level takes no throwable here, so any exception detail must be folded into the
     * message.
     */
    public static void logError(String tag, String message) {
        Object[] objArr = {tag, message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4b859063a4349a51c80a33501f0bab6a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4b859063a4349a51c80a33501f0bab6a");
        }
    }
}
