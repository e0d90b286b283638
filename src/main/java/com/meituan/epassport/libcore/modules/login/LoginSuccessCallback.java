/*
 * Forwards a logged-in User to the view as an RxJava Action1 by calling onLoginSuccess and nothing
 * else. Unlike LoginSuccessAction3, it neither hides loading nor saves the session or password.
 * LoginResponseChecker2 creates one and hands it to ResponseChecker.checkBizLoginResponse. Each
 * method first lets a PatchProxy hot patch take over when one is installed, and call also checks
 * the presenter's redirect with the user as argument.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;

public final class LoginSuccessCallback implements rx.functions.Action1 {
    /**
     * Static redirect consulted by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeRedirect;

    private final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter;

    @Override
    public final void call(final Object value) {
        Object[] args = {value};
        // A patch installed here receives the raw value and replaces the whole body, presenter
        // check included.
        if (com.meituan.robust.PatchProxy.isSupport(args, this, changeRedirect, false, "6c538baef6eccbce7a4dad737e1c4371", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(args, this, changeRedirect, false, "6c538baef6eccbce7a4dad737e1c4371");
            return;
        }
        // The value must be a User or this cast throws ClassCastException; null passes the cast
        // and reaches onLoginSuccess as null.
        final com.meituan.epassport.modules.login.model.User user = (com.meituan.epassport.modules.login.model.User) value;
        // the presenter's own hot-patch redirect may replace this handler body
        Object[] presenterArgs = {user};
        if (com.meituan.robust.PatchProxy.isSupport(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "876dede59fcee0cd50315a49c619fd7f", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "876dede59fcee0cd50315a49c619fd7f");
            return;
        }
        // The presenter's view is read at call time rather than captured at construction, so
        // whichever view the presenter holds then receives the user.
        presenter.view.onLoginSuccess(user);
    }

    public LoginSuccessCallback(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a patch's Action1 if one is installed, otherwise a new instance for the given
     * presenter.
     */
    public static rx.functions.Action1 create(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        Object[] args = {presenter};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "d7e1323be7f46ee00b84b4cf28deaa01", 4611686018427387904L)) {
            return (rx.functions.Action1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "d7e1323be7f46ee00b84b4cf28deaa01");
        }
        return new LoginSuccessCallback(presenter);
    }

    /**
     * Same construction as create under a separate patch key.
     */
    private static rx.functions.Action1 createDefault(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        Object[] args = {presenter};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "bbdf377af88052a4f735f23585756080", 4611686018427387904L)) {
            return (rx.functions.Action1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "bbdf377af88052a4f735f23585756080");
        }
        return new LoginSuccessCallback(presenter);
    }
}
