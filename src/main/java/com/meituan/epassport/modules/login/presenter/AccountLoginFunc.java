/*
 * Adapts a LoginPresenter to an RxJava Func2, so that a login and a password can start the account
 * login request inside an Observable chain. create wraps the presenter. call casts both arguments
 * to String and passes them to LoginPresenter.startLogin, which returns the request Observable.
 * Each method first asks PatchProxy whether patchRedirect holds a replacement; if it does, the
 * dispatched result is returned instead of running the body.
 */
package com.meituan.epassport.modules.login.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;

import rx.functions.Func2;

public final class AccountLoginFunc implements Func2 {

    public static ChangeQuickRedirect patchRedirect;
    private final LoginPresenter presenter;

    public AccountLoginFunc(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    /**
     * Factory that LoginPresenter.getObservable uses to build the Func2 passed to
     * RxUtils.combineAccountFields.
     */
    public static Func2 create(LoginPresenter loginPresenter) {
        if(PatchProxy.isSupport(new Object[]{loginPresenter}, null, patchRedirect, true, "0eacaa665f00a7a072d2c5e49fc05026", RobustBitConfig.DEFAULT_VALUE)){return (Func2) PatchProxy.accessDispatch(new Object[]{loginPresenter}, null, patchRedirect, true, "0eacaa665f00a7a072d2c5e49fc05026");}
        return new AccountLoginFunc(loginPresenter);
    }

    private static Func2 newInstance(LoginPresenter loginPresenter) {
        if(PatchProxy.isSupport(new Object[]{loginPresenter}, null, patchRedirect, true, "f3725f397e603f37c6196a4ae7af6416", RobustBitConfig.DEFAULT_VALUE)){return (Func2) PatchProxy.accessDispatch(new Object[]{loginPresenter}, null, patchRedirect, true, "f3725f397e603f37c6196a4ae7af6416");}
        return new AccountLoginFunc(loginPresenter);
    }

    @Override
    public final Object call(Object login, Object password) {
        if(PatchProxy.isSupport(new Object[]{login, password}, this, patchRedirect, false, "40ae0bba08ccd13e311d2c13ede925b4", RobustBitConfig.DEFAULT_VALUE)){return PatchProxy.accessDispatch(new Object[]{login, password}, this, patchRedirect, false, "40ae0bba08ccd13e311d2c13ede925b4");}
        // Both arguments must be Strings or null, since any other type fails here with a
        // ClassCastException; the returned Observable is the one built by loginWithAccount2.
        return LoginPresenter.startLogin(presenter, (String) login, (String) password);
    }
}
