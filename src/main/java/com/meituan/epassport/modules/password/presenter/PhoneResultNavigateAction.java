/*
 * Handles a BizApiResponse in VerifySmsPresenter's flow in the same way as the proceed handler,
 * but on success it restarts the view's countdown instead of moving on. It always hides progress
 * and calls resetCountdown only when the data is a PhoneResult with result equal to 1. The call
 * method runs this class's redirect check first and then VerifySmsPresenter.changeQuickRedirect
 * with the presenter as target. Either check can take over the call.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class PhoneResultNavigateAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifySmsPresenter presenter;

    public PhoneResultNavigateAction(VerifySmsPresenter verifySmsPresenter) {
        this.presenter = verifySmsPresenter;
    }

    public static Action1 lambdaFactory$(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "17ae3b872a9f6a655579d30b2eff756a", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "17ae3b872a9f6a655579d30b2eff756a");
        }
        return new PhoneResultNavigateAction(verifySmsPresenter);
    }

    /**
     * Private twin of lambdaFactory$ under a separate key; without a redirect it returns a new
     * instance for the same presenter.
     */
    private static Action1 get$Lambda(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "83038eef030a180d68a2a819a370c9c6", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "83038eef030a180d68a2a819a370c9c6");
        }
        return new PhoneResultNavigateAction(verifySmsPresenter);
    }

    @Override
    public void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6305eef9a37d101593989865d1af5fc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6305eef9a37d101593989865d1af5fc1");
            return;
        }
        // Anything that is not a BizApiResponse fails this cast; a null passes through to the
        // checks below.
        BizApiResponse response = (BizApiResponse) obj;
        Object[] presenterArgs = {response};
        ChangeQuickRedirect presenterRedirect = VerifySmsPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "8b79b78769e483a2b50d90f322056f97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "8b79b78769e483a2b50d90f322056f97");
            return;
        }
        // Progress is hidden whether or not the countdown restarts.
        presenter.view.showProgress(false);
        // The null checks come before the PhoneResult cast, so a missing response or missing data
        // only hides progress. For example, result 1 calls resetCountdown, while result 0 leaves
        // the countdown untouched; data of another type throws ClassCastException.
        if (response != null && response.getData() != null && ((PhoneResult) response.getData()).result == 1) {
            presenter.view.resetCountdown();
        }
    }
}
