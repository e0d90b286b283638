/*
 * Callback that CaptchaErrorFunc builds and sets on the picture-captcha dialog. It maps the String
 * it receives to presenter.verifyCaptcha(builder, thatString) and returns whatever that call
 * yields. It keeps the same builder that produced presenter.captchaInfo, so verification works
 * from the parameters taken from the original server error. PatchProxy gets the first chance at
 * every method.
 */
package com.meituan.epassport.component;

import com.meituan.epassport.core.error.CaptchaHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CaptchaTokenFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The same builder instance that CaptchaErrorFunc filled and then built, held by reference
     * rather than copied into this object.
     */
    private final CaptchaHelper.CaptchaParams.Builder builder;
    private final SmsSendPresenter presenter;

    public CaptchaTokenFunc(SmsSendPresenter presenter, CaptchaHelper.CaptchaParams.Builder builder) {
        this.presenter = presenter;
        this.builder = builder;
    }

    @Override
    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, "6a8ea07261c28e60e956d294ac4e69b5", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, "6a8ea07261c28e60e956d294ac4e69b5");
        } else {
            // The input is cast to String, so any other type throws ClassCastException before
            // verification starts.
            return presenter.verifyCaptcha(builder, (String) t);
        }
    }

    /**
     * Factory pairing a presenter with its builder. It returns a new function unless a redirect
     * supplies one.
     */
    public static rx.functions.Func1 create(SmsSendPresenter presenter, CaptchaHelper.CaptchaParams.Builder builder) {
        if (PatchProxy.isSupport(new Object[]{presenter, builder}, null, patchRedirect, true, "e6f9f9ce8901b21d842722d7acb5dfbe", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter, builder}, null, patchRedirect, true, "e6f9f9ce8901b21d842722d7acb5dfbe");
        }

        return new CaptchaTokenFunc(presenter, builder);
    }

    private static rx.functions.Func1 createAction(SmsSendPresenter presenter, CaptchaHelper.CaptchaParams.Builder builder) {
        if (PatchProxy.isSupport(new Object[]{presenter, builder}, null, patchRedirect, true, "dd27abe339ab877560c5b0dd1c1069ad", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter, builder}, null, patchRedirect, true, "dd27abe339ab877560c5b0dd1c1069ad");
        }

        return new CaptchaTokenFunc(presenter, builder);
    }
}
