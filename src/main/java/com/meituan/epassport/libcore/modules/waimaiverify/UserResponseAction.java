/*
 * Completes a login on success. call receives a BizApiResponse, hides the loading indicator, and
 * hands the response data, cast to User, to the view's onLoginSuccess. It is the success
 * counterpart of ErrorAction, which sends failures to onLoginError. Two patch checks run in turn,
 * this class's own and then the presenter's, and whichever finds a patch returns without touching
 * the view.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UserResponseAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor; its view is read again on every call.
     */
    private final WaimaiVerifyPresenter presenter;

    public UserResponseAction(WaimaiVerifyPresenter waimaiverifypresenter) {
        this.presenter = waimaiverifypresenter;
    }

    /**
     * Factory with a patch hook; without a patch it returns a new instance for the presenter.
     */
    public static Action1 create(WaimaiVerifyPresenter waimaiverifypresenter) {
        Object[] objArr = {waimaiverifypresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "735caaa104252a25747f41593d277d0c", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "735caaa104252a25747f41593d277d0c") : new UserResponseAction(waimaiverifypresenter);
    }

    private static Action1 createDeferred(WaimaiVerifyPresenter waimaiverifypresenter) {
        Object[] objArr = {waimaiverifypresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "dbad0bca46c3147f1e4a6bca61339efe", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "dbad0bca46c3147f1e4a6bca61339efe") : new UserResponseAction(waimaiverifypresenter);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "651a1a6249ae1b6631fca252368deb3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "651a1a6249ae1b6631fca252368deb3a");
            return;
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        // Throws ClassCastException if the item is not a BizApiResponse. A null item gets past the
        // casts and fails at response.getData() after loading is hidden.
        BizApiResponse response = (BizApiResponse) obj;
        // presenter-side patch hook
        Object[] presenterArgs = {response};
        ChangeQuickRedirect presenterRedirect = WaimaiVerifyPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "1802d18daed8169f4ec090f5882a862f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "1802d18daed8169f4ec090f5882a862f");
            return;
        }
        presenter.view.hideLoading();
        // The payload must really be a User; a mismatch throws here rather than inside the view.
        presenter.view.onLoginSuccess((User) response.getData());
    }
}
