/*
 * Process-wide singleton that forwards reports to one replaceable ReportListener and does nothing
 * while none is set. getInstance() returns the instance held by InstanceHolder, whose static
 * initializer creates it when that holder class is first used; the JVM runs the initializer once,
 * so no locking is needed. Each forwarding method first gives PatchProxy the chance to replace it.
 */
package com.meituan.rtmp.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class Reporter {
    /**
     * Read directly by ReportHelper.report as well as by the methods here, so a listener set here
     * reaches both paths.
     */
    public ReportListener listener;
    public static ChangeQuickRedirect changeQuickRedirect;

    static final class InstanceHolder {
        private static Reporter INSTANCE = new Reporter();
        public static ChangeQuickRedirect changeQuickRedirect;

        public InstanceHolder() {
        }

        public static Reporter getInstance() {
            return INSTANCE;
        }
    }

    public static Reporter getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "157c937f0fccd263f6c85d5b313e133b", 4611686018427387904L)) {
            return (Reporter) PatchProxy.accessDispatch(args, null, redirect, true, "157c937f0fccd263f6c85d5b313e133b");
        }
        return InstanceHolder.getInstance();
    }

    public final void setListener(ReportListener reportListener) {
        this.listener = reportListener;
    }

    public final void dispatchEvent(String key, int code, Map<String, Object> map) {
        Object[] args = {key, Integer.valueOf(code), map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d6158a316928631fd3871db59f3de33c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d6158a316928631fd3871db59f3de33c");
        } else if (this.listener != null) {
            this.listener.onEvent(key, code, map);
        }
    }

    public final void reportResult(boolean success, long duration) {
        // The boolean is boxed as a Byte of 1 or 0 only to pass it among the patch arguments.
        Object[] args = {Byte.valueOf(success ? (byte) 1 : 0), Long.valueOf(duration)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5b8d0dc1fd27414624577b88d9f2315a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5b8d0dc1fd27414624577b88d9f2315a");
        } else if (this.listener != null) {
            // Success is sent as code 100 and failure as 101, with the duration passed on
            // unchanged.
            this.listener.onDuration(success ? 100 : 101, duration);
        }
    }

    public final void reportError(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "eefd47afac0604f3e41c90ef381c7a6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "eefd47afac0604f3e41c90ef381c7a6d");
        } else if (this.listener != null) {
            this.listener.onError(throwable);
        }
    }
}
