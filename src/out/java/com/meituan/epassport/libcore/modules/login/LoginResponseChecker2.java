/*
 * Checks a login BizApiResponse as an RxJava Func1. It passes the presenter's view, the response
 * and a LoginSuccessCallback to ResponseChecker.checkBizLoginResponse and returns that result. The
 * LoginSuccessCallback forwards a User to the view's onLoginSuccess. Each method first runs a
 * PatchProxy hot patch when one is installed, and call also checks the presenter's redirect,
 * passing the response.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;

public final class LoginResponseChecker2 implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeRedirect;

    private final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter;

    @Override
    public final Object call(final Object value) {
        Object[] args = {value};
        if (com.meituan.robust.PatchProxy.isSupport(args, this, changeRedirect, false, "9b1ef89b7aa58638a83d2e1b0c04d310", 4611686018427387904L)) {
            // The class-level patch result is returned uncast, while the presenter-level patch
            // below must be a Boolean.
            return (Object) com.meituan.robust.PatchProxy.accessDispatch(args, this, changeRedirect, false, "9b1ef89b7aa58638a83d2e1b0c04d310");
        }
        // A non-BizApiResponse value throws ClassCastException here.
        final com.meituan.epassport.network.model.BizApiResponse response = (com.meituan.epassport.network.model.BizApiResponse) value;
        // the presenter's own hot-patch redirect may replace this check
        Object[] presenterArgs = {response};
        if (com.meituan.robust.PatchProxy.isSupport(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "8790bdc4372df39f07804dffab580a5a", 4611686018427387904L)) {
            // The patch result is cast to Boolean, so a presenter patch returning any other type
            // throws ClassCastException.
            return (Boolean) com.meituan.robust.PatchProxy.accessDispatch(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "8790bdc4372df39f07804dffab580a5a");
        }
        // LoginSuccessCallback.create is called on every check, and the view is passed as the
        // presenter holds it at that moment.
        return com.meituan.epassport.network.ResponseChecker.checkBizLoginResponse(presenter.view, response, com.meituan.epassport.libcore.modules.login.LoginSuccessCallback.create(presenter));
    }

    public LoginResponseChecker2(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a patch's Func1 if one is installed, otherwise a new checker bound to the presenter.
     */
    public static rx.functions.Func1 create(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        Object[] args = {presenter};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "17ada007619274211499654c2347e61d", 4611686018427387904L)) {
            return (rx.functions.Func1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "17ada007619274211499654c2347e61d");
        }
        return new LoginResponseChecker2(presenter);
    }

    /**
     * Same construction as create, with its own patch key.
     */
    private static rx.functions.Func1 createDefault(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        Object[] args = {presenter};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "9ca0d299ec2f593eebff170922c55cc7", 4611686018427387904L)) {
            return (rx.functions.Func1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "9ca0d299ec2f593eebff170922c55cc7");
        }
        return new LoginResponseChecker2(presenter);
    }
}
