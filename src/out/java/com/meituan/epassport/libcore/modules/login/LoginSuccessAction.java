/*
 * Acts as an RxJava Action1 that forwards each emitted User to
 * LoginPresenter.handleLoginSuccessWithMobile for the presenter captured at creation. The create
 * and createAlt factories and call first ask PatchProxy.isSupport whether changeQuickRedirect
 * handles them. When it does, PatchProxy.accessDispatch runs in place of the normal body.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoginSuccessAction implements Action1 {
    /**
     * Static hook shared by all instances. Factories pass a null receiver with true, and call
     * passes this with false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LoginPresenter presenter;

    public LoginSuccessAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Yields the dispatched object when a redirect applies, otherwise a new action bound to the
     * given presenter.
     */
    public static Action1 create(LoginPresenter _this) {
        Object[] objArr = {_this};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "46a09b79985fbec0506a1f60c6475ddf", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "46a09b79985fbec0506a1f60c6475ddf");
        } else {
            return new LoginSuccessAction(_this);
        }
    }

    private static Action1 createAlt(LoginPresenter loginPresenter) {
        Object[] objArr = {loginPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8494038961369d7b79c6f61d304ec365", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8494038961369d7b79c6f61d304ec365");
        }
        return new LoginSuccessAction(loginPresenter);
    }

    @Override
    public final void call(Object obj) {

        // Wraps the emitted value so a redirect receives the same argument.
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ab2b912a7e72de6c99c31be167131aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ab2b912a7e72de6c99c31be167131aa");
        } else {
            // The value is cast to User, so a value of another non-null type throws
            // ClassCastException.
            LoginPresenter.handleLoginSuccessWithMobile(this.presenter, (User) obj);
        }

    }
}
