/*
 * Handles an error on VerifySmsPresenter's SMS request by hiding progress and passing the
 * Throwable to the view's handleFailure. The call method checks this class's static redirect hook
 * and then VerifySmsPresenter.changeQuickRedirect with the presenter as target. Either check can
 * replace the whole handling, in which case the view is left alone.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class SmsErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifySmsPresenter presenter;

    public SmsErrorAction(VerifySmsPresenter verifySmsPresenter) {
        this.presenter = verifySmsPresenter;
    }

    public static Action1 lambdaFactory$(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c9d4fbdb68aa9a50f77ac3ee052a6fee", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c9d4fbdb68aa9a50f77ac3ee052a6fee");
        }
        return new SmsErrorAction(verifySmsPresenter);
    }

    /**
     * Private twin of lambdaFactory$ with its own key; without a redirect it creates the same
     * instance type.
     */
    private static Action1 get$Lambda(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a31a0ba9c52bc432e961ad02101329ca", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a31a0ba9c52bc432e961ad02101329ca");
        }
        return new SmsErrorAction(verifySmsPresenter);
    }

    @Override
    public void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "695d86fa39a407f02fe0f93922a6bf65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "695d86fa39a407f02fe0f93922a6bf65");
            return;
        }
        // The error must be a Throwable, or this cast throws ClassCastException before any view
        // call.
        Throwable e = (Throwable) obj;
        Object[] presenterArgs = {e};
        ChangeQuickRedirect presenterRedirect = VerifySmsPresenter.changeQuickRedirect;
        // The presenter-level key differs from the one in the phone error handler, so each error
        // step can be redirected on its own.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "4de495bc7b604ec661def75ad6fe074a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "4de495bc7b604ec661def75ad6fe074a");
            return;
        }
        // Progress is turned off before the failure is reported; both calls dereference
        // presenter.view, so it must be set when the error arrives.
        presenter.view.showProgress(false);
        presenter.view.handleFailure(e);
    }
}
