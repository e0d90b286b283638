/*
 * Adapts second-version sign-up requests to RxJava. One shared Func1 maps a parameter map to the
 * Observable from EPassportApiProxy.signUpV2. Before that, call checks two PatchProxy redirects in
 * order, its own instance one first and then a static one on SignUpPresenter, and returns the
 * first active result.
 */
package com.meituan.epassport.modules.signup.presenter;

import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.functions.Func1;

public final class SignUpV2RequestFunc implements Func1<HashMap, rx.Observable> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single stateless instance created at class load; getInstance hands this same object to
     * every caller.
     */
    private static final SignUpV2RequestFunc instance;

    static {
        instance = new SignUpV2RequestFunc();
    }

    public static Func1<HashMap, rx.Observable> getInstance() {
        return instance;
    }

    @Override
    public rx.Observable call(HashMap args) {
        if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, "ef706c543c7ab3438eae352c47d4c9d6", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, "ef706c543c7ab3438eae352c47d4c9d6");
        }

        // 请求体的静态补丁入口
        if (PatchProxy.isSupport(new Object[]{args}, null, SignUpPresenter.changeQuickRedirect, true, "5a7d224939f545fa3103f43c9a47e0e4", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{args}, null, SignUpPresenter.changeQuickRedirect, true, "5a7d224939f545fa3103f43c9a47e0e4");
        }
        
        // Only runs when both redirects decline; the map is handed unchanged in reference to
        // signUpV2.
        return EPassportApiProxy.getInstance().signUpV2(args);
    }
}
