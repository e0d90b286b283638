/*
 * Reports a User to the presenter's view through onLoginSuccess, and serves as the callback
 * ResponseHandler gives to handleSensitiveUser. call casts the emitted item to User and lets a
 * patch on this action or on the presenter's handler run instead when one is registered.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserSuccessAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
    private final IviLoginPresenter presenter;

    public UserSuccessAction(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    @Override
    public final void call(java.lang.Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Patch check on this action; when it applies, nothing below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "58629f434a491e0a93a5b9ab2eaf399a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "58629f434a491e0a93a5b9ab2eaf399a");
        } else {
            IviLoginPresenter iviLoginPresenter = this.presenter;
            // The cast throws ClassCastException for anything but a User; null is passed on to the
            // view.
            User user = (User) obj;
            // patch hook of the presenter's handler
            Object[] handlerArgs = {user};
            ChangeQuickRedirect presenterRedirect = IviLoginPresenter.changeQuickRedirect;
            // Presenter patch point receiving only the User; it returns early so the view is not
            // notified twice.
            if (PatchProxy.isSupport(handlerArgs, iviLoginPresenter, presenterRedirect, false, "e575ce7709e93e1a9403e0e890d7c487", 4611686018427387904L)) {
                PatchProxy.accessDispatch(handlerArgs, iviLoginPresenter, presenterRedirect, false, "e575ce7709e93e1a9403e0e890d7c487");
                return;
            }
            // Only the view is notified; no session or credentials are saved on this path.
            iviLoginPresenter.view.onLoginSuccess(user);
        }
    }

    /**
     * Factory, called once per response by ResponseHandler.
     */
    public static rx.functions.Action1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = {iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "70e1e9414971434a726d246eb6a24342", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "70e1e9414971434a726d246eb6a24342");
        }
        return new UserSuccessAction(iviLoginPresenter);
    }
}
