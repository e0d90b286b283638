/*
 * Success callback for the request that returns a masked phone number. It turns off the progress
 * indicator and, when the response carries data, gives that data to the view as PhoneInfo and then
 * moves the view to its next page. Before its own body, call checks PatchProxy twice: once for
 * this class and once for the presenter-side handler. A patch at either point replaces all of the
 * work. create and createInstance each build a new instance bound to one presenter.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.modules.password.model.PhoneInfo;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MaskPhoneSuccessAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PasswordPresenter presenter;

    @Override
    public void call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = MaskPhoneSuccessAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a388d80004767f91e3a69c5871567616", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a388d80004767f91e3a69c5871567616");
            return;
        }
        // An argument that is not a BizApiResponse throws ClassCastException; null passes here and
        // is handled below.
        BizApiResponse response = (BizApiResponse) obj;
        // patch hook of the presenter's handler
        Object[] presenterArgs = new Object[]{response};
        ChangeQuickRedirect presenterRedirect = PasswordPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(presenterArgs, this.presenter, presenterRedirect, false, "27063e444513ca7ae5a9daa424948b55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, this.presenter, presenterRedirect, false, "27063e444513ca7ae5a9daa424948b55");
            return;
        }
        // Every call that reaches this point resets progress, even when the response or its data
        // is null.
        this.presenter.view.showProgress(false);
        // If the response or its data is null, the call ends with only the progress reset, and the
        // view stays on its current page.
        if (response != null && response.getData() != null) {
            // The payload is cast to PhoneInfo; any other payload type throws ClassCastException
            // before showNextPager is reached.
            this.presenter.view.getMaskPhoneSuccess((PhoneInfo) response.getData());
            // Runs only after the phone info has been delivered to the view, so the next page
            // opens with that data already in place.
            this.presenter.view.showNextPager();
        }
    }

    public MaskPhoneSuccessAction(PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    public static Action1 create(PasswordPresenter passwordPresenter) {
        Object[] objArr = new Object[]{passwordPresenter};
        ChangeQuickRedirect changeQuickRedirect = MaskPhoneSuccessAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f74a500d1dda5b6d08455fa5710ec3fb", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f74a500d1dda5b6d08455fa5710ec3fb");
        }
        return new MaskPhoneSuccessAction(passwordPresenter);
    }

    private static Action1 createInstance(PasswordPresenter passwordPresenter) {
        Object[] objArr = new Object[]{passwordPresenter};
        ChangeQuickRedirect changeQuickRedirect = MaskPhoneSuccessAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "629d32913f9440dc8d9745214d934721", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "629d32913f9440dc8d9745214d934721");
        }
        return new MaskPhoneSuccessAction(passwordPresenter);
    }
}
