/*
 * Lets the SMS-code request be sent again from outside the presenter. RegisterPresenterImpl hands
 * one of these to ErrorHandler along with the failed request's map. Calling it with a Map runs
 * requestSmsCode on the bound presenter, which shows loading again and adds a fresh subscription.
 */
package com.meituan.epassport.libcore.modules.register;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;

public final class SmsRequestAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter whose requestSmsCode is rerun; fixed at construction.
     */
    private final RegisterPresenterImpl presenter;

    public SmsRequestAction(RegisterPresenterImpl registerPresenterImpl) {
        this.presenter = registerPresenterImpl;
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "12f9564050a88f2b14127ac4621dba40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "12f9564050a88f2b14127ac4621dba40");
        } else {
            // Calls the package-private instance method directly, so the map passes through
            // unchanged; an argument that is not a Map fails the cast.
            this.presenter.requestSmsCode((Map) obj);
        }
    }

    /**
     * Created anew every time handleRequestError runs.
     */
    public static Action1 create(RegisterPresenterImpl registerPresenterImpl) {
        Object[] objArr = {registerPresenterImpl};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5fa7677e860001ef76da7624339b56f2", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5fa7677e860001ef76da7624339b56f2");
        }
        return new SmsRequestAction(registerPresenterImpl);
    }

    private static Action1 newInstance(RegisterPresenterImpl registerPresenterImpl) {
        Object[] objArr = {registerPresenterImpl};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "dc1c322493c66fe3a5dc2484f55751fd", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "dc1c322493c66fe3a5dc2484f55751fd");
        }
        return new SmsRequestAction(registerPresenterImpl);
    }
}
