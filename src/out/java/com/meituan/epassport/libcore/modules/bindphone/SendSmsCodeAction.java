/*
 * Adapts BindPhonePresenter.sendSmsCode3 to RxJava's Action1 callback shape. One instance made by
 * create holds a presenter, and call casts each emitted value to a Map and passes it on. Each
 * factory and call starts with a PatchProxy check on changeQuickRedirect and returns early when
 * that redirect handles the call.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;

/**
 * 把结果交给 presenter 的 sendSmsCode3
 */
public final class SendSmsCodeAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The only state, assigned once in the constructor and read on each call.
     */
    private final BindPhonePresenter presenter;

    public SendSmsCodeAction(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Static, so the redirect check gets a null receiver and true for the static flag.
     */
    public static Action1 create(BindPhonePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "e9d67559af685f3bae16de58fd4d49f5", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "e9d67559af685f3bae16de58fd4d49f5");
        }
        return new SendSmsCodeAction(presenter);
    }

    private static Action1 newInstance(BindPhonePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "2559d1f6a26a1a516fde189492f316f1", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "2559d1f6a26a1a516fde189492f316f1");
        }
        return new SendSmsCodeAction(presenter);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "18c6e5a71e9fa2aa918c48f19b7def06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "18c6e5a71e9fa2aa918c48f19b7def06");
            return;
        }
        // A non-Map value throws ClassCastException before reaching the presenter; null passes
        // through as null.
        this.presenter.sendSmsCode3((Map) o);
    }
}
