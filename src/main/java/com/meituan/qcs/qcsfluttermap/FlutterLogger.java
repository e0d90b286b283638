/*
 * Sends log messages at five levels to android.util.Log under one fixed tag, with a message-only
 * and a message-plus-Throwable overload for each level. Every method first asks PatchProxy whether
 * the static quickRedirect supplies a replacement, and if so returns that result. Otherwise it
 * writes only when Log.isLoggable passes for the tag at that level. The return value is Log's
 * count of bytes written, or -1 when the level was filtered out, so callers can tell a skipped
 * message from a written one.
 */
package com.meituan.qcs.qcsfluttermap;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlutterLogger {
    /**
     * Read by every method's PatchProxy check. When that check fails, the plain logging path runs.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Used for both the isLoggable check and the write. Older Android releases reject tags longer
     * than 23 characters in isLoggable, and this tag has 11.
     */
    public static final String logTag = "FLUTTER_LOG";

    /**
     * Verbose is below isLoggable's default INFO threshold. So this returns -1 and writes nothing
     * unless the tag's level is lowered, for example by setting the log.tag.FLUTTER_LOG system
     * property to VERBOSE.
     */
    public static int verbose(String msg) {
        Object[] objArr = {msg};
        // isSupport decides whether a patch handles this call; accessDispatch then runs it with
        // the same argument array, and the Integer it returns is unboxed.
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "1bda35052b3743651a6ed4ebe40e08b8", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "1bda35052b3743651a6ed4ebe40e08b8")).intValue();
        } else if (Log.isLoggable(logTag, Log.VERBOSE)) {
            return Log.v(logTag, msg);
        } else {
            return -1;
        }
    }

    /**
     * Like the one-argument form, but Log.v also appends the stack trace of tagable.
     */
    public static int verbose(String msg, Throwable tagable) {
        Object[] objArr = {msg, tagable};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "ebb70fd8736cf65c2bd470effa1de48b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "ebb70fd8736cf65c2bd470effa1de48b")).intValue();
        } else if (Log.isLoggable(logTag, Log.VERBOSE)) {
            return Log.v(logTag, msg, tagable);
        } else {
            return -1;
        }
    }

    /**
     * Debug is also below the default INFO threshold, so by default this returns -1, just as
     * verbose does.
     */
    public static int debug(String msg) {
        Object[] objArr = {msg};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "633a7e907486ab94a2dc02c85b39aefa", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "633a7e907486ab94a2dc02c85b39aefa")).intValue();
        } else if (Log.isLoggable(logTag, Log.DEBUG)) {
            return Log.d(logTag, msg);
        } else {
            return -1;
        }
    }

    public static int debug(String msg, Throwable tagable) {
        Object[] objArr = {msg, tagable};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "18bd5829f0f2a64b2dc5e79a5bed69ae", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "18bd5829f0f2a64b2dc5e79a5bed69ae")).intValue();
        } else if (Log.isLoggable(logTag, Log.DEBUG)) {
            return Log.d(logTag, msg, tagable);
        } else {
            return -1;
        }
    }

    /**
     * INFO is isLoggable's default threshold, so info and higher levels are written unless the
     * tag's level is raised above them.
     */
    public static int info(String msg) {
        Object[] objArr = {msg};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "55916e07964a7470567f8832435bc085", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "55916e07964a7470567f8832435bc085")).intValue();
        } else if (Log.isLoggable(logTag, Log.INFO)) {
            return Log.i(logTag, msg);
        } else {
            return -1;
        }
    }

    public static int info(String msg, Throwable tagable) {
        Object[] objArr = {msg, tagable};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "4a88fdfb9746ffa466e69580805663e8", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "4a88fdfb9746ffa466e69580805663e8")).intValue();
        } else if (Log.isLoggable(logTag, Log.INFO)) {
            return Log.i(logTag, msg, tagable);
        } else {
            return -1;
        }
    }

    /**
     * Warn passes the default threshold; this returns -1 only when the tag's level is set above
     * WARN.
     */
    public static int warn(String msg) {
        Object[] objArr = {msg};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "490fecf2fcdbd18acea05503cd2f7596", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "490fecf2fcdbd18acea05503cd2f7596")).intValue();
        } else if (Log.isLoggable(logTag, Log.WARN)) {
            return Log.w(logTag, msg);
        } else {
            return -1;
        }
    }

    public static int warn(String msg, Throwable tagable) {
        Object[] objArr = {msg, tagable};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "b4b507a3f50f36adceee325f80894354", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "b4b507a3f50f36adceee325f80894354")).intValue();
        } else if (Log.isLoggable(logTag, Log.WARN)) {
            return Log.w(logTag, msg, tagable);
        } else {
            return -1;
        }
    }

    /**
     * Error is filtered only when the tag's level is set to ASSERT or SUPPRESS; otherwise Log.e's
     * byte count is returned.
     */
    public static int error(String msg) {
        Object[] objArr = {msg};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "1168ecdb92d0077fc3a05e3dc5df16f2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "1168ecdb92d0077fc3a05e3dc5df16f2")).intValue();
        } else if (Log.isLoggable(logTag, Log.ERROR)) {
            return Log.e(logTag, msg);
        } else {
            return -1;
        }
    }

    /**
     * Checks the same ERROR level as the one-argument form, and Log.e also records tagable's stack
     * trace.
     */
    public static int error(String msg, Throwable tagable) {
        Object[] objArr = {msg, tagable};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "817579a47ea86206a74a11ff2b0d84c6", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "817579a47ea86206a74a11ff2b0d84c6")).intValue();
        } else if (Log.isLoggable(logTag, Log.ERROR)) {
            return Log.e(logTag, msg, tagable);
        } else {
            return -1;
        }
    }
}
