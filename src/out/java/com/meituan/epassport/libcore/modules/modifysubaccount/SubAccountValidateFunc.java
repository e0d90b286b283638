/*
 * Supplies one shared Func4 whose method a casts four arguments to CharSequence and returns the
 * result of the fragment's static validateInput. A Robust patch may replace that result.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func4;

/**
 * Combines the four input texts through the fragment's validation.
 */
public final class SubAccountValidateFunc implements Func4 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds no per-call state, so one eagerly created instance serves every caller of getInstance.
     */
    private static final SubAccountValidateFunc INSTANCE = new SubAccountValidateFunc();

    public static Func4 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object a(Object p0, Object p1, Object p2, Object p3) {
        Object[] args = {p0, p1, p2, p3};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7abd1d2d1a66ce4930397b7184dcbb83", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7abd1d2d1a66ce4930397b7184dcbb83");
        }
        // A non-CharSequence argument throws ClassCastException, while null arguments reach
        // validateInput as null.
        return EPassportModifySubAccountFragment.validateInput((CharSequence) p0, (CharSequence) p1, (CharSequence) p2, (CharSequence) p3);
    }
}
