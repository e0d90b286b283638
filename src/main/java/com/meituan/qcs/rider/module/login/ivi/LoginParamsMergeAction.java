/*
 * Merges a map delivered by the stream into the stored request parameters, then resends the
 * account login with the merged map. PhoneLoginErrorFunc creates this action with the same params
 * map it hands to ErrorHandler.handleLoginError. The merge therefore changes that shared map in
 * place rather than a copy. Entries added on one call remain for any later call on the same
 * instance.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;

public final class LoginParamsMergeAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final IviLoginPresenter presenter;
    private final AccountLoginInfo loginInfo;
    private final Map params;

    public LoginParamsMergeAction(IviLoginPresenter iviLoginPresenter, Map map, AccountLoginInfo accountLoginInfo) {
        this.presenter = iviLoginPresenter;
        this.params = map;
        this.loginInfo = accountLoginInfo;
    }

    public static Action1 create(IviLoginPresenter iviLoginPresenter, Map map, AccountLoginInfo accountLoginInfo) {
        Object[] objArr = {iviLoginPresenter, map, accountLoginInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A patch that supports this static factory supplies the Action1 in place of a new
        // instance.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5e166c6abe91daa954335daea8602ee4", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5e166c6abe91daa954335daea8602ee4");
        }
        return new LoginParamsMergeAction(iviLoginPresenter, map, accountLoginInfo);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the instance-level patch applies, neither the merge nor the login request happens.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb85b8d69d7954bde11aad670aefd4a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb85b8d69d7954bde11aad670aefd4a5");
            return;
        }
        IviLoginPresenter presenter = this.presenter;
        Map params = this.params;
        AccountLoginInfo loginInfo = this.loginInfo;
        // The delivered value must be a Map; anything else throws ClassCastException.
        Map extraParams = (Map) obj;
        Object[] presenterArgs = {params, loginInfo, extraParams};
        ChangeQuickRedirect presenterRedirect = IviLoginPresenter.changeQuickRedirect;
        // A presenter-level patch, found through IviLoginPresenter.changeQuickRedirect, replaces
        // both the merge and the request when it applies.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "bf0be6cfb7a7d102d5e32b93283f514f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "bf0be6cfb7a7d102d5e32b93283f514f");
            return;
        }
        // Delivered entries overwrite stored ones with the same key. For example, params {a=1}
        // merged with {a=2, b=3} becomes {a=2, b=3}. A null delivered map makes putAll throw
        // NullPointerException.
        params.putAll(extraParams);
        // The login is sent only after the merge, so the request carries both the original and the
        // delivered entries.
        presenter.requestAccountLogin(loginInfo, params);
    }
}
