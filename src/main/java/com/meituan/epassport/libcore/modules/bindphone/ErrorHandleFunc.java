/*
 * Func1 that turns an error from a bind-phone request into the Observable returned by
 * CaptchaHelper.handleCaptchaError, after hiding the view's loading indicator. Each instance holds
 * the presenter and the request params map given to create, so it serves one request. call first
 * checks its own patch redirect and then BindPhonePresenter.patchRedirect. Only when neither is
 * active does it touch the view and build the follow-up callback from
 * RequestVerifySmsCodeAction.create(presenter).
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.epassport.core.error.CaptchaHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public final class ErrorHandleFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BindPhonePresenter presenter;
    /**
     * Params of the request that failed. They are stored by reference and passed unchanged to the
     * captcha handler on each call.
     */
    private final Map params;

    public ErrorHandleFunc(BindPhonePresenter bindPhonePresenter, Map map) {
        this.presenter = bindPhonePresenter;
        this.params = map;
    }

    /**
     * Builds one instance per request. A patch on changeQuickRedirect can return a different Func1
     * instead.
     */
    public static Func1 create(BindPhonePresenter bindPhonePresenter, Map map) {
        Object[] objArr = new Object[]{bindPhonePresenter, map};
        ChangeQuickRedirect changeQuickRedirect = ErrorHandleFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3b7052a65eb22c1ff4828e2d7f6abea9", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3b7052a65eb22c1ff4828e2d7f6abea9");
        }
        return new ErrorHandleFunc(bindPhonePresenter, map);
    }

    private static Func1 createInternal(BindPhonePresenter bindPhonePresenter, Map map) {
        Object[] objArr = new Object[]{bindPhonePresenter, map};
        ChangeQuickRedirect changeQuickRedirect = ErrorHandleFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "04495227f316826b3edeee913f9619ff", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "04495227f316826b3edeee913f9619ff");
        }
        return new ErrorHandleFunc(bindPhonePresenter, map);
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = ErrorHandleFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "406a9d977222df4e3131033ce33950bc", 4611686018427387904L)) {
            // A patched body's result is returned as an Object, without the Observable cast that
            // the presenter-side hook below applies.
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "406a9d977222df4e3131033ce33950bc");
        }
        BindPhonePresenter presenter = this.presenter;
        Map params = this.params;
        // The cast assumes the value is a Throwable, and other types fail with ClassCastException.
        Throwable e = (Throwable) obj;
        // patch hook of the presenter-side handler
        Object[] presenterArgs = new Object[]{params, e};
        ChangeQuickRedirect presenterRedirect = BindPhonePresenter.patchRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "89a01586455b27c63bb7f89acaa6cc20", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "89a01586455b27c63bb7f89acaa6cc20");
        }
        // This runs before handleCaptchaError inspects e, so loading is hidden for every error
        // that reaches this point, whatever kind it turns out to be.
        presenter.view.hideLoading();
        // The params map is handed over so a retry can reuse the same request; RequestVerifySmsCodeAction
        // is the callback used after verification.
        return CaptchaHelper.handleCaptchaError(presenter.view.getFragmentActivity(), e, params, RequestVerifySmsCodeAction.create(presenter));
    }
}
