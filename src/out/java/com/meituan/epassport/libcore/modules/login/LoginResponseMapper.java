/*
 * Checks a login BizApiResponse as an RxJava Func1 through ResponseChecker.checkLoginResponse. It
 * gives that method the presenter's view, the response and a LoginSuccessNotifier that forwards a
 * User to onLoginSuccess. It matches LoginResponseChecker2 except that it calls checkLoginResponse
 * and uses LoginSuccessNotifier. Each method yields to a PatchProxy hot patch when one is
 * installed, and call also checks the presenter's redirect with the response.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;

public final class LoginResponseMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeRedirect;

    private final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter;

    @Override
    public final Object call(final Object value) {
        Object[] args = {value};
        if (com.meituan.robust.PatchProxy.isSupport(args, this, changeRedirect, false, "a655df6a01005a4e6fb98514559efbb8", 4611686018427387904L)) {
            // A class-level patch returns its result uncast, with no Boolean check, and skips the
            // body.
            return (Object) com.meituan.robust.PatchProxy.accessDispatch(args, this, changeRedirect, false, "a655df6a01005a4e6fb98514559efbb8");
        }
        // The value must be a BizApiResponse; other types throw ClassCastException.
        final com.meituan.epassport.network.model.BizApiResponse response = (com.meituan.epassport.network.model.BizApiResponse) value;
        // the presenter's own hot-patch redirect may replace this check
        Object[] presenterArgs = {response};
        if (com.meituan.robust.PatchProxy.isSupport(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "d761f1005d9d982f946e692320f83b22", 4611686018427387904L)) {
            // Cast to Boolean, so a presenter patch has to return a Boolean or this throws.
            return (Boolean) com.meituan.robust.PatchProxy.accessDispatch(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "d761f1005d9d982f946e692320f83b22");
        }
        // LoginSuccessNotifier.create runs on each call, and the returned value is whatever
        // checkLoginResponse produces.
        return com.meituan.epassport.network.ResponseChecker.checkLoginResponse(presenter.view, response, com.meituan.epassport.libcore.modules.login.LoginSuccessNotifier.create(presenter));
    }

    public LoginResponseMapper(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a patch's Func1 if one is installed, otherwise a new instance for the presenter.
     */
    public static rx.functions.Func1 create(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        Object[] args = {presenter};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "442ff709e1025239ef26f22fdff6a375", 4611686018427387904L)) {
            return (rx.functions.Func1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "442ff709e1025239ef26f22fdff6a375");
        }
        return new LoginResponseMapper(presenter);
    }

    /**
     * Same construction as create, redirectable separately through its own patch key.
     */
    private static rx.functions.Func1 createDefault(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        Object[] args = {presenter};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "954b060963c3d037a06a64911209d901", 4611686018427387904L)) {
            return (rx.functions.Func1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "954b060963c3d037a06a64911209d901");
        }
        return new LoginResponseMapper(presenter);
    }
}
