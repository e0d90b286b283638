/*
 * Reports a failed SMS send: given a Throwable from an RxJava stream, it hides the loading
 * indicator and calls onSendSmsError on the presenter's view. Construction goes through create,
 * which a patch may replace. call is guarded twice, once by this class's redirect and once by the
 * presenter's, and a patch installed at either point ends the call before the view is touched. The
 * presenter reference is the only state.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class FailureAction implements Action1 {
    /**
     * Static redirect shared by every instance; null by default.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final WaimaiVerifyPresenter presenter;

    public FailureAction(WaimaiVerifyPresenter waimaiverifypresenter) {
        this.presenter = waimaiverifypresenter;
    }

    /**
     * Returns a patched Action1 if one is registered for this hook, otherwise a new FailureAction
     * bound to the presenter.
     */
    public static Action1 create(WaimaiVerifyPresenter waimaiverifypresenter) {
        Object[] objArr = {waimaiverifypresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b597c194c866ffcc72617ec006e0e2a5", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b597c194c866ffcc72617ec006e0e2a5") : new FailureAction(waimaiverifypresenter);
    }

    private static Action1 createDeferred(WaimaiVerifyPresenter waimaiverifypresenter) {
        Object[] objArr = {waimaiverifypresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9395d60c9d4d1aa9ccb71da49dc1f10a", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9395d60c9d4d1aa9ccb71da49dc1f10a") : new FailureAction(waimaiverifypresenter);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "48404a402f888f9d69f911eccf630dc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "48404a402f888f9d69f911eccf630dc0");
            return;
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        // Throws ClassCastException if the stream emits something that is not a Throwable.
        Throwable throwable = (Throwable) obj;
        // presenter-side patch hook
        Object[] presenterArgs = {throwable};
        ChangeQuickRedirect presenterRedirect = WaimaiVerifyPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "4ac908dba7992eb86f78ecc7b51f9fea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "4ac908dba7992eb86f78ecc7b51f9fea");
            return;
        }
        // The indicator is removed first and the error shown second, the same order ErrorAction
        // uses on the login error path.
        presenter.view.hideLoading();
        presenter.view.onSendSmsError(throwable);
    }
}
