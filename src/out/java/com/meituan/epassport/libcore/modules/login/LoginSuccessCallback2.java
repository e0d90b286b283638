/*
 * Adapts a second success path into an RxJava Action1. When a source emits a Map, call hands it to
 * LoginPresenter.loginSuccessCallback2 on the captured presenter. Instances come from create, and
 * call, create and newInstance can each be replaced on its own through PatchProxy.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;

public final class LoginSuccessCallback2 implements Action1 {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginPresenter loginHandler;

    @Override
    public final void call(Object result) {
        Object[] objects = {result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patch registered for call takes the emitted result, and the presenter method is
        // skipped.
        if (PatchProxy.isSupport(objects, this, redirect, false, "71177bc862688ac070bda7468cf9089c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "71177bc862688ac070bda7468cf9089c");
        } else {
            // The result is cast to Map without a check. Anything else emitted fails here with
            // ClassCastException before the presenter sees it.
            this.loginHandler.loginSuccessCallback2((Map)result);
        }
    }

    public LoginSuccessCallback2(LoginPresenter loginHandler) {
        this.loginHandler = loginHandler;
    }

    /**
     * This is the public factory. When it is not patched, each call returns a new callback bound
     * to the given presenter.
     */
    public static Action1 create(LoginPresenter loginHandler) {
        Object[] objects = new Object[]{loginHandler};
        if (PatchProxy.isSupport(objects, (Object)null, changeQuickRedirect, true, "2e2dbe867a6847d51f708efb11fd891f", 4611686018427387904L)) {
            return (Action1)PatchProxy.accessDispatch(objects, (Object)null, changeQuickRedirect, true, "2e2dbe867a6847d51f708efb11fd891f");
        } else {
            return new LoginSuccessCallback2(loginHandler);
        }
    }

    /**
     * This is a private copy of create. When it is not patched, it produces the same callback,
     * behind a separate hook.
     */
    private static Action1 newInstance(LoginPresenter loginHandler) {
        Object[] objects = new Object[]{loginHandler};
        if (PatchProxy.isSupport(objects, (Object)null, changeQuickRedirect, true, "a03089f6b53a8971566f717740c7b023", 4611686018427387904L)) {
            return (Action1)PatchProxy.accessDispatch(objects, (Object)null, changeQuickRedirect, true, "a03089f6b53a8971566f717740c7b023");
        } else {
            return new LoginSuccessCallback2(loginHandler);
        }
    }
}
