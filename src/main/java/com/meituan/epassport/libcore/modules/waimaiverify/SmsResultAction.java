/*
 * Handles a successful SMS-send response. call takes a BizApiResponse, hides the loading
 * indicator, and passes the response's data, cast to SendSmsResult, to the view's
 * onSendSmsSuccess. FailureAction covers the error side of the same view by calling
 * onSendSmsError. A patch found under this class's redirect or under the presenter's replaces the
 * work and returns early; otherwise the presenter's view is the only object touched.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SmsResultAction implements Action1 {
    /**
     * Shared across instances and read by create, createDeferred and call.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final WaimaiVerifyPresenter presenter;

    public SmsResultAction(WaimaiVerifyPresenter waimaiverifypresenter) {
        this.presenter = waimaiverifypresenter;
    }

    /**
     * Builds a new action around the given presenter when no patch answers.
     */
    public static Action1 create(WaimaiVerifyPresenter waimaiverifypresenter) {
        Object[] objArr = {waimaiverifypresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f00a22b824a7df1e6595252e3debbfa1", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f00a22b824a7df1e6595252e3debbfa1") : new SmsResultAction(waimaiverifypresenter);
    }

    private static Action1 createDeferred(WaimaiVerifyPresenter waimaiverifypresenter) {
        Object[] objArr = {waimaiverifypresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "981ba0d24563f2be0ef224eb765071f4", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "981ba0d24563f2be0ef224eb765071f4") : new SmsResultAction(waimaiverifypresenter);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aaf4ccb306a933348a0ab2d2189342b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aaf4ccb306a933348a0ab2d2189342b9");
            return;
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        // Items must be BizApiResponse; anything else fails this cast.
        BizApiResponse response = (BizApiResponse) obj;
        // presenter-side patch hook
        Object[] presenterArgs = {response};
        ChangeQuickRedirect presenterRedirect = WaimaiVerifyPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "341ea2363d4c63806d7f3175a49772fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "341ea2363d4c63806d7f3175a49772fc");
            return;
        }
        presenter.view.hideLoading();
        // getData returns the payload untyped, so the cast fixes it as SendSmsResult. A payload of
        // another type throws ClassCastException here, after loading has already been hidden,
        // while a null payload is passed on as null.
        presenter.view.onSendSmsSuccess((SendSmsResult) response.getData());
    }
}
