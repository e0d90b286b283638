/*
 * Func1 that maps an error from a bind-phone request to the Observable produced by
 * ErrorHandler.handleError, hiding the view's loading indicator first. Each instance carries the
 * presenter and the params map given to create, so the handler receives both the failure and the
 * original request data. Control passes two patch checks in order: this class's
 * changeQuickRedirect, then BindPhonePresenter.patchRedirect. If either is active, its dispatch
 * result is returned and the view is left untouched.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Func1 that sends an error to ErrorHandler with the request params; a resulting params map goes
 * to MapResultAction, which calls bindMobile.
 */
public final class ErrorRetryFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter that supplies the view and the activity, and that the MapResultAction callback is
     * built for.
     */
    private final BindPhonePresenter presenter;
    /**
     * Params of the failed request. They are stored by reference and handed to ErrorHandler on
     * each call.
     */
    private final Map params;

    public ErrorRetryFunc(BindPhonePresenter bindPhonePresenter, Map map) {
        this.presenter = bindPhonePresenter;
        this.params = map;
    }

    /**
     * Builds one instance per request. A patch on changeQuickRedirect can return a different Func1
     * instead.
     */
    public static Func1 create(BindPhonePresenter bindPhonePresenter, Map map) {
        Object[] objArr = new Object[]{bindPhonePresenter, map};
        ChangeQuickRedirect changeQuickRedirect = ErrorRetryFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "eb04b63de1dfe6bc42d5e14602293a76", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "eb04b63de1dfe6bc42d5e14602293a76");
        }
        return new ErrorRetryFunc(bindPhonePresenter, map);
    }

    private static Func1 createInternal(BindPhonePresenter bindPhonePresenter, Map map) {
        Object[] objArr = new Object[]{bindPhonePresenter, map};
        ChangeQuickRedirect changeQuickRedirect = ErrorRetryFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8aee3fcfeeee79d0d69fba733600b3f1", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8aee3fcfeeee79d0d69fba733600b3f1");
        }
        return new ErrorRetryFunc(bindPhonePresenter, map);
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = ErrorRetryFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "407d57e875aa575d84e233e73209f430", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "407d57e875aa575d84e233e73209f430");
        }
        BindPhonePresenter presenter = this.presenter;
        Map params = this.params;
        // The cast assumes a Throwable, and any other type throws ClassCastException before the
        // presenter hook is checked.
        Throwable e = (Throwable) obj;
        // patch hook of the presenter-side handler
        Object[] presenterArgs = new Object[]{params, e};
        ChangeQuickRedirect presenterRedirect = BindPhonePresenter.patchRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "0539b9d9a950c403cbe4c8df0cf45d60", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "0539b9d9a950c403cbe4c8df0cf45d60");
        }
        // This runs before ErrorHandler sees e, so the loading indicator is hidden for every error
        // that gets past the patch checks, handled or not.
        presenter.view.hideLoading();
        // MapResultAction receives the map ErrorHandler produces and calls bindMobile with it.
        return ErrorHandler.handleError(presenter.view.getFragmentActivity(), e, params, MapResultAction.create(presenter));
    }
}
