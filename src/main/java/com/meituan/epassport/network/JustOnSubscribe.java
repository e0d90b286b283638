/*
 * Emits one stored value to each subscriber and then completes; it is the subscribe logic behind
 * RxRequestRewriter.just. Observable.create invokes call on every subscription, so each subscriber
 * receives the same value. emit runs the same steps for a Subscriber that is already typed.
 */
package com.meituan.epassport.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;

public final class JustOnSubscribe implements Observable.OnSubscribe {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor from the argument to just; a null passes through as the emitted
     * item.
     */
    public final Object val$value;

    public JustOnSubscribe(Object obj) {
        this.val$value = obj;
    }

    @Override
    public final void call(Object obj) {
        Subscriber sub = (Subscriber) obj;
        if (PatchProxy.isSupport(new Object[]{sub}, this, changeQuickRedirect, false, "4c7cfac3087069561c1eda334074cb58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sub}, this, changeQuickRedirect, false, "4c7cfac3087069561c1eda334074cb58");
            return;
        }
        // An exception from onNext or onCompleted goes to onError instead of escaping subscribe;
        // if onNext throws, onCompleted is skipped.
        try {
            sub.onNext(this.val$value);
            sub.onCompleted();
        } catch (Exception e) {
            sub.onError(e);
        }
    }

    /**
     * Identical to call, including the redirect key; changes must be made in both.
     */
    public final void emit(Subscriber sub) {
        if (PatchProxy.isSupport(new Object[]{sub}, this, changeQuickRedirect, false, "4c7cfac3087069561c1eda334074cb58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sub}, this, changeQuickRedirect, false, "4c7cfac3087069561c1eda334074cb58");
            return;
        }
        try {
            sub.onNext(this.val$value);
            sub.onCompleted();
        } catch (Exception e) {
            sub.onError(e);
        }
    }
}
