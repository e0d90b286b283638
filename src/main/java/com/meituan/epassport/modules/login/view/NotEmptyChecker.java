/*
 * Maps each CharSequence to a Boolean that is true when the text has at least one character and
 * false when it is null or of length zero. The Object overload is the Func1 entry point and casts
 * its argument. The CharSequence overload gives the same answer to typed callers and shares the
 * same PatchProxy key.
 */
package com.meituan.epassport.modules.login.view;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class NotEmptyChecker implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final AccountLoginFragment fragment;

    public NotEmptyChecker(AccountLoginFragment accountLoginFragment) {
        this.fragment = accountLoginFragment;
    }

    @Override
    public final Object call(Object obj) {
        // The cast happens before the redirect check, so a non-CharSequence argument throws
        // ClassCastException even when a replacement is registered.
        Object[] objArr = new Object[]{(CharSequence) obj};
        ChangeQuickRedirect changeQuickRedirect = NotEmptyChecker.changeQuickRedirect;
        // TextUtils.isEmpty checks only for null or zero length. So "" gives false, while " "
        // gives true because whitespace counts as content.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "95cc58c52a33a03a42934e05fc6e935f", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "95cc58c52a33a03a42934e05fc6e935f") : Boolean.valueOf(!TextUtils.isEmpty((CharSequence) obj));
    }

    /**
     * Same test for callers holding a CharSequence directly. A null argument returns false rather
     * than throwing.
     */
    public final Boolean call(CharSequence sequence) {
        Object[] objArr = new Object[]{sequence};
        ChangeQuickRedirect changeQuickRedirect = NotEmptyChecker.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "95cc58c52a33a03a42934e05fc6e935f", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "95cc58c52a33a03a42934e05fc6e935f") : Boolean.valueOf(!TextUtils.isEmpty(sequence));
    }
}
