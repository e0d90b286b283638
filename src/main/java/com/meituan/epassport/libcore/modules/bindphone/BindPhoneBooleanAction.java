/*
 * Adapts an RxJava stream of Boolean values to the bind-phone fragment by handing each item,
 * together with the fragment captured at construction, to
 * EPassportBindPhoneFragment.handleBindEnabled. Both factories and the callback check the Robust
 * redirect first, so an installed patch replaces that local body entirely and the fragment handler
 * is then not reached.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BindPhoneBooleanAction implements rx.functions.Action1 {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    private final EPassportBindPhoneFragment fragment;

    public BindPhoneBooleanAction(EPassportBindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static factory that passes null as the patch target, because no instance exists yet, and
     * true to mark the method as static.
     */
    public static rx.functions.Action1 create(EPassportBindPhoneFragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = BindPhoneBooleanAction.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "8b468c15c800903baedaac5a2dff4f21", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "8b468c15c800903baedaac5a2dff4f21");
        }
        return new BindPhoneBooleanAction(fragment);
    }

    private static rx.functions.Action1 newInstance(EPassportBindPhoneFragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = BindPhoneBooleanAction.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "7f8d0e9c927d252d2c398e358a47a7eb", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "7f8d0e9c927d252d2c398e358a47a7eb");
        }
        return new BindPhoneBooleanAction(fragment);
    }

    @Override
    public final void call(Object enabled) {
        Object[] args = {enabled};
        ChangeQuickRedirect redirect = BindPhoneBooleanAction.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "39f556d1c6da8967e2c7d54339998ff5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "39f556d1c6da8967e2c7d54339998ff5");
            return;
        }
        // Casting a non-Boolean item throws ClassCastException, and a null item reaches the
        // handler as null.
        EPassportBindPhoneFragment.handleBindEnabled(fragment, (Boolean) enabled);
    }
}
