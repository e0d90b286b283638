/*
 * Success callback for the SMS-code request. It passes the emitted BizApiResponse, with its
 * presenter, to RegisterPresenterImpl.onSmsCodeSuccess, which hides loading and tells the view the
 * code was sent. The response body itself is never inspected. As the first argument to subscribe,
 * it runs on the main thread.
 */
package com.meituan.epassport.libcore.modules.register;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SmsSuccessAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter whose view is told about the sent code; fixed at construction.
     */
    private final RegisterPresenterImpl presenter;

    public SmsSuccessAction(RegisterPresenterImpl registerPresenterImpl) {
        this.presenter = registerPresenterImpl;
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "878f10e4ebc112e293f31436a0a50241", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "878f10e4ebc112e293f31436a0a50241");
        } else {
            // Uses the static helper because the presenter's one-argument version is private; a
            // value that is not a BizApiResponse fails this cast.
            RegisterPresenterImpl.onSmsCodeSuccess(this.presenter, (BizApiResponse) obj);
        }
    }

    /**
     * Returns a new action on every call; requestSmsCode calls it once per request.
     */
    public static Action1 create(RegisterPresenterImpl registerPresenterImpl) {
        Object[] objArr = {registerPresenterImpl};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c7926ce7373034db4e7423928a5faaee", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c7926ce7373034db4e7423928a5faaee");
        }
        return new SmsSuccessAction(registerPresenterImpl);
    }

    private static Action1 newInstance(RegisterPresenterImpl registerPresenterImpl) {
        Object[] objArr = {registerPresenterImpl};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7fba3e410177938496f3c084efa85eaa", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7fba3e410177938496f3c084efa85eaa");
        }
        return new SmsSuccessAction(registerPresenterImpl);
    }
}
