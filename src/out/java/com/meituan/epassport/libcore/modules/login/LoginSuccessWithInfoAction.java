/*
 * Completes an account login when the stream emits a successful BizApiResponse. call copies
 * info.getLogin() onto the returned User, saves that User through UserStore and the login info
 * through LoginInfoStore, and then passes the User to onLoginSuccess. Unlike LoginSuccessAction2,
 * it does not call hideLoading. PatchProxy checks on the action and on the presenter handler can
 * each take the call first; if either does, nothing is saved and the view is not told.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.core.extra.UserStore;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.LoginInfoStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginSuccessWithInfoAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginPresenter protoWrapper;
    /**
     * Login info bound at creation. It supplies the value set on the User and is the record
     * LoginInfoStore saves.
     */
    private final AccountLoginInfo loginInfo;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7be5819cea07f4c89019c907eef8caf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7be5819cea07f4c89019c907eef8caf7");
            return;
        }
        LoginPresenter wrapper = this.protoWrapper;
        AccountLoginInfo info = this.loginInfo;
        // A non-BizApiResponse item makes this cast throw ClassCastException.
        BizApiResponse response = (BizApiResponse) obj;
        Object[] objArr2 = {info, response};
        ChangeQuickRedirect changeQuickRedirect2 = LoginPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, wrapper, changeQuickRedirect2, false, "384a6571a41b47828a87ad87ff823637", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, wrapper, changeQuickRedirect2, false, "384a6571a41b47828a87ad87ff823637");
            return;
        }
        // setLogin runs only when data is present. Null data skips it but is still passed to
        // UserStore.save and onLoginSuccess below.
        if (response.getData() != null) {
            ((User) response.getData()).setLogin(info.getLogin());
        }
        // The save comes after setLogin, so the stored User carries the login value from info; the
        // user is saved before the login info.
        UserStore.save(wrapper.view.getFragmentActivity(), (User) response.getData());
        LoginInfoStore.save(wrapper.view.getFragmentActivity(), info);
        // The view is told last, once both stores have been written.
        wrapper.view.onLoginSuccess((User) response.getData());
    }

    public LoginSuccessWithInfoAction(LoginPresenter protoWrapper, AccountLoginInfo loginInfo) {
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
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "759815f71f888d6e80815ea505e4ac63", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "759815f71f888d6e80815ea505e4ac63");
        }
        return new LoginSuccessWithInfoAction(protoWrapper, loginInfo);
    }

    private static rx.functions.Action1 newInstance(LoginPresenter protoWrapper, AccountLoginInfo loginInfo) {
        Object[] objArr = {protoWrapper, loginInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b30d06568a62a18f52100eae08fb43c0", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b30d06568a62a18f52100eae08fb43c0");
        }
        return new LoginSuccessWithInfoAction(protoWrapper, loginInfo);
    }
}
