/*
 * Delivers messages on the main thread to a Handler.Callback that it holds only weakly, so a
 * pending message does not keep the callback reachable. Once the callback has been collected,
 * incoming messages are dropped.
 */
package com.sankuai.ehcore.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * 以弱引用持有Callback的主线程Handler，防止内存泄露
 */
final public class WeakCallbackHandler<T extends Handler.Callback> extends Handler {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * The only link this handler keeps to the callback, so callers must hold their own strong
     * reference for messages to reach it.
     */
    private WeakReference<T> callbackRef;

    public WeakCallbackHandler(T callback) {
        // Bound to the main looper whichever thread creates it, so handleMessage always runs on
        // the main thread.
        super(Looper.getMainLooper());
        if (PatchProxy.isSupport(new Object[]{callback}, this, patchRedirect, false, "80c4228f99bad524bcfdf2b2b29e6bd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, patchRedirect, false, "80c4228f99bad524bcfdf2b2b29e6bd4");
            return;
        }
        callbackRef = new WeakReference<T>(callback);
    }

    @Override
    final public void handleMessage(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "1da3baaea4869e16295531a170522a6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "1da3baaea4869e16295531a170522a6f");
            return;
        }
        T cb = callbackRef.get();
        if (cb != null) {
            cb.handleMessage(msg);
        }
    }
}
