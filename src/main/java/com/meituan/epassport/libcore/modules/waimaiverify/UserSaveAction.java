/*
 * Delivers each User it receives to the presenter's view through onLoginSuccess. The user is sent
 * on unchanged and nothing is stored. Two patch checks guard the call. The first uses this class's
 * own slot; the second uses the presenter's slot with the presenter as target. The view is reached
 * only when both decline, and either reported patch returns before it.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Action1 passed to RxRequestRewriter.handleWeakPassword by ResponseMappingFunc; it reports the User to
 * the view as a login success.
 */
public final class UserSaveAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured by ResponseMappingFunc, which builds one of these per response for the same
     * presenter.
     */
    private final WaimaiVerifyPresenter presenter;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2c1d3ac8086baedee7bacfdf6e2ad547", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2c1d3ac8086baedee7bacfdf6e2ad547");
            return;
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        // Null passes the cast and reaches the view; a value of another type throws
        // ClassCastException.
        User user = (User) obj;
        // Patch hook of the presenter-side callback
        Object[] objArr2 = {user};
        ChangeQuickRedirect changeQuickRedirect3 = WaimaiVerifyPresenter.changeQuickRedirect;
        // A patch registered on the presenter's slot under this key replaces the view call below.
        if (PatchProxy.isSupport(objArr2, presenter, changeQuickRedirect3, false, "a71b317a6e28a494f279d9afed10fc06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, presenter, changeQuickRedirect3, false, "a71b317a6e28a494f279d9afed10fc06");
            return;
        }
        // The view is read from the presenter at call time, not when the action was built.
        presenter.view.onLoginSuccess(user);
    }

    public UserSaveAction(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        this.presenter = waimaiVerifyPresenter;
    }

    /**
     * Each call returns a new action, which is how ResponseMappingFunc obtains one per response.
     */
    public static rx.functions.Action1 create(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        Object[] objArr = {waimaiVerifyPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "500304015d8f6d0097632e14d01d7a5c", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "500304015d8f6d0097632e14d01d7a5c");
        }
        return new UserSaveAction(waimaiVerifyPresenter);
    }

    /**
     * Private counterpart of create under a separate patch key.
     */
    private static rx.functions.Action1 newInstance(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        Object[] objArr = {waimaiVerifyPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d837667a84b1ee41447ab5b1bc5859f5", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d837667a84b1ee41447ab5b1bc5859f5");
        }
        return new UserSaveAction(waimaiVerifyPresenter);
    }
}
