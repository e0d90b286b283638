/*
 * Turns the presenter's success path into an RxJava Action1. When an upstream source emits a Map
 * of request params, call passes it with the captured AccountLoginInfo to
 * LoginPresenter.onRequestParamsSuccess. Callers get instances from the static create factory.
 * Each call checks two hooks in order: first this class's own PatchProxy hook, then the hook for
 * the presenter's target method. It calls the presenter directly only when neither hook is
 * patched.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;

public final class AccountLoginCallback implements Action1 {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are set once in the constructor, so every emission goes to the same presenter
     * with the same account info.
     */
    private final LoginPresenter loginHandler;
    private final AccountLoginInfo accountInfo;

    @Override
    public final void call(Object result) {
        Object[] objects = {result};
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "b1773f2187515070dcc5310dbcb6df3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "b1773f2187515070dcc5310dbcb6df3c");
        } else {
            LoginPresenter loginHandler = this.loginHandler;
            AccountLoginInfo accountInfo = this.accountInfo;
            // The emitted value is cast without a check. An emission that is not a Map throws
            // ClassCastException here, before any presenter code runs.
            Map params = (Map) result;
            // The presenter's handler keeps its own patch hook
            Object[] presenterObjects = {accountInfo, params};
            // The presenter hook takes the arguments in the order (accountInfo, params), which is
            // the same order onRequestParamsSuccess takes them.
            ChangeQuickRedirect presenterRedirect = LoginPresenter.changeQuickRedirect;
            if (PatchProxy.isSupport(presenterObjects, loginHandler, presenterRedirect, false, "ed5ec3f99ed7b64c6d1fa9ccde6b8bc1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(presenterObjects, loginHandler, presenterRedirect, false, "ed5ec3f99ed7b64c6d1fa9ccde6b8bc1");
                // Returning here stops onRequestParamsSuccess from running a second time after the
                // patch has handled it.
                return;
            }
            loginHandler.onRequestParamsSuccess(accountInfo, params);
        }
    }

    public AccountLoginCallback(LoginPresenter loginHandler, AccountLoginInfo accountInfo) {
        this.loginHandler = loginHandler;
        this.accountInfo = accountInfo;
    }

    /**
     * This is the public entry point. When it is not patched, it gives the same result as
     * newInstance; each of the two has its own hook.
     */
    public static Action1 create(LoginPresenter loginHandler, AccountLoginInfo accountInfo) {
        Object[] objects = new Object[]{loginHandler, accountInfo};
        if (PatchProxy.isSupport(objects, (Object)null, changeQuickRedirect, true, "3f869639e50cf4c9e7dc4569c1fe7e1b", 4611686018427387904L)) {
            return (Action1)PatchProxy.accessDispatch(objects, (Object)null, changeQuickRedirect, true, "3f869639e50cf4c9e7dc4569c1fe7e1b");
        } else {
            return new AccountLoginCallback(loginHandler, accountInfo);
        }
    }

    /**
     * This is a private twin of create. When it is not patched, it builds an identical callback.
     */
    private static Action1 newInstance(LoginPresenter loginHandler, AccountLoginInfo accountInfo) {
        Object[] objects = new Object[]{loginHandler, accountInfo};
        if (PatchProxy.isSupport(objects, (Object)null, changeQuickRedirect, true, "2d35cf6d6a7bf3337088966aacb0f9b5", 4611686018427387904L)) {
            return (Action1)PatchProxy.accessDispatch(objects, (Object)null, changeQuickRedirect, true, "2d35cf6d6a7bf3337088966aacb0f9b5");
        } else {
            return new AccountLoginCallback(loginHandler, accountInfo);
        }
    }
}
