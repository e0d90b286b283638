/*
 * Builds an RxJava two-argument function that adds a captcha code and a verification token to a
 * stored login parameter map and then sends the account login request with it. Unlike the
 * error-handling variant, it holds no earlier error and writes to no ErrorInfo. Each entry point
 * first lets PatchProxy return a replacement result.
 */
package com.meituan.epassport.modules;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Observable;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public final class CaptchaLoginFunc implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Map params;

    @Override
    public final Object call(Object obj, Object obj2) {
        Object[] objArr = {obj, obj2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support, its dispatched result is returned and the login is
        // never built.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7fd57d79da035bb3c55d8c7365b03817", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7fd57d79da035bb3c55d8c7365b03817");
        }
        Map map = this.params;
        // The code comes first and the token second; both are cast to String, so any other type
        // throws ClassCastException.
        String code = (String) obj;
        String token = (String) obj2;
        Object[] objArr2 = {map, code, token};
        // This check is keyed on CaptchaLoginHelper's redirect and the three gathered values, and
        // it can replace the login observable.
        ChangeQuickRedirect changeQuickRedirect3 = CaptchaLoginHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "2e0f658a86117c5ca17dd48d606107ee", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "2e0f658a86117c5ca17dd48d606107ee");
        }
        // The caller's map is changed in place, and a later call overwrites both keys.
        map.put("captcha_v_token", token);
        map.put("captcha_code", code);
        // Subscription moves to the IO scheduler, so the request does not run on the subscribing
        // thread.
        return EPassportApiProxy.getInstance().loginWithAccount(map).compose(RxRequestRewriter.<User>responseTransformer()).subscribeOn(Schedulers.io());
    }

    public CaptchaLoginFunc(Map params) {
        this.params = params;
    }

    public static Func2 createLoginFunc(Map params) {
        Object[] objArr = {params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "09ad3af5b0754c4b0d2f7b4f8e4f3d13", 4611686018427387904L) ? (Func2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "09ad3af5b0754c4b0d2f7b4f8e4f3d13") : new CaptchaLoginFunc(params);
    }

    /**
     * Builds the same instance as createLoginFunc but can be reached only from inside this class.
     */
    private static Func2 wrapLoginFunc(Map params) {
        Object[] objArr = {params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c60d1748e290fb34b1765d475014bd94", 4611686018427387904L) ? (Func2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c60d1748e290fb34b1765d475014bd94") : new CaptchaLoginFunc(params);
    }
}
