/*
 * Builds an RxJava two-argument function that takes a captcha code and a verification token and
 * writes them into a stored login parameter map. It then copies the code and message of an earlier
 * server error into an optional ErrorInfo, marks that ErrorInfo consumed, and sends the account
 * login request again. Each public entry point first lets PatchProxy return a replacement result
 * instead of running the body. The stored map is changed in place, so the caller's map holds the
 * captcha fields after the call.
 */
package com.meituan.epassport.modules;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.errorhanding.ErrorInfo;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Observable;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public final class CaptchaErrorLoginFunc implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Throwable error;
    private final ErrorInfo errorCallback;
    private final Map params;

    @Override
    public final Object call(Object obj, Object obj2) {
        Object[] objArr = {obj, obj2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // PatchProxy gets the first chance to handle the call; when it reports support, its
        // dispatched result is returned and none of the code below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "17c198826c4291c587dd4039910ecf7b", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "17c198826c4291c587dd4039910ecf7b");
        }
        Map map = this.params;
        Throwable th = this.error;
        ErrorInfo errorInfo = this.errorCallback;
        // The first argument is the captcha code and the second the token; both are cast to
        // String, so any other type throws ClassCastException.
        String code = (String) obj;
        String token = (String) obj2;
        Object[] objArr2 = {map, th, errorInfo, code, token};
        // A second PatchProxy check can likewise replace the login step; it is keyed on
        // CaptchaLoginHelper's redirect and the five gathered values.
        ChangeQuickRedirect changeQuickRedirect3 = CaptchaLoginHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "7b805414278ec116bc422e6675b53e56", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "7b805414278ec116bc422e6675b53e56");
        }
        // Every call writes the same two keys, so a retry with a new captcha replaces the earlier
        // code and token.
        map.put("captcha_v_token", token);
        map.put("captcha_code", code);
        // The stored error must be a ServerException; any other Throwable makes this cast throw
        // ClassCastException.
        ServerException serverException = (ServerException) th;
        // With no ErrorInfo, the error details are dropped and only the login is sent again.
        if (errorInfo != null) {
            errorInfo.errorCode = serverException.code;
            errorInfo.appendErrorMessage(serverException.message);
            errorInfo.consumed = true;
        }
        // The login observable goes through the shared response transformer typed for User, and
        // its subscription runs on the IO scheduler.
        return EPassportApiProxy.getInstance().loginWithAccount(map).compose(RxRequestRewriter.<User>responseTransformer()).subscribeOn(Schedulers.io());
    }

    public CaptchaErrorLoginFunc(Map params, Throwable error, ErrorInfo errorCallback) {
        this.params = params;
        this.error = error;
        this.errorCallback = errorCallback;
    }

    /**
     * Returns a new instance holding these three references unless PatchProxy supplies a
     * replacement.
     */
    public static Func2 createLoginFunc(Map params, Throwable error, ErrorInfo errorCallback) {
        Object[] objArr = {params, error, errorCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "503a0c40afd5ab61db4101d0e646424a", 4611686018427387904L) ? (Func2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "503a0c40afd5ab61db4101d0e646424a") : new CaptchaErrorLoginFunc(params, error, errorCallback);
    }

    /**
     * Builds the same instance as createLoginFunc but can be reached only from inside this class.
     */
    private static Func2 wrapLoginFunc(Map params, Throwable error, ErrorInfo errorCallback) {
        Object[] objArr = {params, error, errorCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "eeb6b1dd8622d717589e76cc93de63d5", 4611686018427387904L) ? (Func2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "eeb6b1dd8622d717589e76cc93de63d5") : new CaptchaErrorLoginFunc(params, error, errorCallback);
    }
}
