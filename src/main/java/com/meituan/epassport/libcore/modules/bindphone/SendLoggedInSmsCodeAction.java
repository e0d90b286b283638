/*
 * Wraps BindPhonePresenter.sendLoggedInSmsCode as an RxJava Action1, so a presenter can be
 * subscribed directly to a stream of Map values. create binds one presenter, and call forwards
 * each value to it after a Map cast. Before running its own body, each factory and call checks
 * changeQuickRedirect through PatchProxy and returns early when a redirect takes over.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;

/**
 * 把结果交给 presenter 的 sendLoggedInSmsCode
 */
public final class SendLoggedInSmsCodeAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final reference captured at creation; the action adds no state of its own.
     */
    private final BindPhonePresenter presenter;

    public SendLoggedInSmsCodeAction(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(BindPhonePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "91c84b3015dcc7584443e122fe762d6d", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "91c84b3015dcc7584443e122fe762d6d");
        }
        return new SendLoggedInSmsCodeAction(presenter);
    }

    private static Action1 newInstance(BindPhonePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "89b39c62895dfd9ae08ce683045959a0", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "89b39c62895dfd9ae08ce683045959a0");
        }
        return new SendLoggedInSmsCodeAction(presenter);
    }

    @Override
    public void call(Object o) {
        // The boxed argument array mirrors call's parameter list, so a redirect receives the same
        // value the presenter would have received.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "02a4ea439f230d5c144998556717467b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "02a4ea439f230d5c144998556717467b");
            return;
        }
        // A value that is not a Map fails here with ClassCastException before the presenter sees
        // it.
        this.presenter.sendLoggedInSmsCode((Map) o);
    }
}
