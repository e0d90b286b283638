/*
 * Wraps a Flutter MethodChannel so its calls can be made from any thread. An outbound invocation
 * runs directly when already on the Android main thread; otherwise it is posted to a Handler bound
 * to the main looper, since MethodChannel has to be used on the platform thread. invokeMethod and
 * invokeMethodWithResult share that thread check. setMethodCallHandler passes straight through
 * without changing threads. A null channel turns all three into no-ops.
 */
package com.meituan.qcs.qcsfluttermap;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodChannel;

public final class MethodChannelProxy {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MethodChannel channel;
    /**
     * Bound to the main looper at construction, so tasks posted to it run on the main thread in
     * the order they were posted.
     */
    public Handler mainHandler;

    public MethodChannelProxy(MethodChannel channel2) {
        Object[] objArr = {channel2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9403a3d7176d323ad7265801e9fb3322", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9403a3d7176d323ad7265801e9fb3322");
            return;
        }
        this.channel = channel2;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void invokeMethod(@NonNull String method, @Nullable Object arguments) {
        Object[] objArr = {method, arguments};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "20f910ae53255f08d3266c37299fa1e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "20f910ae53255f08d3266c37299fa1e5");
            return;
        }
        MethodChannel methodChannel = this.channel;
        if (methodChannel != null) {
            // The thread is identified by comparing loopers. A thread without a looper gets null
            // from myLooper(), so it also takes the posting path.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                methodChannel.invokeMethod(method, arguments);
                return;
            }
            // An off-main call is logged at debug level and queued. The actual invocation happens
            // later, after this method has already returned.
            FlutterLogger.debug("[MethodChannelProxy] invokeMethod -> not main thread, method: ".concat(String.valueOf(method)));
            this.mainHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca440ea5709758ce7112383b6090597e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca440ea5709758ce7112383b6090597e");
                        return;
                    }
                    // Reads the channel field again at run time rather than using the local
                    // checked above, so the task uses whatever channel the field holds when it
                    // runs.
                    MethodChannelProxy.this.channel.invokeMethod(method, arguments);
                }
            });
        }
    }

    /**
     * Uses the same thread dispatch as invokeMethod, but also forwards a MethodChannel.Result,
     * which receives the Dart side's reply, error or notImplemented.
     */
    public final void invokeMethodWithResult(String method, @Nullable Object arguments, MethodChannel.Result result) {
        Object[] objArr = {method, arguments, result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea5c560d38bb73b0bc9f37333a128362", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea5c560d38bb73b0bc9f37333a128362");
            return;
        }
        MethodChannel methodChannel = this.channel;
        if (methodChannel != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                methodChannel.invokeMethod(method, arguments, result);
                return;
            }
            FlutterLogger.debug("[MethodChannelProxy] invokeMethod -> not main thread, method: ".concat(String.valueOf(method)));
            this.mainHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "02aff3e4d5e9f90e29bd6f7d0bc16b1d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "02aff3e4d5e9f90e29bd6f7d0bc16b1d");
                        return;
                    }
                    MethodChannelProxy.this.channel.invokeMethod(method, arguments, result);
                }
            });
        }
    }

    /**
     * Installs the handler for calls coming from Dart, or removes it when handler is null; this
     * runs on the caller's thread.
     */
    public final void setMethodCallHandler(@Nullable MethodChannel.MethodCallHandler handler) {
        Object[] objArr = {handler};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "15960e3ded97f789030f62bade3cf733", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "15960e3ded97f789030f62bade3cf733");
        } else if (this.channel != null) {
            this.channel.setMethodCallHandler(handler);
        }
    }
}
