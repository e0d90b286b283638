/*
 * Adapts a presenter into an RxJava Action1, so each emitted value goes to the presenter's
 * sendSignUpRequest as a map of sign-up parameters. The create factory builds a wrapper around one
 * presenter. call forwards every item, unless the PatchProxy check reports a patch; then
 * accessDispatch runs instead and the local body is skipped.
 */
package com.meituan.epassport.libcore.modules.registersubaccount;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class RegisterSubAccountSubscriber implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every forwarded item. It is set at construction and never reassigned.
     */
    private final RegisterSubAccountPresenter presenter;

    /**
     * The item is cast to Map, so an emission that is not a Map fails with ClassCastException. Key
     * and value types are not checked here, because the generic part of the cast is unchecked at
     * runtime.
     */
    @Override
    public final void call(Object params) {
        Object[] objArray = new Object[]{params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "1511ce39d2fb99eec3c268f86abe56f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "1511ce39d2fb99eec3c268f86abe56f3");
            return;
        }
        this.presenter.sendSignUpRequest((Map<String, String>)params);
    }

    public RegisterSubAccountSubscriber(RegisterSubAccountPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a fresh wrapper on each call unless a patch supplies the result, so two calls with
     * the same presenter give two distinct objects.
     */
    public static rx.functions.Action1 create(RegisterSubAccountPresenter presenter) {
        Object[] objArray = new Object[]{presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, null, changeQuickRedirect2, true, "5c395ee2d3d8aa3247a6b249c486fb7f", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArray, null, changeQuickRedirect2, true, "5c395ee2d3d8aa3247a6b249c486fb7f");
        }
        return new RegisterSubAccountSubscriber(presenter);
    }

    private static rx.functions.Action1 createSubscriber(RegisterSubAccountPresenter presenter) {
        Object[] objArray = new Object[]{presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, null, changeQuickRedirect2, true, "74f9cb3ed652c8efcdcd725d1f029cd3", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArray, null, changeQuickRedirect2, true, "74f9cb3ed652c8efcdcd725d1f029cd3");
        }
        return new RegisterSubAccountSubscriber(presenter);
    }
}
