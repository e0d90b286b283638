/*
 * Adapts an ObservableBinder to an RxJava Action0 so it can be passed to doOnSubscribe. When Rx
 * invokes call, it forwards to ObservableBinder.notifySubscribeStatic, which calls the bound
 * callback's onSubscribe. The binder is kept only for that lookup.
 */
package com.meituan.epassport.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class SubscribeAction implements Action0 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final ObservableBinder subscriber;

    public SubscribeAction(ObservableBinder subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * Factory used by ObservableBinder.subscribe; createAction builds the same kind of object
     * under a private name.
     */
    public static Action0 create(ObservableBinder subscriber) {
        return PatchProxy.isSupport(new Object[]{subscriber}, null, changeQuickRedirect, true, "b070adf0928590305704dff043af0df6", 4611686018427387904L) ? (Action0) PatchProxy.accessDispatch(new Object[]{subscriber}, null, changeQuickRedirect, true, "b070adf0928590305704dff043af0df6") : new SubscribeAction(subscriber);
    }

    private static Action0 createAction(ObservableBinder subscriber) {
        return PatchProxy.isSupport(new Object[]{subscriber}, null, changeQuickRedirect, true, "8be1e10aefca135faad1cafed58ea068", 4611686018427387904L) ? (Action0) PatchProxy.accessDispatch(new Object[]{subscriber}, null, changeQuickRedirect, true, "8be1e10aefca135faad1cafed58ea068") : new SubscribeAction(subscriber);
    }

    @Override
    public final void call() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c581e28d1e5bead893f7db27229cef37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c581e28d1e5bead893f7db27229cef37");
        } else {
            ObservableBinder.notifySubscribeStatic(subscriber);
        }
    }
}
