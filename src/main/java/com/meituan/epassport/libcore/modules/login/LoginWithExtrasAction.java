/*
 * Starts an account login request when an RxJava stream emits a map of extra parameters. call
 * passes the stored AccountLoginInfo and the emitted Map to LoginPresenter.requestAccountLogin.
 * create fixes both the presenter and the login info, so every emission is sent with the same info
 * object. Before any work, PatchProxy checks for a replacement of the action and then of the
 * presenter handler; either one, if present, handles the call and returns early.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Adapts LoginPresenter.loginWithExtras to an RxJava Action1, binding the wrapper and login info at
 * creation so the stream only has to supply the extras map.
 */
public final class LoginWithExtrasAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginPresenter protoWrapper;
    /**
     * Bound at creation and paired with every extras map the stream emits; later changes to this
     * object show up in the next request because the reference is shared.
     */
    private final AccountLoginInfo loginInfo;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e02bd53c99e68c34c387998f2ea19716", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e02bd53c99e68c34c387998f2ea19716");
            return;
        }
        LoginPresenter wrapper = this.protoWrapper;
        AccountLoginInfo info = this.loginInfo;
        // Raw cast: any Map passes, and its key and value types are not checked here. A non-Map
        // item throws ClassCastException.
        Map extras = (Map) obj;
        Object[] objArr2 = {info, extras};
        ChangeQuickRedirect changeQuickRedirect2 = LoginPresenter.changeQuickRedirect;
        // A second patch check guards the inlined wrapper method, so a patch on LoginPresenter still
        // takes effect through this action.
        if (PatchProxy.isSupport(objArr2, wrapper, changeQuickRedirect2, false, "62711f069a5957997ac16c0879b7ed70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, wrapper, changeQuickRedirect2, false, "62711f069a5957997ac16c0879b7ed70");
            return;
        }
        // The info and extras go to the presenter in the same order as objArr2, which is the
        // argument order a patch on this handler receives.
        wrapper.requestAccountLogin(info, extras);
    }

    public LoginWithExtrasAction(LoginPresenter protoWrapper, AccountLoginInfo loginInfo) {
        this.protoWrapper = protoWrapper;
        this.loginInfo = loginInfo;
    }

    /**
     * Factory that defers to a patched factory when one is registered, otherwise binds the
     * presenter and login info into a new action.
     */
    public static rx.functions.Action1 create(LoginPresenter protoWrapper, AccountLoginInfo loginInfo) {
        Object[] objArr = {protoWrapper, loginInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1730504abe4d606249d9b44374054aec", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1730504abe4d606249d9b44374054aec");
        }
        return new LoginWithExtrasAction(protoWrapper, loginInfo);
    }

    private static rx.functions.Action1 newInstance(LoginPresenter protoWrapper, AccountLoginInfo loginInfo) {
        Object[] objArr = {protoWrapper, loginInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c128ecca7af040a8d588ff5138ddc05e", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c128ecca7af040a8d588ff5138ddc05e");
        }
        return new LoginWithExtrasAction(protoWrapper, loginInfo);
    }
}
