/*
 * Retry callback: when given a Map of parameters, it re-runs login through
 * VoiceLoginPresenterImpl.retryWithParams, using the presenter and the MobileLoginInfo captured
 * when it was built. MobileLoginErrorMapper creates one per error and hands it to
 * ErrorHandler.handleError as the action to call with such a map. A patch on changeQuickRedirect
 * can take over creation or the retry.
 */
package com.meituan.epassport.libcore.modules.voice;

import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class LoginParamsAction implements rx.functions.Action1 {

    private final VoiceLoginPresenterImpl presenter;
    /**
     * Kept from creation so the retry resends the same login details together with the new
     * parameters.
     */
    private final MobileLoginInfo loginInfo;
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoginParamsAction(VoiceLoginPresenterImpl presenter,
                             MobileLoginInfo loginInfo) {

        this.presenter = presenter;
        this.loginInfo = loginInfo;
    }

    /**
     * Returns a new action holding both arguments, unless a patch supplies the Action1 instead.
     */
    public static rx.functions.Action1 create(VoiceLoginPresenterImpl presenter,
                                              MobileLoginInfo loginInfo) {

        if (PatchProxy.isSupport(new Object[]{presenter, loginInfo}, null, changeQuickRedirect, true, "edd3ead2a80b7409bf5d1fbfd599b738", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter, loginInfo}, null, changeQuickRedirect, true, "edd3ead2a80b7409bf5d1fbfd599b738");
        } else {
            return new LoginParamsAction(presenter, loginInfo);
        }
    }

    private static rx.functions.Action1 createDirect(VoiceLoginPresenterImpl presenter,
                                                     MobileLoginInfo loginInfo) {

        if (PatchProxy.isSupport(new Object[]{presenter, loginInfo}, null, changeQuickRedirect, true, "245e86eb350017061f20682e9c12e12f", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter, loginInfo}, null, changeQuickRedirect, true, "245e86eb350017061f20682e9c12e12f");
        } else {
            return new LoginParamsAction(presenter, loginInfo);
        }
    }

    /**
     * The value is cast to a raw Map, so any other type throws ClassCastException before the retry
     * starts.
     */
    @Override
    public final void call(Object __) {

        if (PatchProxy.isSupport(new Object[]{__}, this, changeQuickRedirect, false, "19e1ad464b8362f5fa69f688563c1520", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{__}, this, changeQuickRedirect, false, "19e1ad464b8362f5fa69f688563c1520");
        } else {
            VoiceLoginPresenterImpl.retryWithParams(presenter, loginInfo, (Map) __);
        }
    }
}
