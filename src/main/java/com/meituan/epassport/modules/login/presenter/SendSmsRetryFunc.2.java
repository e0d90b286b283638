package com.meituan.epassport.modules.login.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.BizResponseUtils;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func2;

/**
 * Resends the SMS request with the captcha answer, reusing the presenter's current smsParams.
 */
final class SendSmsRetryFunc implements Func2<String, String, Observable<BizApiResponse<PhoneResult>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SendSmsErrorHandler handler;

    SendSmsRetryFunc(SendSmsErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public Observable<BizApiResponse<PhoneResult>> call(String captchaCode, String captchaVToken) {
        if (PatchProxy.isSupport(new Object[]{captchaCode, captchaVToken}, this, changeQuickRedirect, false, "d1f70c7cb766027902633f6c4cf40792", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{captchaCode, captchaVToken}, this, changeQuickRedirect, false, "d1f70c7cb766027902633f6c4cf40792");
        }
        return retry(captchaCode, captchaVToken);
    }

    private Observable<BizApiResponse<PhoneResult>> retry(String captchaCode, String captchaVToken) {
        if (PatchProxy.isSupport(new Object[]{captchaCode, captchaVToken}, this, changeQuickRedirect, false, "d1f70c7cb766027902633f6c4cf40792", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{captchaCode, captchaVToken}, this, changeQuickRedirect, false, "d1f70c7cb766027902633f6c4cf40792");
        }
        // Writes into the shared map, so these captcha fields stay in it until the next
        // loginWithPhone clears it.
        handler.presenter.smsParams.put("captcha_v_token", captchaVToken);
        handler.presenter.smsParams.put("captcha_code", captchaCode);
        // Only the main-thread transform is applied here. Unlike the first request, no io
        // transform is added, and no further captcha handler is attached.
        return EPassportApiProxy.getInstance()
                .sendSmsForPassword(handler.presenter.smsParams)
                .compose(BizResponseUtils.<PhoneResult>responseTransformer())
                .d(handler.presenter.schedulers.<BizApiResponse<PhoneResult>>mainSchedulerTransform());
    }

}
