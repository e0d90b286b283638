/*
 * Checks login responses in an RxJava stream. call casts each item to BizApiResponse and returns
 * the Boolean from ResponseChecker.check. It passes that checker the presenter's view, the
 * response, and a callback built from the same presenter by LoginResponseCallback.create. The
 * Boolean is this Func1's result, and the stream acts on it. PatchProxy checks on the action and
 * then on the presenter handler can each supply the result instead, and the checker is then not
 * called.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginResponseChecker implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginPresenter protoWrapper;

    @Override
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83ce31190658ad5ac97307d8e16b8aeb", 4611686018427387904L)) {
            // A patched action's return object is passed back as the Func1 result without a cast.
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83ce31190658ad5ac97307d8e16b8aeb");
        }
        LoginPresenter wrapper = this.protoWrapper;
        // A non-BizApiResponse item makes this cast throw ClassCastException.
        BizApiResponse response = (BizApiResponse) obj;
        Object[] objArr2 = {response};
        ChangeQuickRedirect changeQuickRedirect2 = LoginPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, wrapper, changeQuickRedirect2, false, "4fe93c3fa28e606afdc05e15f4d6b96c", 4611686018427387904L)) {
            // A presenter-level patch has to return a Boolean, the type ResponseChecker.check
            // yields, or this cast throws.
            return (Boolean) PatchProxy.accessDispatch(objArr2, wrapper, changeQuickRedirect2, false, "4fe93c3fa28e606afdc05e15f4d6b96c");
        }
        // A new LoginResponseCallback is built for each response. This is the same shape as
        // AlternateLoginResponseChecker but uses check and its own callback factory.
        return com.meituan.epassport.network.ResponseChecker.check(wrapper.view, response, LoginResponseCallback.create(wrapper));
    }

    public LoginResponseChecker(LoginPresenter protoWrapper) {
        this.protoWrapper = protoWrapper;
    }

    /**
     * Factory that defers to a patched factory when one is registered, otherwise binds the
     * presenter into a new checker.
     */
    public static rx.functions.Func1 create(LoginPresenter protoWrapper) {
        Object[] objArr = {protoWrapper};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a5c21085146373c7cfd79c40b9dc6606", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a5c21085146373c7cfd79c40b9dc6606");
        }
        return new LoginResponseChecker(protoWrapper);
    }

    private static rx.functions.Func1 newInstance(LoginPresenter protoWrapper) {
        Object[] objArr = {protoWrapper};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "32d923051e0b1890b0f05aa16d5d147d", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "32d923051e0b1890b0f05aa16d5d147d");
        }
        return new LoginResponseChecker(protoWrapper);
    }
}
