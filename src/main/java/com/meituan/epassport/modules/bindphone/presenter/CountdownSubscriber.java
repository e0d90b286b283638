/*
 * Consumes the SMS countdown and passes each remaining-seconds value, from 60 down to 0, to the
 * view's countdown method. startCountdown applies observeOn with the UI scheduler before
 * subscribing it, so the view is updated on the UI thread. onCountdown and call share one body.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CountdownSubscriber implements Action1<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BindPhonePresenter presenter;

    public CountdownSubscriber(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    public final void onCountdown(Integer num) {
        Object[] objArr = {num};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec960e5b0380c218d3116e4cae080767", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec960e5b0380c218d3116e4cae080767");
        } else {
            // A registered patch, checked above, replaces this forwarding call.
            this.presenter.view.countdown(num);
        }
    }

    @Override // rx.functions.Action1
    public final void call(Integer num) {
        Object[] objArr = {num};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec960e5b0380c218d3116e4cae080767", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec960e5b0380c218d3116e4cae080767");
        } else {
            // The value has already passed takeUntil, so the last call here receives 0.
            this.presenter.view.countdown(num);
        }
    }
}
