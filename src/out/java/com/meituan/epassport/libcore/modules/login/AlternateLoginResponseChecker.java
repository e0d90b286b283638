/*
 * Checks login responses in an RxJava stream. call casts each item to BizApiResponse and returns
 * the Boolean from ResponseChecker.checkAlternate. It passes that checker the presenter's view,
 * the response, and a callback built from the same presenter by
 * AlternateLoginResponseCallback.create. The Boolean is this Func1's result, and the stream acts
 * on it. PatchProxy checks on the action and on the presenter handler can each supply the result
 * instead.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AlternateLoginResponseChecker implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginPresenter protoWrapper;

    @Override
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "469bcfd094f93ff9e8af271113ab41bc", 4611686018427387904L)) {
            // A patched action returns its own object, and that object becomes the Func1 result
            // unchanged.
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "469bcfd094f93ff9e8af271113ab41bc");
        }
        LoginPresenter wrapper = this.protoWrapper;
        // A non-BizApiResponse item makes this cast throw ClassCastException.
        BizApiResponse response = (BizApiResponse) obj;
        Object[] objArr2 = {response};
        ChangeQuickRedirect changeQuickRedirect2 = LoginPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, wrapper, changeQuickRedirect2, false, "6d012507addf65015d4662a09472e627", 4611686018427387904L)) {
            // A presenter-level patch has to return a Boolean, the type checkAlternate yields, or
            // this cast throws.
            return (Boolean) PatchProxy.accessDispatch(objArr2, wrapper, changeQuickRedirect2, false, "6d012507addf65015d4662a09472e627");
        }
        // A new callback is built for every response, each bound to this presenter. The only
        // differences from LoginResponseChecker are the checker method and the callback factory
        // used here.
        return com.meituan.epassport.network.ResponseChecker.checkAlternate(wrapper.view, response, AlternateLoginResponseCallback.create(wrapper));
    }

    public AlternateLoginResponseChecker(LoginPresenter protoWrapper) {
        this.protoWrapper = protoWrapper;
    }

    /**
     * Factory that defers to a patched factory when one is registered, otherwise binds the
     * presenter into a new checker.
     */
    public static rx.functions.Func1 create(LoginPresenter protoWrapper) {
        Object[] objArr = {protoWrapper};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "04252af44250cb72dbd2a0d45cb98bea", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "04252af44250cb72dbd2a0d45cb98bea");
        }
        return new AlternateLoginResponseChecker(protoWrapper);
    }

    private static rx.functions.Func1 newInstance(LoginPresenter protoWrapper) {
        Object[] objArr = {protoWrapper};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "53653cf1f2d6ef4c788ebf69b5e99295", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "53653cf1f2d6ef4c788ebf69b5e99295");
        }
        return new AlternateLoginResponseChecker(protoWrapper);
    }
}
