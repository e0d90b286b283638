/*
 * Handles the BizApiResponse of an SMS-code verification. It hides progress, and when the response
 * carries data it stores the returned token in presenter.params under the key
 * verify_sms_code_token and moves the view on. The data is read as an SmsCodeVerifyResult. The
 * call method runs this class's redirect check first and then
 * VerifySmsPresenter.changeQuickRedirect with the presenter as target, and either can take the
 * call over.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.modules.password.model.SmsCodeVerifyResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class SmsTokenAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifySmsPresenter presenter;

    public SmsTokenAction(VerifySmsPresenter verifySmsPresenter) {
        this.presenter = verifySmsPresenter;
    }

    public static Action1 lambdaFactory$(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c26360ec93cfaa31ad5527446ecc6d27", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c26360ec93cfaa31ad5527446ecc6d27");
        }
        return new SmsTokenAction(verifySmsPresenter);
    }

    /**
     * Private twin of lambdaFactory$ with its own redirect key; without a redirect it returns a
     * new instance for the same presenter.
     */
    private static Action1 get$Lambda(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8405167279069e3afc37b516de8a3f18", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8405167279069e3afc37b516de8a3f18");
        }
        return new SmsTokenAction(verifySmsPresenter);
    }

    @Override
    public void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5f0e986ec045cff80c4402f74a5d4ff7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5f0e986ec045cff80c4402f74a5d4ff7");
            return;
        }
        // A value that is not a BizApiResponse fails this cast; a null passes through and the
        // check below skips it.
        BizApiResponse response = (BizApiResponse) obj;
        Object[] presenterArgs = {response};
        ChangeQuickRedirect presenterRedirect = VerifySmsPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "cd74d3ff7d2c82b80533520cc22f50e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "cd74d3ff7d2c82b80533520cc22f50e4");
            return;
        }
        presenter.view.showProgress(false);
        // With a null response or null data, only progress is hidden and the view stays on the
        // current step.
        if (response != null && response.getData() != null) {
            // keep the verified token for the following request
            if (presenter.params != null) {
                // Data must be an SmsCodeVerifyResult or the cast throws. Whatever getToken
                // returns, including null, is what gets stored under the key.
                presenter.params.put("verify_sms_code_token", ((SmsCodeVerifyResult) response.getData()).getToken());
            }
            // This runs whenever data is present, even when params is null and so no token was
            // stored.
            presenter.view.proceedToNext();
        }
    }
}
