/*
 * Turns a failed account login into a captcha-gated retry. The two public handlers set the view's
 * progress off and pass the error to ApiErrorHandler.retryOnCaptcha, together with a Func2
 * (CaptchaLoginFunc or CaptchaErrorLoginFunc). Once given a captcha code and token, that Func2
 * re-sends loginWithAccount with both added to the same parameter map. The remaining static
 * methods build that login request directly from a map and two strings, and the ErrorInfo variants
 * first copy the ServerException's code and message into the callback. Every path writes into the
 * caller's map, not a copy.
 */
package com.meituan.epassport.modules;

import com.meituan.epassport.base.BaseView;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.errorhanding.ErrorInfo;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class CaptchaLoginHelper {

    /**
     * CaptchaLoginFunc and CaptchaErrorLoginFunc also read this field for their second dispatch
     * check, so it governs those classes too.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns whatever Observable ApiErrorHandler.retryOnCaptcha produces for this error; on this
     * path the login request is built only when the CaptchaLoginFunc made over params is called.
     */
    public static Observable<BizApiResponse<User>> handleLoginError(BaseView view, Throwable error, Map<String, String> params) {
        Object[] objArr = {view, error, params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "774046521baf6c620b2de11fdade17f3", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "774046521baf6c620b2de11fdade17f3");
        }
        // This runs unconditionally before delegating, so the view's progress is set off even if
        // no retry follows.
        view.showProgress(false);
        return ApiErrorHandler.retryOnCaptcha(view, error, 1, CaptchaLoginFunc.createLoginFunc(params));
    }

    /**
     * The second argument becomes captcha_code and the third becomes captcha_v_token, mirroring
     * CaptchaLoginFunc.call, which shares this method's dispatch key.
     */
    private static Observable loginWithCaptchaToken(Map params, String geetest_code, String geetest_token) {
        Object[] objArr = {params, geetest_code, geetest_token};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2e0f658a86117c5ca17dd48d606107ee", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2e0f658a86117c5ca17dd48d606107ee");
        }
        params.put("captcha_v_token", geetest_token);
        params.put("captcha_code", geetest_code);
        // The response passes through the shared response transformer, and the request is
        // subscribed on Schedulers.io().
        return EPassportApiProxy.getInstance().loginWithAccount(params).compose(RxRequestRewriter.<User>responseTransformer()).subscribeOn(Schedulers.io());
    }

    /**
     * Works like handleLoginError, but the Func2 also carries the error and errorCallback, so the
     * server error is recorded in the callback when the retry login is built.
     */
    public static Observable<BizApiResponse<User>> handleLoginErrorWithCallback(BaseView view, Throwable error, Map<String, String> params, ErrorInfo errorCallback) {

        Object[] objArr = {view, error, params, errorCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b810d457da6d7eab9a78f5ee8707cbd7", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b810d457da6d7eab9a78f5ee8707cbd7");
        }
        view.showProgress(false);
        return ApiErrorHandler.retryOnCaptcha(view, error, 1, CaptchaErrorLoginFunc.createLoginFunc(params, error, errorCallback));
    }

    /**
     * Works the same as loginWithCaptchaToken, plus the ErrorInfo update. error must be a
     * ServerException or the cast throws ClassCastException, and a null errorCallback is skipped.
     */
    private static Observable retryLoginWithCaptchaToken(Map params, Throwable error, ErrorInfo errorCallback, String geetest_code, String geetest_token) {
        Object[] objArr = {params, error, errorCallback, geetest_code, geetest_token};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7b805414278ec116bc422e6675b53e56", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7b805414278ec116bc422e6675b53e56");
        }
        params.put("captcha_v_token", geetest_token);
        params.put("captcha_code", geetest_code);
        ServerException serverException = (ServerException) error;
        if (errorCallback != null) {
            errorCallback.errorCode = serverException.code;
            errorCallback.appendErrorMessage(serverException.message);
            errorCallback.consumed = true;
        }
        return EPassportApiProxy.getInstance().loginWithAccount(params).compose(RxRequestRewriter.<User>responseTransformer()).subscribeOn(Schedulers.io());
    }

    /**
     * By position this matches loginWithCaptchaToken: the second argument (named geetest_token) is
     * stored as captcha_code and the third (geetest_code) as captcha_v_token. A caller that wants
     * its code under captcha_code therefore passes it second, whatever the names say.
     */
    public static Observable loginWithCaptchaCode(Map params, String geetest_token, String geetest_code) {
        Object[] objArr = {params, geetest_token, geetest_code};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2e0f658a86117c5ca17dd48d606107ee", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2e0f658a86117c5ca17dd48d606107ee");
        }
        params.put("captcha_v_token", geetest_code);
        params.put("captcha_code", geetest_token);
        return EPassportApiProxy.getInstance().loginWithAccount(params).compose(RxRequestRewriter.<User>responseTransformer()).subscribeOn(Schedulers.io());
    }

    /**
     * This is positionally identical to retryLoginWithCaptchaToken, including its dispatch key:
     * the fourth argument goes to captcha_code and the fifth to captcha_v_token, whatever the
     * parameter names suggest.
     */
    public static Observable retryLoginWithCaptchaCode(Map params, Throwable error, ErrorInfo errorCallback, String geetest_token, String geetest_code) {
        Object[] objArr = {params, error, errorCallback, geetest_token, geetest_code};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7b805414278ec116bc422e6675b53e56", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7b805414278ec116bc422e6675b53e56");
        }
        params.put("captcha_v_token", geetest_code);
        params.put("captcha_code", geetest_token);
        ServerException serverException = (ServerException) error;
        if (errorCallback != null) {
            errorCallback.errorCode = serverException.code;
            errorCallback.appendErrorMessage(serverException.message);
            errorCallback.consumed = true;
        }
        return EPassportApiProxy.getInstance().loginWithAccount(params).compose(RxRequestRewriter.<User>responseTransformer()).subscribeOn(Schedulers.io());
    }
}
