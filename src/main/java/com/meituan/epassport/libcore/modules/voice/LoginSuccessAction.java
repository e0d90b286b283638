/*
 * Success callback for the login request: it hides loading, stores the User carried in the
 * response through UserSessionHelper, and then shows login success with that same User. Because
 * the save call comes first, the view's success handling runs only after saveUser has returned.
 * Each method checks PatchProxy first, and a patch on changeQuickRedirect or on the presenter's
 * redirect replaces the local steps.
 */
package com.meituan.epassport.libcore.modules.voice;

import com.meituan.epassport.core.extra.UserSessionHelper;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginSuccessAction implements rx.functions.Action1 {
    /**
     * Checked by both factories and by call before their own code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VoiceLoginPresenterImpl presenter;

    public LoginSuccessAction(VoiceLoginPresenterImpl presenter) {
        this.presenter = presenter;
    }


    /**
     * Returns a new action bound to presenter, unless a patch supplies the Action1 instead.
     */
    public static rx.functions.Action1 create(VoiceLoginPresenterImpl presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "503025ba1b99f0a6132abd900b1a72fa", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "503025ba1b99f0a6132abd900b1a72fa");
        } else {
            return new LoginSuccessAction(presenter);
        }
    }

    private static rx.functions.Action1 createDirect(VoiceLoginPresenterImpl presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "4252ca5476a25a57cd7297f577649534", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "4252ca5476a25a57cd7297f577649534");
        } else {
            return new LoginSuccessAction(presenter);
        }
    }

    /**
     * The value must be a BizApiResponse, or the cast throws ClassCastException before any view
     * call.
     */
    @Override
    public final void call(Object __) {
        if (PatchProxy.isSupport(new Object[]{__}, this, changeQuickRedirect, false, "28043e3e2d30c83fc235ea45aca09059", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{__}, this, changeQuickRedirect, false, "28043e3e2d30c83fc235ea45aca09059");
        } else {
            BizApiResponse response = (BizApiResponse) __;
            if (PatchProxy.isSupport(new Object[]{response}, presenter, VoiceLoginPresenterImpl.changeQuickRedirect, false, "463b2f0e96c6fcaf27a5ffdb26f28323", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{response}, presenter, VoiceLoginPresenterImpl.changeQuickRedirect, false, "463b2f0e96c6fcaf27a5ffdb26f28323");
            } else {
                presenter.view.hideLoading();
                // getData is read and cast to User twice; data of another type throws
                // ClassCastException here, after loading is hidden but before success is shown.
                UserSessionHelper.saveUser(presenter.view.getFragmentActivity(), (User) response.getData());
                presenter.view.showLoginSuccess((User) response.getData());
            }
        }
    }
}
