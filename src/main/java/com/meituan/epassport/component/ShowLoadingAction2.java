/*
 * Subscribe-time hook that shows the change-password loading indicator. changePassword2 installs
 * it with doOnSubscribe, so call runs once per subscription. Its body passes two PatchProxy checks
 * in turn, first under its own identifier and then under ChangePasswordPresenter's showLoading
 * identifier. Only when neither check hands off does it call the view's showLoading directly.
 */
package com.meituan.epassport.component;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class ShowLoadingAction2 implements Action0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter whose view is shown as loading. It is read at call time, so its view must still be
     * set when the request is subscribed.
     */
    private final ChangePasswordPresenter presenter;

    public ShowLoadingAction2(ChangePasswordPresenter changePasswordPresenter) {
        this.presenter = changePasswordPresenter;
    }

    public static Action0 create(ChangePasswordPresenter changePasswordPresenter) {
        Object[] objArr = {changePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0170737bdb893d97350aa9eea8d8c9cc", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0170737bdb893d97350aa9eea8d8c9cc");
        }
        return new ShowLoadingAction2(changePasswordPresenter);
    }

    @Override
    public final void call() {
        Object[] outerArgs = new Object[0];
        ChangeQuickRedirect outerRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(outerArgs, this, outerRedirect, false, "62d8517dd26615ed0fbab0d8eb901912", 4611686018427387904L)) {
            PatchProxy.accessDispatch(outerArgs, this, outerRedirect, false, "62d8517dd26615ed0fbab0d8eb901912");
            return;
        }
        // Repeats the private showLoading inline, using the presenter's static
        // changeQuickRedirect. A replacement registered for showLoading therefore also takes over
        // this step.
        ChangePasswordPresenter changePasswordPresenter = this.presenter;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = ChangePasswordPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, changePasswordPresenter, changeQuickRedirect2, false, "0b7c00094b1ca90adc0ff34eb78c78ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, changePasswordPresenter, changeQuickRedirect2, false, "0b7c00094b1ca90adc0ff34eb78c78ca");
        } else {
            // Precondition: the presenter's view is non-null, since no isAlive check comes before
            // this call.
            changePasswordPresenter.view.showLoading();
        }
    }

    /**
     * Same construction as create, under a separate PatchProxy identifier.
     */
    private static Action0 wrap(ChangePasswordPresenter changePasswordPresenter) {
        Object[] objArr = {changePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "94e374139f7c52c2a2aec05b28600772", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "94e374139f7c52c2a2aec05b28600772");
        }
        return new ShowLoadingAction2(changePasswordPresenter);
    }
}
