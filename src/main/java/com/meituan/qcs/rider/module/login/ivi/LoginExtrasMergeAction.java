/*
 * Merges newly emitted login parameters into an extras map held since construction, then starts
 * the account login with the combined map. call casts the item to Map and first offers the held
 * map, the login info and the item to a patch on the presenter's handler. Without a patch it runs
 * putAll and then requestAccountLogin.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class LoginExtrasMergeAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
    /**
     * Base parameters. Each call changes this map in place, so entries from earlier emissions stay
     * in it and later ones overwrite equal keys.
     */
    private final Map extras;
    private final AccountLoginInfo loginInfo;
    private final IviLoginPresenter presenter;

    public LoginExtrasMergeAction(IviLoginPresenter iviLoginPresenter, Map map, AccountLoginInfo accountLoginInfo) {
        this.presenter = iviLoginPresenter;
        this.extras = map;
        this.loginInfo = accountLoginInfo;
    }

    @Override
    public final void call(java.lang.Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Patch on this action itself; when it applies, the merge and the request are both
        // skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e637b381c550ff1f652698c2617ef422", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e637b381c550ff1f652698c2617ef422");
        } else {
            IviLoginPresenter iviLoginPresenter = this.presenter;
            Map extrasMap = this.extras;
            AccountLoginInfo accountLoginInfo = this.loginInfo;
            Map map = (Map) obj;
            // patch hook of the presenter's handler
            Object[] handlerArgs = {extrasMap, accountLoginInfo, map};
            ChangeQuickRedirect presenterRedirect = IviLoginPresenter.changeQuickRedirect;
            // Presenter patch point with three arguments in the order extras, login info, emitted
            // map.
            if (PatchProxy.isSupport(handlerArgs, iviLoginPresenter, presenterRedirect, false, "dd74e7b4abc7db85fcf998e1dd05bc41", 4611686018427387904L)) {
                PatchProxy.accessDispatch(handlerArgs, iviLoginPresenter, presenterRedirect, false, "dd74e7b4abc7db85fcf998e1dd05bc41");
                return;
            }
            // Emitted entries win on key clashes: with extras {a=1} and item {a=2, b=3}, the
            // request receives {a=2, b=3}.
            extrasMap.putAll(map);
            // The map object given to the constructor is the one sent, not a copy.
            iviLoginPresenter.requestAccountLogin(accountLoginInfo, extrasMap);
        }
    }

    /**
     * Factory taking the same three values as the constructor; a patch may return another Action1.
     */
    public static rx.functions.Action1 create(IviLoginPresenter iviLoginPresenter, Map map, AccountLoginInfo accountLoginInfo) {
        Object[] objArr = {iviLoginPresenter, map, accountLoginInfo};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f11ef331e32026febb8c2843cdec8c3e", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f11ef331e32026febb8c2843cdec8c3e");
        }
        return new LoginExtrasMergeAction(iviLoginPresenter, map, accountLoginInfo);
    }
}
