/*
 * Merges extra request params into an existing param map before login proceeds. The constructor
 * captures a presenter, a mutable Map and an AccountLoginInfo. When a source emits a second Map,
 * call copies its entries into the captured map and passes that map to
 * LoginPresenter.onRequestParamsSuccess. Two hooks are checked first: one for this class's call,
 * then one for the presenter method that performs the merge. The merge happens only when neither
 * hook is patched.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;

public final class ParamsLoginCallback implements Action1 {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginPresenter loginHandler;
    /**
     * This is the caller's own map object, not a copy. Every merge in call writes into it, so the
     * caller sees the added entries.
     */
    private final Map params;
    private final AccountLoginInfo accountInfo;

    @SuppressWarnings("unchecked")
    @Override
    public final void call(Object result) {
        Object[] objects = {result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "b716bb53a771c9cd2050a6f725fe995a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "b716bb53a771c9cd2050a6f725fe995a");
        } else {
            LoginPresenter loginHandler = this.loginHandler;
            Map params = this.params;
            AccountLoginInfo accountInfo = this.accountInfo;
            // The emission is cast unchecked. A non-Map fails with ClassCastException, and a null
            // result makes putAll below throw NullPointerException.
            Map extraParams = (Map) result;
            // The presenter's handler keeps its own patch hook
            Object[] presenterObjects = {params, accountInfo, extraParams};
            // The hook's arguments run in the order (params, accountInfo, extraParams). A patch
            // here replaces both the merge and the success call.
            ChangeQuickRedirect presenterRedirect = LoginPresenter.changeQuickRedirect;
            if (PatchProxy.isSupport(presenterObjects, loginHandler, presenterRedirect, false, "f7ca8b1db222ae3ee703d89a5a3e05cf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(presenterObjects, loginHandler, presenterRedirect, false, "f7ca8b1db222ae3ee703d89a5a3e05cf");
                return;
            }
            // On a shared key the emitted value wins. For example, params {a=1,b=2} merged with
            // result {b=3,c=4} becomes {a=1,b=3,c=4}. If call runs again, entries pile up in the
            // same map.
            params.putAll(extraParams);
            // The presenter receives the merged map itself, so any changes it makes also reach the
            // caller's map.
            loginHandler.onRequestParamsSuccess(accountInfo, params);
        }
    }

    public ParamsLoginCallback(LoginPresenter loginHandler, Map params, AccountLoginInfo accountInfo) {
        this.loginHandler = loginHandler;
        this.params = params;
        this.accountInfo = accountInfo;
    }

    /**
     * This is the factory callers use. It stores the given map as is, without copying it.
     */
    public static Action1 create(LoginPresenter loginHandler, Map params, AccountLoginInfo accountInfo) {
        Object[] objects = new Object[]{loginHandler, params, accountInfo};
        if (PatchProxy.isSupport(objects, (Object)null, changeQuickRedirect, true, "174509c9b01b305a8d78371113d7a67f", 4611686018427387904L)) {
            return (Action1)PatchProxy.accessDispatch(objects, (Object)null, changeQuickRedirect, true, "174509c9b01b305a8d78371113d7a67f");
        } else {
            return new ParamsLoginCallback(loginHandler, params, accountInfo);
        }
    }

    /**
     * This is a private twin of create. When it is not patched, it builds the same callback around
     * the same map.
     */
    private static Action1 newInstance(LoginPresenter loginHandler, Map params, AccountLoginInfo accountInfo) {
        Object[] objects = new Object[]{loginHandler, params, accountInfo};
        if (PatchProxy.isSupport(objects, (Object)null, changeQuickRedirect, true, "2d22782677c57748d6c84efff28a6c73", 4611686018427387904L)) {
            return (Action1)PatchProxy.accessDispatch(objects, (Object)null, changeQuickRedirect, true, "2d22782677c57748d6c84efff28a6c73");
        } else {
            return new ParamsLoginCallback(loginHandler, params, accountInfo);
        }
    }
}
