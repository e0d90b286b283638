/*
 * Acts as an RxJava Action1 that finishes an account login. When it is called with a result map,
 * it passes that map, together with the presenter, the request parameters and the AccountLoginInfo
 * captured at creation, to LoginPresenter.handleCourtesyPassLoginSuccess. Both factories and call
 * first check PatchProxy.isSupport against changeQuickRedirect, and when that returns true they
 * run PatchProxy.accessDispatch instead of the normal body. Instances hold no other state, so one
 * object can be invoked repeatedly with the same captured values.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;

public final class AccountLoginAction implements Action1 {
    /**
     * Static hook consulted before each method body. Factories pass a null receiver with true, and
     * call passes this with false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final AccountLoginInfo loginInfo;
    /**
     * Captured as given and handed unchanged to the presenter on every call.
     */
    private final Map params;
    private final LoginPresenter presenter;

    public AccountLoginAction(LoginPresenter presenter, Map map, AccountLoginInfo accountLoginInfo) {
        this.presenter = presenter;
        this.params = map;
        this.loginInfo = accountLoginInfo;
    }

    /**
     * Returns the dispatched object when a redirect applies, otherwise a new action over the three
     * arguments.
     */
    public static Action1 create(LoginPresenter loginPresenter, Map map, AccountLoginInfo accountLoginInfo) {
        Object[] objArr = {loginPresenter, map, accountLoginInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ca4fbc4433956af32d5a5265ee282f5f", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ca4fbc4433956af32d5a5265ee282f5f");
        } else {
            return new AccountLoginAction(loginPresenter, map, accountLoginInfo);
        }
    }

    private static Action1 createAlt(LoginPresenter loginPresenter, Map map, AccountLoginInfo accountLoginInfo) {
        Object[] objArr = {loginPresenter, map, accountLoginInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d8310e35b5ab4817a2523054d20cbdc5", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d8310e35b5ab4817a2523054d20cbdc5");
        }
        return new AccountLoginAction(loginPresenter, map, accountLoginInfo);
    }

    @Override
    public final void call(Object obj) {

        // The emitted value is wrapped so PatchProxy receives the same argument call does.
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec3631118dc3d480039836d1a3d8f6c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec3631118dc3d480039836d1a3d8f6c1");
        } else {
            // The emitted value is cast to Map, so a value of any other non-null type throws
            // ClassCastException here.
            LoginPresenter.handleCourtesyPassLoginSuccess(this.presenter, this.params, this.loginInfo, (Map) obj);
        }

    }
}
