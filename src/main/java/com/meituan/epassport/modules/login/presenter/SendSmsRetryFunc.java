/*
 * The constructor chooses one of two states: a presenter, for the Func1 error step used by
 * onRetrieve, or a SendSmsErrorHandler, for the Func2 retry. The unused field is left null. The
 * Func1 path hands a SendSmsCaptchaFunc to ApiErrorHandler.retryOnCaptcha, and that helper writes
 * into the presenter's smsParams. The Func2 path writes into the handler's presenter's smsParams
 * and sends sendSmsForPassword, which returns a PhoneResult response rather than the SendSmsResult
 * of the error step.
 */
package com.meituan.epassport.modules.login.presenter;

import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * The error-resume step of the SMS request. It hides progress and, through the error handler, may
 * turn a captcha error into a retry.
 * Built from a SendSmsErrorHandler, it resends the SMS request with the captcha answer, reusing
 * the presenter's current smsParams.
 */
public final class SendSmsRetryFunc implements Func1<Throwable, Observable<BizApiResponse<SendSmsResult>>>,
        Func2<String, String, Observable<BizApiResponse<PhoneResult>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the public constructor; the Func1 call and SendSmsCaptchaFunc dereference it.
     */
    public final MobileLoginPresenter presenter;
    /**
     * Set only by the package-private constructor; retry dereferences it.
     */
    final SendSmsErrorHandler handler;

    public SendSmsRetryFunc(MobileLoginPresenter mobileLoginPresenter) {
        this.presenter = mobileLoginPresenter;
        this.handler = null;
    }

    SendSmsRetryFunc(SendSmsErrorHandler handler) {
        this.presenter = null;
        this.handler = handler;
    }

    @Override // rx.functions.Func1
    public Observable<BizApiResponse<SendSmsResult>> call(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "beb0b20631276cf56a2ce83c867858f9", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "beb0b20631276cf56a2ce83c867858f9");
        }
        // Progress goes off before error handling. A resumed stream does not re-run the
        // doOnSubscribe in onRetrieve, so progress stays off during any captcha retry.
        this.presenter.view.showProgress(false);
        // The returned observable replaces the failed SMS stream for the onRetrieve subscriber.
        // The SendSmsCaptchaFunc passed in is what can resend the request with the captcha fields.
        return ApiErrorHandler.retryOnCaptcha(this.presenter.view, throwable, 2, new SendSmsCaptchaFunc(this));
    }

    @Override
    public Observable<BizApiResponse<PhoneResult>> call(String captchaCode, String captchaVToken) {
        if (PatchProxy.isSupport(new Object[]{captchaCode, captchaVToken}, this, changeQuickRedirect, false, "d1f70c7cb766027902633f6c4cf40792", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{captchaCode, captchaVToken}, this, changeQuickRedirect, false, "d1f70c7cb766027902633f6c4cf40792");
        }
        // Works only on an instance built from a SendSmsErrorHandler.
        return retry(captchaCode, captchaVToken);
    }

    private Observable<BizApiResponse<PhoneResult>> retry(String captchaCode, String captchaVToken) {
        if (PatchProxy.isSupport(new Object[]{captchaCode, captchaVToken}, this, changeQuickRedirect, false, "d1f70c7cb766027902633f6c4cf40792", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{captchaCode, captchaVToken}, this, changeQuickRedirect, false, "d1f70c7cb766027902633f6c4cf40792");
        }
        // The map is modified in place, so the captcha keys remain for later requests built from
        // it.
        handler.presenter.smsParams.put("captcha_v_token", captchaVToken);
        handler.presenter.smsParams.put("captcha_code", captchaCode);
        // Sent through sendSmsForPassword, then through responseTransformer typed for PhoneResult,
        // then through the presenter's main-scheduler transform.
        return EPassportApiProxy.getInstance()
                .sendSmsForPassword(handler.presenter.smsParams)
                .compose(RxRequestRewriter.<PhoneResult>responseTransformer())
                .compose(handler.presenter.schedulers.<BizApiResponse<PhoneResult>>mainSchedulerTransform());
    }
}
