package com.meituan.epassport.modules.login.presenter;

import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.BizResponseUtils;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func2;

/**
 * Replays the login with captcha fields, reusing the presenter's current loginParams.
 */
final class LoginRetryFunc implements Func2<String, String, Observable<BizApiResponse<User>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginErrorHandler handler;

    LoginRetryFunc(LoginErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public Observable<BizApiResponse<User>> call(String captchaCode, String captchaVToken) {
        if (PatchProxy.isSupport(new Object[]{captchaCode, captchaVToken}, this, changeQuickRedirect, false, "40226dfbd6e7722b37b2633484968c0c", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{captchaCode, captchaVToken}, this, changeQuickRedirect, false, "40226dfbd6e7722b37b2633484968c0c");
        }
        return retry(captchaCode, captchaVToken);
    }

    private Observable<BizApiResponse<User>> retry(String captchaCode, String captchaVToken) {
        if (PatchProxy.isSupport(new Object[]{captchaCode, captchaVToken}, this, changeQuickRedirect, false, "40226dfbd6e7722b37b2633484968c0c", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{captchaCode, captchaVToken}, this, changeQuickRedirect, false, "40226dfbd6e7722b37b2633484968c0c");
        }
        // These fields persist in the shared map until the next loginWithParams call clears it.
        handler.presenter.loginParams.put("captcha_v_token", captchaVToken);
        handler.presenter.loginParams.put("captcha_code", captchaCode);
        // Uses only the main-thread transform and no captcha handler, so a second captcha error
        // goes straight to the subscriber.
        return EPassportApiProxy.getInstance()
                .loginWithAccount(handler.presenter.loginParams)
                .compose(BizResponseUtils.<User>responseTransformer())
                .d(handler.presenter.schedulers.<BizApiResponse<User>>mainSchedulerTransform());
    }

}
