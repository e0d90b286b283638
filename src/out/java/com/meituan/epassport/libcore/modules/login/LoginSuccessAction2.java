/*
 * Completes a successful login from an RxJava stream. call hides the loading indicator, saves the
 * User carried in the BizApiResponse through UserStore, and then hands the same User to the view's
 * onLoginSuccess. Because the save comes before the callback, the user is already stored when the
 * view is told about the success. PatchProxy checks on the action and on the presenter handler can
 * each handle the call first and skip all three steps.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.core.extra.UserStore;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginSuccessAction2 implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginPresenter protoWrapper;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "536b895818290f68b168f7e84fd80c9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "536b895818290f68b168f7e84fd80c9f");
            return;
        }
        LoginPresenter wrapper = this.protoWrapper;
        // A non-BizApiResponse item makes this cast throw ClassCastException.
        BizApiResponse response = (BizApiResponse) obj;
        Object[] objArr2 = {response};
        ChangeQuickRedirect changeQuickRedirect2 = LoginPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, wrapper, changeQuickRedirect2, false, "0242d26311139aa08466bc789ff7d333", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, wrapper, changeQuickRedirect2, false, "0242d26311139aa08466bc789ff7d333");
            return;
        }
        // Loading is hidden first, so it is hidden even if the save or the success callback
        // throws.
        wrapper.view.hideLoading();
        // getData is cast to User without a null check; null data goes on to UserStore.save and
        // onLoginSuccess as is.
        UserStore.save(wrapper.view.getFragmentActivity(), (User) response.getData());
        // The view is told last, after the user has been saved with the view's activity.
        wrapper.view.onLoginSuccess((User) response.getData());
    }

    public LoginSuccessAction2(LoginPresenter protoWrapper) {
        this.protoWrapper = protoWrapper;
    }

    /**
     * Factory that defers to a patched factory when one is registered, otherwise binds the
     * presenter into a new action.
     */
    public static rx.functions.Action1 create(LoginPresenter protoWrapper) {
        Object[] objArr = {protoWrapper};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f083cf6175dc4defa6214ae5ae5d3179", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f083cf6175dc4defa6214ae5ae5d3179");
        }
        return new LoginSuccessAction2(protoWrapper);
    }

    private static rx.functions.Action1 newInstance(LoginPresenter protoWrapper) {
        Object[] objArr = {protoWrapper};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5b4468def2ffb465c573c1afa6e830a2", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5b4468def2ffb465c573c1afa6e830a2");
        }
        return new LoginSuccessAction2(protoWrapper);
    }
}
