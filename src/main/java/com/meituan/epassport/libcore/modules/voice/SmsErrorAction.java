/*
 * Error callback for the SMS request: it hides loading on the presenter's view and then passes the
 * Throwable to showSmsError. Factories and call first check PatchProxy against
 * changeQuickRedirect, and the inner check uses the presenter's redirect, so a patch at either
 * level replaces the view updates.
 */
package com.meituan.epassport.libcore.modules.voice;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsErrorAction implements rx.functions.Action1 {
    /**
     * Consulted by every PatchProxy check in this class; with no patch present, the local bodies
     * run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VoiceLoginPresenterImpl presenter;

    public SmsErrorAction(VoiceLoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new action bound to presenter, unless a patch supplies the Action1 instead.
     */
    public static rx.functions.Action1 create(VoiceLoginPresenterImpl presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "51701190f23846a5cb9dcadbbbeabe3e", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "51701190f23846a5cb9dcadbbbeabe3e");
        } else {
            return new SmsErrorAction(presenter);
        }
    }

    private static rx.functions.Action1 createDirect(VoiceLoginPresenterImpl presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "1a8f9f90e7fa912b7e8b8163339e042c", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "1a8f9f90e7fa912b7e8b8163339e042c");
        } else {
            return new SmsErrorAction(presenter);
        }
    }

    /**
     * The value is cast to Throwable, so any other type throws ClassCastException. Loading is
     * hidden before the error is shown.
     */
    @Override
    public final void call(Object __) {
        if (PatchProxy.isSupport(new Object[]{__}, this, changeQuickRedirect, false, "7b05e77312cb609c82467836fc4d57ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{__}, this, changeQuickRedirect, false, "7b05e77312cb609c82467836fc4d57ab");
        } else {
            Throwable error = (Throwable) __;
            if (PatchProxy.isSupport(new Object[]{error}, presenter, VoiceLoginPresenterImpl.changeQuickRedirect, false, "b55e9ee576cc34d91043549a65ca8e36", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{error}, presenter, VoiceLoginPresenterImpl.changeQuickRedirect, false, "b55e9ee576cc34d91043549a65ca8e36");
            } else {
                presenter.view.hideLoading();
                presenter.view.showSmsError(error);
            }
        }
    }
}
