/*
 * Turns each emitted map of extra login parameters into an account login request. create binds the
 * action to a presenter and an AccountLoginInfo. call casts the item to a Map and passes it, with
 * the stored login info, to requestAccountLogin, unless a patch on this action or on the
 * presenter's handler takes over first.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class LoginExtrasAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
    /**
     * Login input held until the extras arrive, then sent unchanged with them.
     */
    private final AccountLoginInfo loginInfo;
    private final IviLoginPresenter presenter;

    public LoginExtrasAction(IviLoginPresenter iviLoginPresenter, AccountLoginInfo accountLoginInfo) {
        this.presenter = iviLoginPresenter;
        this.loginInfo = accountLoginInfo;
    }

    @Override
    public final void call(java.lang.Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // If a patch is registered for this call, it runs instead and nothing below executes.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bd8d61f400c1a4c2ada19193cf32401c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bd8d61f400c1a4c2ada19193cf32401c");
        } else {
            IviLoginPresenter iviLoginPresenter = this.presenter;
            AccountLoginInfo accountLoginInfo = this.loginInfo;
            Map map = (Map) obj;
            // patch hook of the presenter's handler
            Object[] handlerArgs = {accountLoginInfo, map};
            ChangeQuickRedirect presenterRedirect = IviLoginPresenter.changeQuickRedirect;
            // Presenter-level patch point: it gets the same two values the default path would use,
            // and returns early when it applies.
            if (PatchProxy.isSupport(handlerArgs, iviLoginPresenter, presenterRedirect, false, "9d46b3bbaaecc1dda75a515a001c5d76", 4611686018427387904L)) {
                PatchProxy.accessDispatch(handlerArgs, iviLoginPresenter, presenterRedirect, false, "9d46b3bbaaecc1dda75a515a001c5d76");
                return;
            }
            // Each emitted map triggers one login request; the map is passed exactly as received,
            // with nothing merged into it.
            iviLoginPresenter.requestAccountLogin(accountLoginInfo, map);
        }
    }

    /**
     * Factory for callers; a patch can supply a different Action1.
     */
    public static rx.functions.Action1 create(IviLoginPresenter iviLoginPresenter, AccountLoginInfo accountLoginInfo) {
        Object[] objArr = {iviLoginPresenter, accountLoginInfo};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e73c8ecb054882ed23e2702eb7c4745f", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e73c8ecb054882ed23e2702eb7c4745f");
        }
        return new LoginExtrasAction(iviLoginPresenter, accountLoginInfo);
    }
}
