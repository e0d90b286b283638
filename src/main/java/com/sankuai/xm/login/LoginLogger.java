/*
 * Routes login-module log output to the LogManager singleton, always under the fixed tag "login".
 * Each level (error, warn, info, debug, verbose) has a varargs overload that passes the message
 * and arguments through, and a single-string overload that passes only the message. The two
 * exception methods forward a Throwable with or without a message. Every method first asks
 * PatchProxy whether a patch replaces it; if so, it runs that patch instead of the LogManager
 * call, so exactly one of the two paths executes per call.
 */
package com.sankuai.xm.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.log.LogManager;

/**
 * 登录模块日志工具类
 * 提供登录相关的日志记录功能
 */
public final class LoginLogger {
    public static ChangeQuickRedirect changeRedirect;
    
    /**
     * Shared by every method, so all output from this class can be filtered under one tag.
     */
    private static final String TAG = "login";
    
    // 基础日志打印方法
    public static void error(String message, Object... args) {
        // The args array travels to the patch hook as one element of the Object[], not spread out.
        if (PatchProxy.isSupport(new Object[]{message, args}, null, changeRedirect, true, "6610d21d4d2fa3252445a820f315f675", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{message, args}, null, changeRedirect, true, "6610d21d4d2fa3252445a820f315f675");
        } else {
            LogManager.getInstance().error(TAG, message, args);
        }
    }
    
    /**
     * Passes no argument array to LogManager, only the tag and the message.
     */
    public static void error(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, changeRedirect, true, "9a26fd76974787072997bb934dcc7a6e", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, changeRedirect, true, "9a26fd76974787072997bb934dcc7a6e");
        } else {
            LogManager.getInstance().error(TAG, message);
        }
    }
    
    public static void warn(String message, Object... args) {
        if (PatchProxy.isSupport(new Object[]{message, args}, null, changeRedirect, true, "4d53f78eabfa35f72413d8d44c4ba378", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{message, args}, null, changeRedirect, true, "4d53f78eabfa35f72413d8d44c4ba378");
        } else {
            LogManager.getInstance().warn(TAG, message, args);
        }
    }
    
    public static void warn(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, changeRedirect, true, "413f39b83fbb6935190ca79b67ea5713", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, changeRedirect, true, "413f39b83fbb6935190ca79b67ea5713");
        } else {
            LogManager.getInstance().warn(TAG, message);
        }
    }
    
    public static void info(String message, Object... args) {
        if (PatchProxy.isSupport(new Object[]{message, args}, null, changeRedirect, true, "6ca3601b20e89d97c2837dc7379c3c35", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{message, args}, null, changeRedirect, true, "6ca3601b20e89d97c2837dc7379c3c35");
        } else {
            LogManager.getInstance().info(TAG, message, args);
        }
    }
    
    public static void info(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, changeRedirect, true, "b50c5e751e9a7b725425945d670489fb", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, changeRedirect, true, "b50c5e751e9a7b725425945d670489fb");
        } else {
            LogManager.getInstance().info(TAG, message);
        }
    }
    
    public static void debug(String message, Object... args) {
        if (PatchProxy.isSupport(new Object[]{message, args}, null, changeRedirect, true, "2340944109cfce61c9e755c6987550be", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{message, args}, null, changeRedirect, true, "2340944109cfce61c9e755c6987550be");
        } else {
            LogManager.getInstance().debug(TAG, message, args);
        }
    }
    
    public static void debug(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, changeRedirect, true, "6f8b78156f18635522d2935af11522df", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, changeRedirect, true, "6f8b78156f18635522d2935af11522df");
        } else {
            LogManager.getInstance().debug(TAG, message);
        }
    }
    
    public static void verbose(String message, Object... args) {
        if (PatchProxy.isSupport(new Object[]{message, args}, null, changeRedirect, true, "b01c8dea10b51b87f8f0d92bb09d5ec6", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{message, args}, null, changeRedirect, true, "b01c8dea10b51b87f8f0d92bb09d5ec6");
        } else {
            LogManager.getInstance().verbose(TAG, message, args);
        }
    }
    
    public static void verbose(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, changeRedirect, true, "e62eda593166d54928f1d0f6ae314bff", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, changeRedirect, true, "e62eda593166d54928f1d0f6ae314bff");
        } else {
            LogManager.getInstance().verbose(TAG, message);
        }
    }
    
    /**
     * Passes only the Throwable, so LogManager.exception receives no message text from this path.
     */
    public static void logThrowable(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeRedirect, true, "ab13fb2154926cbc5180044d5cb8d866", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeRedirect, true, "ab13fb2154926cbc5180044d5cb8d866");
        } else {
            LogManager.getInstance().exception(TAG, throwable);
        }
    }
    
    /**
     * Like logThrowable, but also forwards a message and its arguments alongside the Throwable,
     * keeping them in that order.
     */
    public static void logThrowableWithMessage(Throwable throwable, String message, Object... args) {
        if (PatchProxy.isSupport(new Object[]{throwable, message, args}, null, changeRedirect, true, "7019303144931dfe606d8c40a05cd54d", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{throwable, message, args}, null, changeRedirect, true, "7019303144931dfe606d8c40a05cd54d");
        } else {
            LogManager.getInstance().exception(TAG, throwable, message, args);
        }
    }
}
