package com.meituan.epassport.modules.login.presenter;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

/**
 * The error-resume step of the login request. It hides progress, because a captcha dialog may
 * follow, and then delegates to retryOnCaptcha.
 */
public final class LoginRetryFunc implements Func1<Throwable, Observable<? extends BizApiResponse<User>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MobileLoginPresenter presenter;

    public LoginRetryFunc(MobileLoginPresenter mobileLoginPresenter) {
        this.presenter = mobileLoginPresenter;
    }

    @Override // rx.functions.Func1
    public Observable<? extends BizApiResponse<User>> call(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3f6117d857b24e1181eece3ea906a5d9", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3f6117d857b24e1181eece3ea906a5d9");
        }
        this.presenter.view.showProgress(false);
        // Each retry builds a new LoginCaptchaFunc, which resends through the presenter's shared
        // loginParams.
        return ApiErrorHandler.retryOnCaptcha(this.presenter.view, throwable, 2, new LoginCaptchaFunc(this));
    }
}
