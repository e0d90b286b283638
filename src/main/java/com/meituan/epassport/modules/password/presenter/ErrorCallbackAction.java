/*
 * Handles an error reaching an RxJava subscriber of VerifySmsPresenter by hiding the progress
 * indicator and passing the Throwable to the view's showError. The presenter's own step is written
 * out inside call, so call makes two redirect checks in order. The first uses this class's static
 * changeQuickRedirect, the second VerifySmsPresenter.changeQuickRedirect with the presenter as
 * target. Whichever check accepts the call takes it over, and the view is then not touched.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class ErrorCallbackAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifySmsPresenter presenter;

    public ErrorCallbackAction(VerifySmsPresenter verifySmsPresenter) {
        this.presenter = verifySmsPresenter;
    }

    public static Action1 lambdaFactory$(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6e78cfdf7ec2bd1b4b27ed3ac71cbb4a", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6e78cfdf7ec2bd1b4b27ed3ac71cbb4a");
        }
        return new ErrorCallbackAction(verifySmsPresenter);
    }

    private static Action1 get$Lambda(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f03507a7669631e2593857c64a74c611", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f03507a7669631e2593857c64a74c611");
        }
        return new ErrorCallbackAction(verifySmsPresenter);
    }

    @Override
    public void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2daf5a36734bd95ba64699ebbc080afc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2daf5a36734bd95ba64699ebbc080afc");
            return;
        }
        // Action1 hands the value over untyped, so anything other than a Throwable fails here with
        // ClassCastException.
        Throwable e = (Throwable) obj;
        Object[] presenterArgs = {e};
        ChangeQuickRedirect presenterRedirect = VerifySmsPresenter.changeQuickRedirect;
        // Second check, on the presenter's hook and with the presenter as target, so a redirect
        // registered for the presenter's error step also applies here.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "8b2b9c87069e267651d61bba29d30be1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "8b2b9c87069e267651d61bba29d30be1");
            return;
        }
        // Progress is switched off before the error is shown. Both calls read presenter.view when
        // the error arrives, so the view must still be set at that moment.
        presenter.view.showProgress(false);
        presenter.view.showError(e);
    }
}
