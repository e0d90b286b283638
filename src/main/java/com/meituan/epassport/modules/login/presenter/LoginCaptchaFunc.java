/*
 * Re-sends a mobile login after the user answers a captcha. It writes the captcha code and token
 * into the presenter's shared loginParams map and then calls loginWithMobile again with the whole
 * map. The retry therefore carries the same mobile, SMS code and other fields as the failed
 * attempt.
 */
package com.meituan.epassport.modules.login.presenter;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func2;

public final class LoginCaptchaFunc implements Func2<String, String, Observable<BizApiResponse<User>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The presenter field of this LoginRetryFunc must be set, which is true only when it was built
     * from a MobileLoginPresenter.
     */
    public final LoginRetryFunc retryFunc;

    public LoginCaptchaFunc(LoginRetryFunc loginRetryFunc) {
        this.retryFunc = loginRetryFunc;
    }

    @Override // rx.functions.Func2
    public Observable<BizApiResponse<User>> call(String captchaCode, String captchaVToken) {
        Object[] objArr = {captchaCode, captchaVToken};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch is registered for this method, the patched code supplies the result
        // and the body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7097fc2ab0989eaea853b444c5718030", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7097fc2ab0989eaea853b444c5718030");
        }
        // Both keys stay in the map until the next onMobileLogin clears it.
        this.retryFunc.presenter.loginParams.put("captcha_v_token", captchaVToken);
        this.retryFunc.presenter.loginParams.put("captcha_code", captchaCode);
        // The replayed request emits on the UI scheduler from the presenter's SchedulerProvider.
        return EPassportApiProxy.getInstance().loginWithMobile(this.retryFunc.presenter.loginParams).observeOn(this.retryFunc.presenter.host.ui());
    }
}
