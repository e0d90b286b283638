/*
 * Reports whether each incoming CharSequence is non-empty: true when it has one or more
 * characters, false when it is null or zero-length. The logic matches NotEmptyChecker but uses its
 * own PatchProxy key, so each checker can be replaced on its own. The Object overload casts and
 * delegates the test to TextUtils.isEmpty, and the CharSequence overload does the same without the
 * cast.
 */
package com.meituan.epassport.modules.login.view;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class NotEmptyChecker2 implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final AccountLoginFragment fragment;

    public NotEmptyChecker2(AccountLoginFragment accountLoginFragment) {
        this.fragment = accountLoginFragment;
    }

    @Override
    public final Object call(Object obj) {
        // The argument is cast to CharSequence before the redirect check, so a wrongly typed
        // emission fails with ClassCastException at this line.
        Object[] objArr = new Object[]{(CharSequence) obj};
        ChangeQuickRedirect changeQuickRedirect = NotEmptyChecker2.changeQuickRedirect;
        // Whitespace is not trimmed. "\t" yields true, and only null or "" yield false.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae33313ff775467d86e8568e24ea271b", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae33313ff775467d86e8568e24ea271b") : Boolean.valueOf(!TextUtils.isEmpty((CharSequence) obj));
    }

    /**
     * Typed overload with identical results. Null input returns false instead of throwing.
     */
    public final Boolean call(CharSequence sequence) {
        Object[] objArr = new Object[]{sequence};
        ChangeQuickRedirect changeQuickRedirect = NotEmptyChecker2.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae33313ff775467d86e8568e24ea271b", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae33313ff775467d86e8568e24ea271b") : Boolean.valueOf(!TextUtils.isEmpty(sequence));
    }
}
