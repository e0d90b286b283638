/*
 * Adapts sign-up requests to RxJava. One shared Func1 turns a parameter map into the Observable
 * from EPassportApiProxy.signUp. Before that, call checks two PatchProxy redirects in turn, its
 * own instance one and then a static one on SignUpPresenter, and returns the result of the first
 * that is active.
 */
package com.meituan.epassport.modules.signup.presenter;

import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.functions.Func1;

public final class SignUpRequestFunc implements Func1<HashMap, rx.Observable> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static initializer, so getInstance always returns this same stateless
     * object and callers never need to construct one.
     */
    private static final SignUpRequestFunc instance;

    static {
        instance = new SignUpRequestFunc();
    }

    public static Func1<HashMap, rx.Observable> getInstance() {
        return instance;
    }

    @Override
    public rx.Observable call(HashMap args) {

        if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, "076c77715b13773b738d1ee85f6b0540", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, "076c77715b13773b738d1ee85f6b0540");
        }

        // 请求体的静态补丁入口
        if (PatchProxy.isSupport(new Object[]{args}, null, SignUpPresenter.changeQuickRedirect, true, "eca1fd0b61ac1e9f30ea0130a41d0aa1", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{args}, null, SignUpPresenter.changeQuickRedirect, true, "eca1fd0b61ac1e9f30ea0130a41d0aa1");
        }

        // Reached only when neither redirect is active; the map goes straight to the API proxy's
        // signUp.
        return EPassportApiProxy.getInstance().signUp(args);
    }
}
