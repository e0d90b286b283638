/*
 * Wraps an Otto Bus so that events can be posted from any thread. post checks whether the caller
 * is on the main looper. If it is, the event is posted directly; otherwise the post is wrapped in
 * a Runnable and handed to TaskRunner.postToMainThread, with the event captured in a final
 * parameter. register and unregister go straight to the Otto bus with no thread hop. Each method
 * yields to PatchProxy.accessDispatch when PatchProxy.isSupport reports a redirect.
 */
package com.meituan.banma.base.common.bus;

import android.os.Looper;

import com.meituan.banma.base.common.TaskRunner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EventBus {
    public static ChangeQuickRedirect changeQuickRedirect;
    com.squareup.otto.Bus bus;

    public EventBus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "54a4927e96c8a80347e10998dd2b329f", 4611686018427387904L)) {
            // Otto's no-argument Bus enforces main-thread use, which is why post moves off-thread
            // posts onto the main thread.
            this.bus = new com.squareup.otto.Bus();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "54a4927e96c8a80347e10998dd2b329f");
        }
    }

    /**
     * This call runs on the calling thread, so under Otto's main-thread enforcement it must come
     * from the main thread.
     */
    public final void register(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f9ca6052c263e79fe5057aeca462352d", 4611686018427387904L)) {
            this.bus.register(obj);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f9ca6052c263e79fe5057aeca462352d");
        }
    }

    /**
     * Otto rejects unregistering an object that was never registered, so each call must pair with
     * an earlier register.
     */
    public final void unregister(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e8209b8972349433f3cab484462a471", 4611686018427387904L)) {
            this.bus.unregister(obj);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e8209b8972349433f3cab484462a471");
        }
    }

    public final void post(final Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "690847438f661588fa5c45358971c482", 4611686018427387904L)) {
            // Comparing loopers identifies the main thread. A thread without a looper gets null
            // here and takes the hand-off path.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                this.bus.post(obj);
            } else {
                // Off the main thread: hand the event over to the main thread before posting
                TaskRunner.postToMainThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "620acb733f193dabe847238c727e5a41", 4611686018427387904L)) {
                            // This uses the outer instance's bus, so the event reaches the same
                            // subscribers as a direct post, only later and asynchronously to the
                            // original caller.
                            EventBus.this.bus.post(obj);
                        } else {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "620acb733f193dabe847238c727e5a41");
                        }
                    }
                });
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "690847438f661588fa5c45358971c482");
        }
    }
}
