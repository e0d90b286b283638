/*
 * Handles a successful BizApiResponse in VerifySmsPresenter's flow. It always hides progress and
 * moves the view on with proceedToNext only when the response data is a PhoneResult whose result
 * equals 1. The call method first runs this class's redirect check and then the presenter's own
 * (VerifySmsPresenter.changeQuickRedirect with the presenter as target). If either accepts,
 * nothing reaches the view.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class PhoneResultAction2 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifySmsPresenter presenter;

    public PhoneResultAction2(VerifySmsPresenter verifySmsPresenter) {
        this.presenter = verifySmsPresenter;
    }

    public static Action1 lambdaFactory$(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c8fddcf1de52365e219754a4a632b9fd", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c8fddcf1de52365e219754a4a632b9fd");
        }
        return new PhoneResultAction2(verifySmsPresenter);
    }

    /**
     * Private twin of lambdaFactory$ with its own redirect key; without a redirect it builds the
     * same instance type.
     */
    private static Action1 get$Lambda(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8dd05550754a2d8a8941f7638239098c", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8dd05550754a2d8a8941f7638239098c");
        }
        return new PhoneResultAction2(verifySmsPresenter);
    }

    @Override
    public void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2abe9103182f45c6a646cd3b01247571", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2abe9103182f45c6a646cd3b01247571");
            return;
        }
        // An untyped value that is not a BizApiResponse fails this cast; a null passes through and
        // is handled by the null check below.
        BizApiResponse response = (BizApiResponse) obj;
        Object[] presenterArgs = {response};
        ChangeQuickRedirect presenterRedirect = VerifySmsPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "958cd33d0a3ff30340d88e514cad0f91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "958cd33d0a3ff30340d88e514cad0f91");
            return;
        }
        // Progress is hidden for every response that gets past the redirect checks, including ones
        // that do not advance the view.
        presenter.view.showProgress(false);
        // The checks short-circuit left to right, so a null response or null data skips the cast
        // and only hides progress. Non-null data must be a PhoneResult or the cast throws. For
        // example, result 1 calls proceedToNext, while result 0 or 2 leaves the view where it is
        // with progress hidden.
        if (response != null && response.getData() != null && ((PhoneResult) response.getData()).result == 1) {
            presenter.view.proceedToNext();
        }
    }
}
