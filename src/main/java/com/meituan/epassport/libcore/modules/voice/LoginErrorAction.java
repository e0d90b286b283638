/*
 * Rx error callback for the voice login flow: given a Throwable, it hides the loading indicator on
 * the presenter's view and then shows the login error there. Each method first asks PatchProxy
 * whether changeQuickRedirect carries a patch for it; if so, the arguments go to
 * PatchProxy.accessDispatch and the local body is skipped.
 */
package com.meituan.epassport.libcore.modules.voice;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginErrorAction implements rx.functions.Action1 {

    /**
     * Shared by every PatchProxy check in this class; while isSupport reports no patch, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VoiceLoginPresenterImpl presenter;

    public LoginErrorAction(VoiceLoginPresenterImpl presenter) {

        this.presenter = presenter;
    }

    /**
     * Returns a new action bound to presenter, unless a patch supplies the Action1 instead.
     */
    public static rx.functions.Action1 create(VoiceLoginPresenterImpl presenter) {

        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "2207bbf53b1cd10f653b8f00fbd80383", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "2207bbf53b1cd10f653b8f00fbd80383");
        } else {
            return new LoginErrorAction(presenter);
        }
    }

    /**
     * Builds the same action as create but is checked under its own key, so a patch on one factory
     * does not touch the other.
     */
    private static rx.functions.Action1 createDirect(VoiceLoginPresenterImpl presenter) {

        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "09d3e3953abfd7d7ecfa6affbc77669e", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "09d3e3953abfd7d7ecfa6affbc77669e");
        } else {
            return new LoginErrorAction(presenter);
        }
    }

    /**
     * The emitted value is cast to Throwable, so any other type throws ClassCastException. The
     * inner check reads the presenter's redirect, so a patch there replaces both view calls while
     * this class stays unpatched. Loading is hidden before the error is shown.
     */
    @Override
    public final void call(Object __) {

        if (PatchProxy.isSupport(new Object[]{__}, this, changeQuickRedirect, false, "ea26c0c56686b260c463f8f99478119d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{__}, this, changeQuickRedirect, false, "ea26c0c56686b260c463f8f99478119d");
        } else {
            Throwable error = (Throwable) __;
            if (PatchProxy.isSupport(new Object[]{error}, presenter, VoiceLoginPresenterImpl.changeQuickRedirect, false, "2b4702c410fc2becc207ba929af93fe1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{error}, presenter, VoiceLoginPresenterImpl.changeQuickRedirect, false, "2b4702c410fc2becc207ba929af93fe1");
            } else {
                presenter.view.hideLoading();
                presenter.view.showLoginError(error);
            }
        }
    }
}
