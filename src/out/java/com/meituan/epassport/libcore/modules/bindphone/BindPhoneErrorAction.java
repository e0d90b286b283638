/*
 * Passes stream errors to BindPhonePresenter.bindPhoneError by adapting that method to RxJava's
 * Action1. create binds one presenter, and call casts each incoming value to Throwable before
 * forwarding it. Each factory and call checks changeQuickRedirect through PatchProxy first and
 * skips its own body when a redirect handles the call.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * 把错误交给 presenter 处理
 */
public final class BindPhoneErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed for the life of the action, so every error goes to the same presenter.
     */
    private final BindPhonePresenter presenter;

    public BindPhoneErrorAction(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(BindPhonePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "63fa1cdeec349acecd82f98cbf424da7", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "63fa1cdeec349acecd82f98cbf424da7");
        }
        return new BindPhoneErrorAction(presenter);
    }

    private static Action1 newInstance(BindPhonePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "a25a905e8d8a00de16ef33970cc57ab4", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "a25a905e8d8a00de16ef33970cc57ab4");
        }
        return new BindPhoneErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "1a606556e47e270e842e8b0f9734ec7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "1a606556e47e270e842e8b0f9734ec7e");
            return;
        }
        // A value that is not a Throwable throws ClassCastException here; null is forwarded
        // unchanged.
        this.presenter.bindPhoneError((Throwable) o);
    }
}
