/*
 * Adapts a captcha submission into a request retry. An instance holds the CaptchaParams.Builder,
 * the caller's request-field map and an optional Action1. Its call(String) passes all three, plus
 * the entered code, to CaptchaHelper.applyCaptchaCode. CaptchaHelper.handleCaptchaError builds one
 * through create() and stores it as the builder's callback, so whoever invokes that callback with
 * a code triggers the merge.
 */
package com.meituan.epassport.core.error;

import com.meituan.epassport.core.error.CaptchaHelper.CaptchaParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Receives the entered captcha code and applies it to the request fields.
 */
public final class CaptchaCodeCallback implements Func1<String, Void> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept as a reference, so applyCaptchaCode reads captchaToken as it stands when call runs, not
     * when this object was constructed.
     */
    private final CaptchaParams.Builder builder;
    /**
     * The map applyCaptchaCode writes the token and code into; it is changed in place rather than
     * copied.
     */
    private final Map params;
    private final Action1 callback;

    public CaptchaCodeCallback(final CaptchaParams.Builder builder, final Map params,
                               final Action1 callback) {
        this.builder = builder;
        this.params = params;
        this.callback = callback;
    }

    public static Func1 create(CaptchaParams.Builder builder, Map params, Action1 callback) {
        Object[] objArr = new Object[3];
        objArr[0] = builder;
        objArr[1] = params;
        objArr[2] = callback;
        // If PatchProxy.isSupport reports a redirect for this method, the accessDispatch result is
        // returned and the body is skipped; every guarded method here follows this pattern.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1269d637304ba8611b62f6acb1300c5c",
                4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "1269d637304ba8611b62f6acb1300c5c");
        }
        return new CaptchaCodeCallback(builder, params, callback);
    }

    private static Func1 newInstance(CaptchaParams.Builder builder, Map params, Action1 callback) {
        Object[] objArr = new Object[3];
        objArr[0] = builder;
        objArr[1] = params;
        objArr[2] = callback;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "eb8ad4f67c1f84f4499ca132eb7aada6",
                4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "eb8ad4f67c1f84f4499ca132eb7aada6");
        }
        return new CaptchaCodeCallback(builder, params, callback);
    }

    @Override
    public Void call(String captchaCode) {
        Object[] objArr = new Object[1];
        objArr[0] = captchaCode;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d4659e39b1e00b5e688c78496cacafd",
                4611686018427387904L)) {
            return (Void) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "6d4659e39b1e00b5e688c78496cacafd");
        }
        return CaptchaHelper.applyCaptchaCode(builder, params, callback, captchaCode);
    }
}
