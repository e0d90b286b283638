/*
 * Wraps android.util.Log so that each level's message is written only when Log.isLoggable allows
 * the tag at that level and the shared LuaJavaAPI.isDebug flag is set. When output is suppressed,
 * the method returns -1 instead. Every public method, and the private isLoggable check, first asks
 * PatchProxy.isSupport, using the shared changeQuickRedirect field, whether a replacement exists.
 * If one does, the method returns PatchProxy.accessDispatch's result without running its own body.
 * debugPrint skips Log and writes to standard output, gated only by isDebug.
 */
package com.meituan.android.common.moon;

import android.util.Log;

import com.meituan.android.common.moon.luajava.LuaJavaAPI;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Android 层代码的日志输出
 */
public final class MoonLogger {

    /**
     * Read by every PatchProxy.isSupport and accessDispatch call in this class. Nothing here
     * assigns it, so the code that sets it decides whether any method is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * None of the methods here substitutes this tag for a null or missing one; callers pass their
     * own.
     */
    public static final String TAG = "MOON";

    /**
     * Logs at VERBOSE priority via Log.v.
     */
    public static int verbose(String tag, String msg) {
        // Arguments are packed in parameter order so a redirected implementation receives the same
        // tag and msg.
        Object[] args = {tag, msg};
        // The true flag marks a static call, which matches the null receiver passed beside it.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "9eeecc89f853ee528b4f51b8190bfcad", 4611686018427387904L)) {
            // The dispatch result is unboxed to int, so the redirect must return an Integer for
            // this cast to succeed.
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "9eeecc89f853ee528b4f51b8190bfcad");
        }
        // isLoggable runs first, so the Log.isLoggable lookup happens even when isDebug is false.
        // Android's default threshold for a tag is INFO, so VERBOSE output usually needs the tag's
        // level raised as well.
        if (isLoggable(tag, Log.VERBOSE) && LuaJavaAPI.isDebug) {
            // Log.v returns the number of bytes written.
            return Log.v(tag, msg); //android
        }
        // -1 marks suppressed output and cannot be confused with a byte count, which is never
        // negative.
        return -1;
    }

    /**
     * Logs at VERBOSE priority via Log.v.
     */
    public static int verbose(String tag, String msg, Throwable tr) {
        Object[] args = {tag, msg, tr};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "93670fc9e92a4bbd978bbec1940e61fb", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "93670fc9e92a4bbd978bbec1940e61fb");
        }
        // Same double gate as the two-argument form; tr is passed through so its stack trace is
        // appended to the entry.
        if (isLoggable(tag, Log.VERBOSE) && LuaJavaAPI.isDebug) {
            return Log.v(tag, msg, tr); //android
        }
        return -1;
    }

    /**
     * Prints "tag::msg" to standard output in debug mode.
     */
    public static void debugPrint(String tag, String msg) {
        Object[] args = {tag, msg};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "51b8cd71f95ba3eee230d0be1e4ed224", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "51b8cd71f95ba3eee230d0be1e4ed224");
            // This void method has no dispatch result to return, so the explicit return is what
            // stops the local println from also running after a redirect.
            return;
        }
        // No Log.isLoggable check applies here, so output depends only on isDebug. For tag "A" and
        // msg "b" the printed line is A::b.
        if (LuaJavaAPI.isDebug)
            System.out.println(tag + "::" + msg);
    }

    /**
     * Logs at DEBUG priority via Log.d.
     */
    public static int debug(String tag, String msg) {
        Object[] args = {tag, msg};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "09e21ae09cd048e4a300c730d2e6c5df", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "09e21ae09cd048e4a300c730d2e6c5df");
        }
        // DEBUG is also below Android's default INFO threshold, so this branch needs the tag
        // enabled explicitly.
        if (isLoggable(tag, Log.DEBUG) && LuaJavaAPI.isDebug) {
            return Log.d(tag, msg); //android
        }
        return -1;
    }

    /**
     * Logs at DEBUG priority via Log.d.
     */
    public static int debug(String tag, String msg, Throwable tr) {
        Object[] args = {tag, msg, tr};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "8b385cd78b7bd39744b69c8fb26c9953", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "8b385cd78b7bd39744b69c8fb26c9953");
        }
        if (isLoggable(tag, Log.DEBUG) && LuaJavaAPI.isDebug) {
            return Log.d(tag, msg, tr); //android
        }
        return -1;
    }

    /**
     * Logs at INFO priority via Log.i.
     */
    public static int info(String tag, String msg) {
        Object[] args = {tag, msg};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "7763d3276b6f859a83d2015bc48bf536", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "7763d3276b6f859a83d2015bc48bf536");
        }
        // INFO meets the default tag threshold, so here isDebug is usually the deciding gate.
        if (isLoggable(tag, Log.INFO) && LuaJavaAPI.isDebug) {
            return Log.i(tag, msg); //android
        }
        return -1;
    }

    /**
     * Logs at INFO priority via Log.i.
     */
    public static int info(String tag, String msg, Throwable tr) {
        Object[] args = {tag, msg, tr};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "d484b10536c09247088ef2461f0662e1", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "d484b10536c09247088ef2461f0662e1");
        }
        if (isLoggable(tag, Log.INFO) && LuaJavaAPI.isDebug) {
            return Log.i(tag, msg, tr); //android
        }
        return -1;
    }
    
    /**
     * Logs at WARN priority via Log.w.
     */
    public static int warn(String tag, String msg) {
        Object[] args = {tag, msg};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "f1fdbbcc7b2fa499e95620faaf9b0d16", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "f1fdbbcc7b2fa499e95620faaf9b0d16");
        }
        // WARN and ERROR both sit above the default threshold, so, as with INFO, isDebug alone
        // normally decides.
        if (isLoggable(tag, Log.WARN) && LuaJavaAPI.isDebug) {
            return Log.w(tag, msg);  //android
        }
        return -1;
    }
    
    /**
     * Logs at WARN priority via Log.w.
     */
    public static int warn(String tag, String msg, Throwable tr) {
        Object[] args = {tag, msg, tr};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "74824ba2de3c69676f482aeb4bf3462c", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "74824ba2de3c69676f482aeb4bf3462c");
        }
        if (isLoggable(tag, Log.WARN) && LuaJavaAPI.isDebug) {
            return Log.w(tag, msg, tr);  //android
        }
        return -1;
    }

    /**
     * Logs at ERROR priority via Log.e.
     */
    public static int error(String tag, String msg) {
        Object[] args = {tag, msg};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "958a333b7fc13b0dfa40bd2fbc5158af", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "958a333b7fc13b0dfa40bd2fbc5158af");
        }
        if (isLoggable(tag, Log.ERROR) && LuaJavaAPI.isDebug) {
            return Log.e(tag, msg);  //android
        }
        return -1;
    }

    /**
     * Logs at ERROR priority via Log.e.
     */
    public static int error(String tag, String msg, Throwable tr) {
        Object[] args = {tag, msg, tr};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "fa8be0674eb8c5e33ff62950f99d0c53", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "fa8be0674eb8c5e33ff62950f99d0c53");
        }
        if (isLoggable(tag, Log.ERROR) && LuaJavaAPI.isDebug) {
            return Log.e(tag, msg, tr);  //android
        }
        return -1;
    }

    /**
     * This is the level check shared by every Log-backed method. The int level is boxed into args
     * so the redirect check sees the same values.
     */
    private static boolean isLoggable(String tag, int level) {
        Object[] args = {tag, level};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "293cf6eee38237dd8e4971638387463c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "293cf6eee38237dd8e4971638387463c");
        }
        // Log.isLoggable can throw, for instance on a tag it rejects. Catching here keeps such a
        // failure from escaping this check into the logging methods.
        try {
            return Log.isLoggable(tag, level);
        } catch (Exception e) {
            // treat any failure of the check as not loggable
            return false;
        }
    }

}
