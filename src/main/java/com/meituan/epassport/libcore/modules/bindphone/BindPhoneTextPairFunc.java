/*
 * Shared RxJava Func2 that turns a phone text and a code text into the result of
 * EPassportBindPhoneFragment.validateInputs, unless a Robust patch claims the call first.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless two-argument function that combines phone and code text through
 * EPassportBindPhoneFragment.validateInputs.
 */
public final class BindPhoneTextPairFunc implements rx.functions.Func2 {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built eagerly as a single instance, and because it holds no fields it can be shared by any
     * number of combining streams.
     */
    private static final BindPhoneTextPairFunc INSTANCE = new BindPhoneTextPairFunc();

    public static rx.functions.Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object phone, Object code) {
        Object[] args = {phone, code};
        ChangeQuickRedirect redirect = BindPhoneTextPairFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "70af202c35504f3d75c4bceb132ad4a8", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(args, this, redirect, false, "70af202c35504f3d75c4bceb132ad4a8");
        }
        // Argument order matters, because the first value goes in as the phone and the second as
        // the code.
        return EPassportBindPhoneFragment.validateInputs((CharSequence) phone, (CharSequence) code);
    }
}
