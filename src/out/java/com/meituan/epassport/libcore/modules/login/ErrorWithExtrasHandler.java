/*
 * Maps a login error in an RxJava stream to an Observable. call hides the view's loading state and
 * then returns what ErrorHandler.handleError builds. handleError receives the view's activity, the
 * Throwable, the extras map bound at creation, and a callback from ErrorHandlerCallback.create.
 * Because the result is an Observable rather than a consumed error, the stream continues with
 * whatever that Observable emits. PatchProxy checks on the action and on the presenter handler can
 * each return a replacement Observable first.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class ErrorWithExtrasHandler implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginPresenter protoWrapper;
    /**
     * Extra parameters captured at creation; the same map instance goes to handleError on every
     * error.
     */
    private final Map extras;

    @Override
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3bfd3a369f4a83716c223d979f429d08", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3bfd3a369f4a83716c223d979f429d08");
        }
        LoginPresenter wrapper = this.protoWrapper;
        Map extraParams = this.extras;
        // A non-Throwable item makes this cast throw ClassCastException, so the function only fits
        // an error path.
        Throwable e = (Throwable) obj;
        Object[] objArr2 = {extraParams, e};
        ChangeQuickRedirect changeQuickRedirect2 = LoginPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, wrapper, changeQuickRedirect2, false, "b688fd9111d7d19f8b761604c80bd3d8", 4611686018427387904L)) {
            // A patched body must return the same rx.Observable type that handleError yields.
            return (rx.Observable) PatchProxy.accessDispatch(objArr2, wrapper, changeQuickRedirect2, false, "b688fd9111d7d19f8b761604c80bd3d8");
        }
        // Loading is hidden before handleError runs, so it is hidden even if handleError throws.
        wrapper.view.hideLoading();
        // The activity is fetched from the view when the error arrives, and a new
        // ErrorHandlerCallback bound to this presenter is made for each error.
        return ErrorHandler.handleError(wrapper.view.getFragmentActivity(), e, extraParams, ErrorHandlerCallback.create(wrapper));
    }

    public ErrorWithExtrasHandler(LoginPresenter protoWrapper, Map extras) {
        this.protoWrapper = protoWrapper;
        this.extras = extras;
    }

    /**
     * Factory that defers to a patched factory when one is registered, otherwise binds the
     * presenter and extras into a new handler.
     */
    public static rx.functions.Func1 create(LoginPresenter protoWrapper, Map extras) {
        Object[] objArr = {protoWrapper, extras};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3b0c46c438b06f0e731ce5b8aff94466", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3b0c46c438b06f0e731ce5b8aff94466");
        }
        return new ErrorWithExtrasHandler(protoWrapper, extras);
    }

    private static rx.functions.Func1 newInstance(LoginPresenter protoWrapper, Map extras) {
        Object[] objArr = {protoWrapper, extras};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "18a4cf4aa0ab6d76b3378cef23aca18b", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "18a4cf4aa0ab6d76b3378cef23aca18b");
        }
        return new ErrorWithExtrasHandler(protoWrapper, extras);
    }
}
