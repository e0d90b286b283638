/*
 * Turns BindPhonePresenter.verifyLoggedInSmsCode into an RxJava Action1 callback. An instance made
 * by create holds one presenter, and every value handed to call is cast to a Map and passed on
 * unchanged. The factories and call each begin with a PatchProxy check on changeQuickRedirect and
 * return the redirected result instead when that check succeeds.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;

/**
 * 把结果交给 presenter 的 verifyLoggedInSmsCode
 */
public final class VerifyLoggedInSmsCodeAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The only state; it is fixed at construction and read on each call.
     */
    private final BindPhonePresenter presenter;

    public VerifyLoggedInSmsCodeAction(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Static, so the redirect check passes null as the receiver and true for the static flag.
     */
    public static Action1 create(BindPhonePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "06464283c74ac2fbda03a14eb8408af5", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "06464283c74ac2fbda03a14eb8408af5");
        }
        return new VerifyLoggedInSmsCodeAction(presenter);
    }

    private static Action1 newInstance(BindPhonePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "efda49e2e95df07757fd1498d6f540b6", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "efda49e2e95df07757fd1498d6f540b6");
        }
        return new VerifyLoggedInSmsCodeAction(presenter);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "a6f38605b4143b05bb35b05fb3ef060d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "a6f38605b4143b05bb35b05fb3ef060d");
            return;
        }
        // Null passes the cast and is forwarded as is; any other non-Map value throws
        // ClassCastException here.
        this.presenter.verifyLoggedInSmsCode((Map) o);
    }
}
