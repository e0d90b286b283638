/*
 * Turns two String values into the Observable of an SMS-code request for VerifySmsPresenter,
 * acting as an RxJava Func2 that combines them. The call method writes the two values into the
 * shared AccountParams as deviceName and deviceId and only then starts sendSmsCodeV2 with
 * presenter.params. Those writes touch state outside this object, so every reader of that
 * AccountParams afterward sees the new device fields. Two redirect checks run first, this class's
 * hook and then the presenter's, and either can supply the Observable instead.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func2;

public final class SendSmsCodeFunc implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifySmsPresenter presenter;

    public SendSmsCodeFunc(VerifySmsPresenter verifySmsPresenter) {
        this.presenter = verifySmsPresenter;
    }

    public static Func2 lambdaFactory$(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "19be6485b56beaeedf0ea5e90156d3f6", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "19be6485b56beaeedf0ea5e90156d3f6");
        }
        return new SendSmsCodeFunc(verifySmsPresenter);
    }

    /**
     * Private twin of lambdaFactory$ under a separate key; without a redirect it builds an
     * instance bound to the same presenter.
     */
    private static Func2 get$Lambda(VerifySmsPresenter verifySmsPresenter) {
        Object[] objArr = {verifySmsPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2fda8013b7d4a0892617888a6064f308", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2fda8013b7d4a0892617888a6064f308");
        }
        return new SendSmsCodeFunc(verifySmsPresenter);
    }

    @Override
    public Object call(Object obj, Object obj2) {
        Object[] objArr = {obj, obj2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bdb4a68d8d95b986bf404a720d2478fe", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bdb4a68d8d95b986bf404a720d2478fe");
        }
        // The first argument is the device name and the second the device id, as the
        // assignments below show.
        String first = (String) obj;
        String second = (String) obj2;
        Object[] presenterArgs = {first, second};
        ChangeQuickRedirect presenterRedirect = VerifySmsPresenter.changeQuickRedirect;
        // The result of this presenter-level redirect is cast to rx.Observable, so any replacement
        // must return one or the cast throws.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "c463b58a92a1cc6b86337bb279bbb570", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "c463b58a92a1cc6b86337bb279bbb570");
        }
        // The device values go into the object returned by
        // AccountGlobal.INSTANCE.getAccountParams(), not into presenter.params. That object must
        // be non-null or the assignments below throw NullPointerException.
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        accountParams.deviceName = first;
        accountParams.deviceId = second;
        // The device fields are assigned before this call, so they are already in place when the
        // request is built. The request itself is built from presenter.params, and the returned
        // Observable becomes the combined value.
        return EPassportApiProxy.getInstance().sendSmsCodeV2(presenter.params);
    }
}
