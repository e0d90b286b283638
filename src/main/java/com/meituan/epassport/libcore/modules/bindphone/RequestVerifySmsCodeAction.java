/*
 * Adapts BindPhonePresenter.requestVerifySmsCode to the RxJava Action1 callback shape. create
 * wraps one presenter, and each value later passed to call is cast to a Map and handed straight to
 * that method. Each factory and call first asks PatchProxy whether changeQuickRedirect routes it
 * elsewhere; if it does, that route's result is used and the body below is skipped.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;

/**
 * 把结果交给 presenter 的 requestVerifySmsCode
 */
public final class RequestVerifySmsCodeAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor, so each instance reports to a single presenter; a null here
     * only fails when call runs.
     */
    private final BindPhonePresenter presenter;

    public RequestVerifySmsCodeAction(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(BindPhonePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "bae06c29f6b4b6d579321fa130f7825b", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "bae06c29f6b4b6d579321fa130f7825b");
        }
        return new RequestVerifySmsCodeAction(presenter);
    }

    /**
     * Builds the same wrapper as create, but under its own redirect key.
     */
    private static Action1 newInstance(BindPhonePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "a5104d55cfc480e68844117e227f0229", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "a5104d55cfc480e68844117e227f0229");
        }
        return new RequestVerifySmsCodeAction(presenter);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "f240c3d045748d4a94a3456af82a4dbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "f240c3d045748d4a94a3456af82a4dbd");
            return;
        }
        // The cast throws ClassCastException if the emitted value is not a Map; a null value
        // passes the cast and reaches the presenter as null.
        this.presenter.requestVerifySmsCode((Map) o);
    }
}
