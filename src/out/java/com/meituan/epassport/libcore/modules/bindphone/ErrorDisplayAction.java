/*
 * Action1 that shows a load error on the presenter's view for a given Throwable. After its own
 * patch check and then BindPhonePresenter.patchRedirect, it calls showLoadError and nothing else.
 * Unlike LoadingErrorAction, it does not hide the loading indicator first, so any loading state is
 * left as it was.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ErrorDisplayAction implements Action1 {
    /**
     * Patch redirect for this class. When isSupport returns true, accessDispatch replaces create
     * or call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter whose view shows the error. It is set once and never null-checked.
     */
    private final BindPhonePresenter presenter;

    public ErrorDisplayAction(BindPhonePresenter bindPhonePresenter) {
        this.presenter = bindPhonePresenter;
    }

    /**
     * Returns a new instance bound to the presenter, unless a patch on changeQuickRedirect
     * supplies the Action1.
     */
    public static Action1 create(BindPhonePresenter bindPhonePresenter) {
        Object[] objArr = new Object[]{bindPhonePresenter};
        ChangeQuickRedirect changeQuickRedirect = ErrorDisplayAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2574d12c6cf5df18276df6fe7d8491a2", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2574d12c6cf5df18276df6fe7d8491a2");
        }
        return new ErrorDisplayAction(bindPhonePresenter);
    }

    private static Action1 createInternal(BindPhonePresenter bindPhonePresenter) {
        Object[] objArr = new Object[]{bindPhonePresenter};
        ChangeQuickRedirect changeQuickRedirect = ErrorDisplayAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "eed904f34b29abc779aab6e98f2b9656", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "eed904f34b29abc779aab6e98f2b9656");
        }
        return new ErrorDisplayAction(bindPhonePresenter);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = ErrorDisplayAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "698c6587d84e2d96db3ef0cb875204e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "698c6587d84e2d96db3ef0cb875204e0");
            return;
        }
        BindPhonePresenter presenter = this.presenter;
        // The cast assumes a Throwable, and other types fail with ClassCastException. A null value
        // reaches showLoadError as null.
        Throwable e = (Throwable) obj;
        // patch hook of the presenter-side handler
        Object[] presenterArgs = new Object[]{e};
        ChangeQuickRedirect presenterRedirect = BindPhonePresenter.patchRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "517c4fe4901619fd3366603b2921d2bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "517c4fe4901619fd3366603b2921d2bf");
            return;
        }
        // Only showLoadError is called. A caller that needs loading hidden must do so separately
        // or use LoadingErrorAction.
        presenter.view.showLoadError(e);
    }
}
