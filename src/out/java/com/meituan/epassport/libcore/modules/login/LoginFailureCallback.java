/*
 * Turns a failed login into an RxJava Action1. Each emitted Map is passed to
 * LoginPresenter.reUseParamsLogin so the presenter can try logging in again with those params.
 * Callers build instances with create, and a patch on call replaces the whole forward.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;

public final class LoginFailureCallback implements Action1 {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginPresenter loginHandler;

    @Override
    public final void call(Object result) {
        Object[] objects = {result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a patch is registered for call, it gets the emitted value and the presenter is never
        // reached.
        if (PatchProxy.isSupport(objects, this, redirect, false, "6af56310fe087d8f9434754a1c578315", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "6af56310fe087d8f9434754a1c578315");
        } else {
            // The value is cast to Map without a check, so a non-Map emission fails here with
            // ClassCastException.
            this.loginHandler.reUseParamsLogin((Map)result);
        }
    }

    public LoginFailureCallback(LoginPresenter loginHandler) {
        this.loginHandler = loginHandler;
    }

    /**
     * This is the factory callers use. It returns a fresh callback each time unless a patch
     * supplies the Action1.
     */
    public static Action1 create(LoginPresenter loginHandler) {
        Object[] objects = new Object[]{loginHandler};
        if (PatchProxy.isSupport(objects, (Object)null, changeQuickRedirect, true, "c831479c6982153e36be42422bbd57bf", 4611686018427387904L)) {
            return (Action1)PatchProxy.accessDispatch(objects, (Object)null, changeQuickRedirect, true, "c831479c6982153e36be42422bbd57bf");
        } else {
            return new LoginFailureCallback(loginHandler);
        }
    }

    /**
     * This is a private duplicate of create with its own patch hook. When it is not patched, it
     * produces the same instance.
     */
    private static Action1 newInstance(LoginPresenter loginHandler) {
        Object[] objects = new Object[]{loginHandler};
        if (PatchProxy.isSupport(objects, (Object)null, changeQuickRedirect, true, "5a38ef3d51caf5e9cf8a6a66b2b51025", 4611686018427387904L)) {
            return (Action1)PatchProxy.accessDispatch(objects, (Object)null, changeQuickRedirect, true, "5a38ef3d51caf5e9cf8a6a66b2b51025");
        } else {
            return new LoginFailureCallback(loginHandler);
        }
    }
}
