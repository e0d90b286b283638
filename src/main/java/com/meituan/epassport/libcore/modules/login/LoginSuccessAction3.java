/*
 * Finishes a successful account login as an RxJava Action1 that takes the server's BizApiResponse,
 * whose data is the logged-in User. The steps run in a fixed order: hide loading, copy the entered
 * login name onto the user, save the user session, store the password from the captured
 * AccountLoginInfo, then notify the view. Like the other actions here, each method defers to a
 * PatchProxy hot patch when one is installed. call also checks the presenter's redirect, passing
 * loginInfo and the response.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;

public final class LoginSuccessAction3 implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeRedirect;

    private final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter;
    /**
     * Login details captured when the action is created; call reads the login name from them and
     * hands the whole object to AccountStorage.savePassword.
     */
    private final com.meituan.epassport.modules.login.model.AccountLoginInfo loginInfo;

    @Override
    public final void call(final Object value) {
        Object[] args = {value};
        if (com.meituan.robust.PatchProxy.isSupport(args, this, changeRedirect, false, "14b4575eb5911f3fe9155019bb5d1bf8", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(args, this, changeRedirect, false, "14b4575eb5911f3fe9155019bb5d1bf8");
            return;
        }
        // The value must be a BizApiResponse; its data is later cast to User, so a non-User
        // payload throws ClassCastException at the first cast that meets it.
        final com.meituan.epassport.network.model.BizApiResponse response = (com.meituan.epassport.network.model.BizApiResponse) value;
        // the presenter's own hot-patch redirect may replace this handler body
        Object[] presenterArgs = {loginInfo, response};
        if (com.meituan.robust.PatchProxy.isSupport(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "c657f59df61c0b9e9b691710932e92fc", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "c657f59df61c0b9e9b691710932e92fc");
            return;
        }
        presenter.view.hideLoading();
        // carry the entered login name over to the returned user
        if (response.getData() != null) {
            ((com.meituan.epassport.modules.login.model.User) response.getData()).setLogin(loginInfo.getLogin());
        }
        // Runs after the login copy above, so the saved user carries the entered login; when
        // getData() is null, the null is passed here and on to onLoginSuccess unchanged.
        com.meituan.epassport.core.extra.UserSessionHelper.saveUser(presenter.view.getFragmentActivity(), (com.meituan.epassport.modules.login.model.User) response.getData());
        // This sits outside the null check, so the password is stored whether or not the response
        // carried a user.
        com.meituan.epassport.utils.AccountStorage.savePassword(presenter.view.getFragmentActivity(), loginInfo);
        // The view is notified last, after both the session and the password have been written.
        presenter.view.onLoginSuccess((com.meituan.epassport.modules.login.model.User) response.getData());
    }

    public LoginSuccessAction3(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter, final com.meituan.epassport.modules.login.model.AccountLoginInfo loginInfo) {
        this.presenter = presenter;
        this.loginInfo = loginInfo;
    }

    /**
     * Returns a patch's Action1 when one is installed, otherwise a new instance holding both the
     * presenter and loginInfo.
     */
    public static rx.functions.Action1 create(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter, final com.meituan.epassport.modules.login.model.AccountLoginInfo loginInfo) {
        Object[] args = {presenter, loginInfo};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "cdbac15b3c20f154ba17dbd4a3163d94", 4611686018427387904L)) {
            return (rx.functions.Action1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "cdbac15b3c20f154ba17dbd4a3163d94");
        }
        return new LoginSuccessAction3(presenter, loginInfo);
    }

    private static rx.functions.Action1 createDefault(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter, final com.meituan.epassport.modules.login.model.AccountLoginInfo loginInfo) {
        Object[] args = {presenter, loginInfo};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "463c8ff66e94c1af9c1c567ec3ff3394", 4611686018427387904L)) {
            return (rx.functions.Action1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "463c8ff66e94c1af9c1c567ec3ff3394");
        }
        return new LoginSuccessAction3(presenter, loginInfo);
    }
}
