/*
 * Zero-argument action bound to SmsSendPresenter that puts the presenter's view into its loading
 * state wherever RxJava expects an Action0. Two redirect checks run in turn: first this class's
 * patchRedirect, then the presenter's changeQuickRedirect. view.showLoading() runs only when
 * neither check claims the call.
 */
package com.meituan.epassport.component;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowLoadingAction implements rx.functions.Action0 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The view is read from the presenter each time the action runs, not captured when the action
     * is created.
     */
    private final SmsSendPresenter presenter;

    public ShowLoadingAction(SmsSendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "28a7792bac155e71c48b088441e28275", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "28a7792bac155e71c48b088441e28275");
        } else if (PatchProxy.isSupport(new Object[]{}, presenter, SmsSendPresenter.changeQuickRedirect, false, "fb4d2332ddaecdca28ad56a51ae6200b", 4611686018427387904L)) {
            // the presenter's own patch entry for showing the loading state
            PatchProxy.accessDispatch(new Object[]{}, presenter, SmsSendPresenter.changeQuickRedirect, false, "fb4d2332ddaecdca28ad56a51ae6200b");
        } else {
            // Reached only when both redirect checks above return false.
            presenter.view.showLoading();
        }
    }

    /**
     * Factory used in place of the constructor. Each call returns a new action unless a redirect
     * supplies one.
     */
    public static rx.functions.Action0 create(SmsSendPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "72f87d7324539c25a76698f8dc1cac58", 4611686018427387904L)) {
            return (rx.functions.Action0) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "72f87d7324539c25a76698f8dc1cac58");
        }

        return new ShowLoadingAction(presenter);
    }

    private static rx.functions.Action0 createAction(SmsSendPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "af6265695d71c83bd94e35013431dc70", 4611686018427387904L)) {
            return (rx.functions.Action0) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "af6265695d71c83bd94e35013431dc70");
        }

        return new ShowLoadingAction(presenter);
    }
}
