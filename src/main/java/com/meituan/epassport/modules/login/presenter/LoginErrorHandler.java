/*
 * Turns a failed login request into a replacement stream for the login chain in
 * LoginPresenter3.loginWithParams, where it is installed with onErrorResumeNext. It hides the
 * progress indicator, then returns whatever ApiErrorHandler.retryOnCaptcha builds from the view,
 * the error, the value 1 and a LoginRetryFunc that wraps this handler.
 */
package com.meituan.epassport.modules.login.presenter;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

final class LoginErrorHandler implements Func1<Throwable, Observable<? extends BizApiResponse<User>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginPresenter3 presenter;

    LoginErrorHandler(LoginPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<? extends BizApiResponse<User>> call(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "a223ace97199b70d97ec9e3b9780451b", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "a223ace97199b70d97ec9e3b9780451b");
        }
        return handleError(e);
    }

    private Observable<? extends BizApiResponse<User>> handleError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "a223ace97199b70d97ec9e3b9780451b", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "a223ace97199b70d97ec9e3b9780451b");
        }

        presenter.view.showProgress(false);
        // The returned stream takes the place of the failed one, so whatever it emits reaches
        // UserSaveGuard, and whatever error it ends with reaches the error action in
        // loginWithParams.
        return ApiErrorHandler.retryOnCaptcha(presenter.view, e, 1, new LoginRetryFunc(this));
    }

}
