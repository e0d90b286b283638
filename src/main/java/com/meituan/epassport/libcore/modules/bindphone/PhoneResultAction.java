/*
 * Action1 that handles the response to the old-phone check. It hides the view's loading indicator
 * and calls onOldPhoneVerified only when the response's PhoneResult reports result 1. Once both
 * patch checks (this class's, then BindPhonePresenter.patchRedirect) are passed, control always
 * reaches hideLoading, so loading ends whether or not the phone was verified. Any other outcome
 * leaves the view without a further callback.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PhoneResultAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter whose view is updated. It is assigned once and never null-checked.
     */
    private final BindPhonePresenter presenter;

    public PhoneResultAction(BindPhonePresenter bindPhonePresenter) {
        this.presenter = bindPhonePresenter;
    }

    /**
     * Returns a new instance for the presenter, unless a patch on changeQuickRedirect supplies the
     * Action1.
     */
    public static Action1 create(BindPhonePresenter bindPhonePresenter) {
        Object[] objArr = new Object[]{bindPhonePresenter};
        ChangeQuickRedirect changeQuickRedirect = PhoneResultAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "049047d5a7bdb43b6e319c2ca23a24c0", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "049047d5a7bdb43b6e319c2ca23a24c0");
        }
        return new PhoneResultAction(bindPhonePresenter);
    }

    private static Action1 createInternal(BindPhonePresenter bindPhonePresenter) {
        Object[] objArr = new Object[]{bindPhonePresenter};
        ChangeQuickRedirect changeQuickRedirect = PhoneResultAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "eb583ce8653a608aa0ab66847dd28713", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "eb583ce8653a608aa0ab66847dd28713");
        }
        return new PhoneResultAction(bindPhonePresenter);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = PhoneResultAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "55acfeaab79e2bd03a8fcb1370be93dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "55acfeaab79e2bd03a8fcb1370be93dc");
            return;
        }
        BindPhonePresenter presenter = this.presenter;
        // The cast assumes a BizApiResponse. A null value is allowed here and is caught by the
        // check further down.
        BizApiResponse response = (BizApiResponse) obj;
        // patch hook of the presenter-side handler
        Object[] presenterArgs = new Object[]{response};
        ChangeQuickRedirect presenterRedirect = BindPhonePresenter.patchRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "432eafc3d6e3c7cf1865171ff040b19c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "432eafc3d6e3c7cf1865171ff040b19c");
            return;
        }
        presenter.view.hideLoading();
        // A null response, null data, or any result other than 1 ends quietly after loading is
        // hidden; for example, result 0 gives no callback. getData() is cast to PhoneResult, so
        // data of another type throws ClassCastException.
        if (response != null && response.getData() != null && ((PhoneResult) response.getData()).getResult() == 1) {
            presenter.view.onOldPhoneVerified();
        }
    }
}
