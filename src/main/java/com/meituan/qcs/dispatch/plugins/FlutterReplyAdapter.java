/*
 * Carries a handler's reply back to one Flutter MethodChannel call. It keeps the page channel, the
 * call and its result. Each of its three callbacks wraps its arguments in a runnable
 * (SuccessRunnable, ErrorRunnable or NotImplementedRunnable) and hands it to
 * FlutterUtils.runOnMainThread. Those runnables later read call and result back from this object,
 * so the reply is never sent from the thread that invoked the callback.
 */
package com.meituan.qcs.dispatch.plugins;

import com.meituan.qcs.r.plugins.utils.FlutterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import xservicekit.handler.e;

public final class FlutterReplyAdapter implements e {

    public static ChangeQuickRedirect redirect;
    public final FlutterPageChannel pageChannel;
    /**
     * A null value is tolerated, because every runnable checks it before replying.
     */
    public final MethodChannel.Result result;
    public final MethodCall call;

    public FlutterReplyAdapter(FlutterPageChannel pageChannel, MethodChannel.Result result, MethodCall call) {
        this.pageChannel = pageChannel;
        this.result = result;
        this.call = call;
    }

    @Override // xservicekit.handler.e
    public final void a(final Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "fd2bb2d73fa3c96e755b20e0f9aabe4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "fd2bb2d73fa3c96e755b20e0f9aabe4f");
        } else {
            // The success value is passed along unchanged, with no tracing, unlike the error and
            // not-implemented paths.
            FlutterUtils.runOnMainThread(new SuccessRunnable(this, obj));
        }
    }

    /**
     * Error reply: the error code, a message and the details.
     */
    @Override // xservicekit.handler.e
    public final void a(final String errorCode, final String message, final Object details) {
        if (PatchProxy.isSupport(new Object[]{errorCode, message, details}, this, redirect, false, "ccc5d60461221f30a192402a026dee74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, message, details}, this, redirect, false, "ccc5d60461221f30a192402a026dee74");
        } else {
            // The three error fields are captured as they are and forwarded to result.error when
            // the runnable runs.
            FlutterUtils.runOnMainThread(new ErrorRunnable(this, errorCode, message, details));
        }
    }

    @Override // xservicekit.handler.e
    public final void a() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "6d713d2583466417ddd839d0eabdb919", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "6d713d2583466417ddd839d0eabdb919");
        } else {
            // Signals that no handler implements call.method; the runnable traces the method name
            // before replying.
            FlutterUtils.runOnMainThread(new NotImplementedRunnable(this));
        }
    }
}
