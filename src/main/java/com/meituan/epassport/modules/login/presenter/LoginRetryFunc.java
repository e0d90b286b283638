/*
 * Each of the two constructors sets one field and leaves the other null, so an instance works only
 * through the entry point that matches how it was built. The presenter-built instance is the Func1
 * error step; it wraps itself in a LoginCaptchaFunc, which writes into the presenter's
 * loginParams. The handler-built instance is the Func2 retry; it sends loginWithAccount using the
 * handler's presenter's parameters.
 */
package com.meituan.epassport.modules.login.presenter;

import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * The error-resume step of the login request. It hides progress, because a captcha dialog may
 * follow, and then delegates to retryOnCaptcha.
 * Built from a LoginErrorHandler, it replays the login with captcha fields, reusing the
 * presenter's current loginParams.
 */
public final class LoginRetryFunc implements Func1<Throwable, Observable<? extends BizApiResponse<User>>>,
        Func2<String, String, Observable<BizApiResponse<User>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the public constructor; call(Throwable) and LoginCaptchaFunc both dereference
     * it.
     */
    public final MobileLoginPresenter presenter;
    /**
     * Set only by the package-private constructor; retry dereferences it.
     */
    final LoginErrorHandler handler;

    public LoginRetryFunc(MobileLoginPresenter mobileLoginPresenter) {
        this.presenter = mobileLoginPresenter;
        this.handler = null;
    }

    LoginRetryFunc(LoginErrorHandler handler) {
        this.presenter = null;
        this.handler = handler;
    }

    @Override // rx.functions.Func1
    public Observable<? extends BizApiResponse<User>> call(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3f6117d857b24e1181eece3ea906a5d9", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3f6117d857b24e1181eece3ea906a5d9");
        }
        // Progress is hidden here because a stream returned from this step does not re-run the
        // doOnSubscribe in onMobileLogin, so it stays off for the whole captcha retry.
        this.presenter.view.showProgress(false);
        // Whatever retryOnCaptcha returns replaces the failed stream for the onMobileLogin
        // subscriber. The LoginCaptchaFunc passed in is what replays the request with the captcha
        // fields.
        return ApiErrorHandler.retryOnCaptcha(this.presenter.view, throwable, 2, new LoginCaptchaFunc(this));
    }

    @Override
    public Observable<BizApiResponse<User>> call(String captchaCode, String captchaVToken) {
        if (PatchProxy.isSupport(new Object[]{captchaCode, captchaVToken}, this, changeQuickRedirect, false, "40226dfbd6e7722b37b2633484968c0c", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{captchaCode, captchaVToken}, this, changeQuickRedirect, false, "40226dfbd6e7722b37b2633484968c0c");
        }
        // Works only on an instance built from a LoginErrorHandler; the presenter-built one has a
        // null handler.
        return retry(captchaCode, captchaVToken);
    }

    private Observable<BizApiResponse<User>> retry(String captchaCode, String captchaVToken) {
        if (PatchProxy.isSupport(new Object[]{captchaCode, captchaVToken}, this, changeQuickRedirect, false, "40226dfbd6e7722b37b2633484968c0c", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{captchaCode, captchaVToken}, this, changeQuickRedirect, false, "40226dfbd6e7722b37b2633484968c0c");
        }
        // The map is changed in place, so any later request built from it also sends these captcha
        // keys.
        handler.presenter.loginParams.put("captcha_v_token", captchaVToken);
        handler.presenter.loginParams.put("captcha_code", captchaCode);
        // The replay goes to loginWithAccount, not loginWithMobile. Its response passes through
        // responseTransformer and then the presenter's main-scheduler transform.
        return EPassportApiProxy.getInstance()
                .loginWithAccount(handler.presenter.loginParams)
                .compose(RxRequestRewriter.<User>responseTransformer())
                .compose(handler.presenter.schedulers.<BizApiResponse<User>>mainSchedulerTransform());
    }
}
