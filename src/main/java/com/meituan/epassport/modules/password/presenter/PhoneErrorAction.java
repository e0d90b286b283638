/*
 * Reacts to a failed request in VerifySmsPresenter's flow by hiding progress and handing the
 * Throwable to the view's handleFailure, not to showError. The call method runs a redirect check
 * on this class's static hook and then a second one on VerifySmsPresenter.changeQuickRedirect with
 * the presenter as target. If either check accepts, the view calls below are skipped.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class PhoneErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifySmsPresenter presenter;

    public PhoneErrorAction(VerifySmsPresenter verifySmsPresenter) {
        this.presenter = verifySmsPresenter;
    }

    public static Action1 lambdaFactory$(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c7c1de02bf02c29481e683073df046a6", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c7c1de02bf02c29481e683073df046a6");
        }
        return new PhoneErrorAction(verifySmsPresenter);
    }

    /**
     * Private twin of lambdaFactory$; without a redirect it returns a new instance bound to the
     * same presenter.
     */
    private static Action1 get$Lambda(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1a1bd2a7d281e6378c3af9f3f1665458", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1a1bd2a7d281e6378c3af9f3f1665458");
        }
        return new PhoneErrorAction(verifySmsPresenter);
    }

    @Override
    public void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2cc8e4a0d3e2abf16787f2d53776fd18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2cc8e4a0d3e2abf16787f2d53776fd18");
            return;
        }
        // Only a Throwable is accepted; any other value fails the cast with ClassCastException.
        Throwable e = (Throwable) obj;
        Object[] presenterArgs = {e};
        ChangeQuickRedirect presenterRedirect = VerifySmsPresenter.changeQuickRedirect;
        // This key belongs to the presenter's hook, so it can replace the inlined presenter step
        // independently of the check above.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "6eb5047d058527aa985b47c2bf1ef85e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "6eb5047d058527aa985b47c2bf1ef85e");
            return;
        }
        // Progress is hidden first, and then the failure goes to handleFailure; both calls need
        // presenter.view to be non-null when the error arrives.
        presenter.view.showProgress(false);
        presenter.view.handleFailure(e);
    }
}
