/*
 * Action1 that handles a failed load by hiding the view's loading indicator and then showing the
 * error with showLoadError. One instance is bound to one presenter through create. call passes its
 * own patch check and then BindPhonePresenter.patchRedirect before updating the view; if either is
 * active, neither view call runs.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoadingErrorAction implements Action1 {
    /**
     * Patch redirect for this class. A patch found here takes over create or call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter whose view is updated. It is assigned once in the constructor.
     */
    private final BindPhonePresenter presenter;

    public LoadingErrorAction(BindPhonePresenter bindPhonePresenter) {
        this.presenter = bindPhonePresenter;
    }

    /**
     * Returns a new instance for the presenter, unless a patch on changeQuickRedirect supplies the
     * Action1.
     */
    public static Action1 create(BindPhonePresenter bindPhonePresenter) {
        Object[] objArr = new Object[]{bindPhonePresenter};
        ChangeQuickRedirect changeQuickRedirect = LoadingErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6f5260258098a0165450a0e06b62210b", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6f5260258098a0165450a0e06b62210b");
        }
        return new LoadingErrorAction(bindPhonePresenter);
    }

    private static Action1 createInternal(BindPhonePresenter bindPhonePresenter) {
        Object[] objArr = new Object[]{bindPhonePresenter};
        ChangeQuickRedirect changeQuickRedirect = LoadingErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4fe5a0c9770b72fae1160267794a3d08", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4fe5a0c9770b72fae1160267794a3d08");
        }
        return new LoadingErrorAction(bindPhonePresenter);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = LoadingErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d7ca14289d6fd25eb31ad93e23b49045", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d7ca14289d6fd25eb31ad93e23b49045");
            return;
        }
        BindPhonePresenter presenter = this.presenter;
        // The cast assumes a Throwable; any other type throws ClassCastException before either
        // view call.
        Throwable e = (Throwable) obj;
        // patch hook of the presenter-side handler
        Object[] presenterArgs = new Object[]{e};
        ChangeQuickRedirect presenterRedirect = BindPhonePresenter.patchRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "70882e42350a6e592f298899e003d11c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "70882e42350a6e592f298899e003d11c");
            return;
        }
        // hideLoading runs before showLoadError, the same order ErrorAction uses before
        // onUnbindError.
        presenter.view.hideLoading();
        presenter.view.showLoadError(e);
    }
}
