/*
 * Holds a presenter and a fixed boolean, and on call sets the VerifySmsPresenter view's progress
 * indicator to that boolean, for use as an RxJava Action0 callback. The call method checks two
 * redirect hooks in turn: this class's static changeQuickRedirect with no arguments, then
 * VerifySmsPresenter.changeQuickRedirect with the presenter as target and the captured flag as
 * argument. If either check accepts the call, showProgress is not reached.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action0;

public final class ProgressToggleAction implements Action0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifySmsPresenter presenter;
    /**
     * Set once in the constructor, so a given instance always applies the same visibility; showing
     * and hiding need separate instances.
     */
    private final boolean show;

    public ProgressToggleAction(VerifySmsPresenter verifySmsPresenter, boolean show) {
        this.presenter = verifySmsPresenter;
        this.show = show;
    }

    public static Action0 lambdaFactory$(VerifySmsPresenter verifySmsPresenter, boolean show) {
        // The flag enters the redirect argument array as byte 1 for true or 0 for false, so a
        // redirect handler sees a Byte, not a Boolean.
        Object[] objArr = {verifySmsPresenter, show ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "dcd764ac716d110521b06c9649b501dc", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "dcd764ac716d110521b06c9649b501dc");
        }
        return new ProgressToggleAction(verifySmsPresenter, show);
    }

    /**
     * Private twin of lambdaFactory$ with its own key, encoding the flag as a byte in the same
     * way.
     */
    private static Action0 get$Lambda(VerifySmsPresenter verifySmsPresenter, boolean show) {
        Object[] objArr = {verifySmsPresenter, show ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "268b1f6f478e60700c39dd4db9c57fa4", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "268b1f6f478e60700c39dd4db9c57fa4");
        }
        return new ProgressToggleAction(verifySmsPresenter, show);
    }

    @Override
    public void call() {
        // call has no parameters, so this check gets an empty array; only the presenter-level
        // check below receives the captured flag.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a981e695fb90d193b62e02033f70735", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a981e695fb90d193b62e02033f70735");
            return;
        }
        // The flag is passed here as byte 1 or 0 in the same way as in the factories.
        Object[] presenterArgs = {show ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect presenterRedirect = VerifySmsPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "acce70727667ff798a8b1becedba5f30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "acce70727667ff798a8b1becedba5f30");
            return;
        }
        presenter.view.showProgress(show);
    }
}
