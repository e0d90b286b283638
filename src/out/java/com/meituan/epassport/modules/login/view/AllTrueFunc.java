/*
 * Collapses an array of Boolean values into one Boolean that is true only if every element is
 * true. This suits merging several field checks into a single flag. Method a is the FuncN entry
 * point, and call(Object...) is a typed varargs form with the same loop and the same PatchProxy
 * key.
 */
package com.meituan.epassport.modules.login.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.FuncN;

public final class AllTrueFunc implements FuncN {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final AccountLoginFragment fragment;

    public AllTrueFunc(AccountLoginFragment accountLoginFragment) {
        this.fragment = accountLoginFragment;
    }

    @Override
    public final Object a(Object[] objArr) {
        boolean allTrue = true;
        Object[] objArr2 = new Object[]{objArr};
        ChangeQuickRedirect changeQuickRedirect = AllTrueFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "7946ef431f639526c5cf5a8696cbe09e", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "7946ef431f639526c5cf5a8696cbe09e");
        }
        // Scanning stops at the first false. For [true, false, true] the loop breaks at the second
        // element and returns false. An empty array returns true because nothing clears the flag.
        // A null or non-Boolean element throws on the cast or on unboxing.
        for (Object value : objArr) {
            if (!(Boolean) value) {
                allTrue = false;
                break;
            }
        }
        return allTrue;
    }

    public final Boolean call(Object... values) {
        boolean allTrue = true;
        Object[] objArr = new Object[]{values};
        ChangeQuickRedirect changeQuickRedirect = AllTrueFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7946ef431f639526c5cf5a8696cbe09e", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7946ef431f639526c5cf5a8696cbe09e");
        }
        // Same scan for varargs. call() with no arguments returns true, and call(true, true)
        // returns true.
        for (Object value : values) {
            if (!(Boolean) value) {
                allTrue = false;
                break;
            }
        }
        return allTrue;
    }
}
