/*
 * Produces a Boolean for each CharSequence that is true when it contains any character and false
 * for null or empty input. The logic is the same as the other NotEmptyChecker classes, but it has
 * a distinct PatchProxy key, so a replacement registered here affects only this checker. Func1
 * reaches the Object overload, which casts the argument, and the CharSequence overload repeats the
 * test for typed callers.
 */
package com.meituan.epassport.modules.login.view;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class NotEmptyChecker3 implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final AccountLoginFragment fragment;

    public NotEmptyChecker3(AccountLoginFragment accountLoginFragment) {
        this.fragment = accountLoginFragment;
    }

    @Override
    public final Object call(Object obj) {
        // A non-CharSequence argument throws ClassCastException here, before PatchProxy is
        // consulted.
        Object[] objArr = new Object[]{(CharSequence) obj};
        ChangeQuickRedirect changeQuickRedirect = NotEmptyChecker3.changeQuickRedirect;
        // For example, "a" maps to true and "" maps to false. Text made only of spaces still maps
        // to true because TextUtils.isEmpty does not trim.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "923b231577a595ed78bdd8b43894e2eb", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "923b231577a595ed78bdd8b43894e2eb") : Boolean.valueOf(!TextUtils.isEmpty((CharSequence) obj));
    }

    /**
     * Same result as call(Object) for a value already typed as CharSequence. Null gives false.
     */
    public final Boolean call(CharSequence sequence) {
        Object[] objArr = new Object[]{sequence};
        ChangeQuickRedirect changeQuickRedirect = NotEmptyChecker3.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "923b231577a595ed78bdd8b43894e2eb", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "923b231577a595ed78bdd8b43894e2eb") : Boolean.valueOf(!TextUtils.isEmpty(sequence));
    }
}
