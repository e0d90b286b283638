/*
 * Resends the login SMS request after a captcha answer. The code and token are added to the
 * presenter's shared smsParams, so the resent request carries the same mobile, part type and
 * intercode as the failed one. The response then passes through responseTransformer before moving
 * to the UI scheduler.
 */
package com.meituan.epassport.modules.login.presenter;

import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func2;

public final class SendSmsCaptchaFunc implements Func2<String, String, Observable<BizApiResponse<SendSmsResult>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must come from a presenter-built SendSmsRetryFunc, because the handler-built one leaves
     * presenter null.
     */
    public final SendSmsRetryFunc retryFunc;

    public SendSmsCaptchaFunc(SendSmsRetryFunc retryFunc) {
        this.retryFunc = retryFunc;
    }

    @Override // rx.functions.Func2
    public Observable<BizApiResponse<SendSmsResult>> call(String captchaCode, String captchaVToken) {
        Object[] objArr = {captchaCode, captchaVToken};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch is registered for this method, it supplies the result instead.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "955157493ca4973d7cb7c8eb61c79e2a", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "955157493ca4973d7cb7c8eb61c79e2a");
        }
        // These keys stay in the map until onRetrieve clears it for the next send.
        this.retryFunc.presenter.smsParams.put("captcha_v_token", captchaVToken);
        this.retryFunc.presenter.smsParams.put("captcha_code", captchaCode);
        // The resent response goes through the same responseTransformer as the first attempt
        // before it reaches the onRetrieve subscriber on the UI scheduler.
        return EPassportApiProxy.getInstance().sendMobileLoginSms(this.retryFunc.presenter.smsParams).compose(RxRequestRewriter.<SendSmsResult>responseTransformer()).observeOn(this.retryFunc.presenter.host.ui());
    }
}
