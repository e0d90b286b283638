/*
 * Error-mapping step of the mobile login stream: from a Throwable it hides loading and returns
 * what ErrorHandler.handleError builds. The handler receives the view's activity, the error, the
 * presenter's params and a LoginParamsAction for the same login info, which lets it start a retry
 * through VoiceLoginPresenterImpl.retryWithParams with a parameter map. Both this class's redirect
 * and the presenter's redirect are checked, so a patch on either can replace the handling.
 */
package com.meituan.epassport.libcore.modules.voice;

import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MobileLoginErrorMapper implements rx.functions.Func1 {
    private final VoiceLoginPresenterImpl presenter;
    /**
     * Held only to pass into LoginParamsAction, so a retry reuses the details of the login that
     * failed.
     */
    private final MobileLoginInfo loginInfo;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MobileLoginErrorMapper(VoiceLoginPresenterImpl presenter,
                                  MobileLoginInfo loginInfo) {

        this.presenter = presenter;
        this.loginInfo = loginInfo;
    }

    /**
     * Returns a new mapper holding both arguments, unless a patch supplies the Func1 instead.
     */
    public static rx.functions.Func1 create(VoiceLoginPresenterImpl presenter,
                                            MobileLoginInfo loginInfo) {

        if (PatchProxy.isSupport(new Object[]{presenter, loginInfo}, null, changeQuickRedirect, true, "946cb9f18046e72dc1f6563c3253280b", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter, loginInfo}, null, changeQuickRedirect, true, "946cb9f18046e72dc1f6563c3253280b");
        } else {
            return new MobileLoginErrorMapper(presenter, loginInfo);
        }
    }

    private static rx.functions.Func1 createDirect(VoiceLoginPresenterImpl presenter,
                                                  MobileLoginInfo loginInfo) {

        if (PatchProxy.isSupport(new Object[]{presenter, loginInfo}, null, changeQuickRedirect, true, "afa3dd07c2cbaeda8123e778f2dbdd07", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter, loginInfo}, null, changeQuickRedirect, true, "afa3dd07c2cbaeda8123e778f2dbdd07");
        } else {
            return new MobileLoginErrorMapper(presenter, loginInfo);
        }
    }

    /**
     * The input is cast to Throwable. Loading is hidden before the handler runs, so the indicator
     * is gone whatever the handler returns.
     */
    @Override
    public final Object call(Object mobileLoginError) {
        if (PatchProxy.isSupport(new Object[]{mobileLoginError}, this, changeQuickRedirect, false, "6c0f0a287ebe5a5187ffba0653215dd2", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{mobileLoginError}, this, changeQuickRedirect, false, "6c0f0a287ebe5a5187ffba0653215dd2");
        } else {
            Throwable error = (Throwable) mobileLoginError;
            // A patch of the presenter's handler must return an rx.Observable, the type cast here.
            if (PatchProxy.isSupport(new Object[]{loginInfo, error}, presenter, VoiceLoginPresenterImpl.changeQuickRedirect, false, "afd4c7e44cb4bde08d0bb1b16e67bc01", 4611686018427387904L)) {
                return (rx.Observable) PatchProxy.accessDispatch(new Object[]{loginInfo, error}, presenter, VoiceLoginPresenterImpl.changeQuickRedirect, false, "afd4c7e44cb4bde08d0bb1b16e67bc01");
            } else {
                presenter.view.hideLoading();
                // presenter.params is read when the error arrives, not when the mapper is created,
                // so the handler sees the presenter's current params. A new LoginParamsAction is
                // built for each error.
                return ErrorHandler.handleError(presenter.view.getFragmentActivity(),
                        error, presenter.params, LoginParamsAction.create(presenter, loginInfo));
            }
        }
    }
}
