/*
 * Action given to RxRequestRewriter.handleSensitiveUser by LoginResultMapper. Given a User, it
 * only calls showLoginSuccess on the presenter's view. Unlike LoginSuccessAction, it neither hides
 * loading nor stores the user through UserSessionHelper. PatchProxy checks on changeQuickRedirect
 * and on the presenter's redirect can replace the creation or that call.
 */
package com.meituan.epassport.libcore.modules.voice;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserSaveAction implements rx.functions.Action1 {

    private final VoiceLoginPresenterImpl presenter;
    /**
     * Read by the factories and call; with no patch present, each runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserSaveAction(VoiceLoginPresenterImpl presenter) {

        this.presenter = presenter;
    }

    /**
     * Returns a new action bound to presenter, unless a patch supplies the Action1 instead.
     */
    public static rx.functions.Action1 create(VoiceLoginPresenterImpl presenter) {

        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "0e2ed2c53d95c1d1fbe27d543bfacdf0", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "0e2ed2c53d95c1d1fbe27d543bfacdf0");
        } else {
            return new UserSaveAction(presenter);
        }
    }

    private static rx.functions.Action1 createDirect(VoiceLoginPresenterImpl presenter) {

        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "bc713874b132e791c53654bbb14b9ae8", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "bc713874b132e791c53654bbb14b9ae8");
        } else {
            return new UserSaveAction(presenter);
        }
    }

    /**
     * The value is cast to User, so any other type throws ClassCastException before the view is
     * called.
     */
    @Override
    public final void call(Object __) {
        if (PatchProxy.isSupport(new Object[]{__}, this, changeQuickRedirect, false, "f41a4c3a9d35d74f29a691583da9135b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{__}, this, changeQuickRedirect, false, "f41a4c3a9d35d74f29a691583da9135b");
        } else {
            User user = (User) __;
            if (PatchProxy.isSupport(new Object[]{user}, presenter, VoiceLoginPresenterImpl.changeQuickRedirect, false, "e3cbbefe84e60609362e4aa8e014df0a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{user}, presenter, VoiceLoginPresenterImpl.changeQuickRedirect, false, "e3cbbefe84e60609362e4aa8e014df0a");
            } else {
                presenter.view.showLoginSuccess(user);
            }
        }
    }
}
