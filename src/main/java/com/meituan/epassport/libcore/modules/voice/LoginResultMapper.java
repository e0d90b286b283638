/*
 * Func1 step in the login stream that passes each BizApiResponse to
 * RxRequestRewriter.handleSensitiveUser, together with the presenter's view and a UserSaveAction
 * for the same presenter. Whatever that helper returns becomes this step's output. Factories and
 * call check PatchProxy first and run the local code only when no patch claims them.
 */
package com.meituan.epassport.libcore.modules.voice;

import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maps a login response to the result of RxRequestRewriter.handleSensitiveUser; holds the presenter
 * so the step can reach its view.
 */
public final class LoginResultMapper implements rx.functions.Func1 {
    /**
     * Read by the factories and by call; a patch installed here overrides those methods for every
     * instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VoiceLoginPresenterImpl presenter;

    public LoginResultMapper(VoiceLoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new mapper bound to presenter, unless a patch supplies the Func1 instead.
     */
    public static rx.functions.Func1 create(VoiceLoginPresenterImpl presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "41820093b21fbda6d3e916fd565a5eda", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "41820093b21fbda6d3e916fd565a5eda");
        } else {
            return new LoginResultMapper(presenter);
        }
    }

    private static rx.functions.Func1 createDirect(VoiceLoginPresenterImpl presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "3868622d0495f82d5ed4af6ba8e0d6e8", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "3868622d0495f82d5ed4af6ba8e0d6e8");
        } else {
            return new LoginResultMapper(presenter);
        }
    }

    /**
     * The input is cast to BizApiResponse, so other types throw ClassCastException. Under a patch
     * on the presenter's redirect, the dispatched result is cast to Boolean, so that patch must
     * return one.
     */
    @Override
    public final Object call(Object __) {
        if (PatchProxy.isSupport(new Object[]{__}, this, changeQuickRedirect, false, "f694a47f7c938a5ad046da64eb8aaae6", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{__}, this, changeQuickRedirect, false, "f694a47f7c938a5ad046da64eb8aaae6");
        } else {
            BizApiResponse response = (BizApiResponse) __;
            if (PatchProxy.isSupport(new Object[]{response}, presenter, VoiceLoginPresenterImpl.changeQuickRedirect, false, "c882de49f3ba5e1f27852cc94b4c880f", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{response}, presenter, VoiceLoginPresenterImpl.changeQuickRedirect, false, "c882de49f3ba5e1f27852cc94b4c880f");
            } else {
                // A new UserSaveAction is made for each response and bound to this presenter, so
                // any success it reports reaches the same view used here.
                return RxRequestRewriter.handleSensitiveUser(presenter.view, response, UserSaveAction.create(presenter));
            }
        }
    }
}
