/*
 * Turns two strings into the change-password request for RxJava. RxUtils.combineAccountFields
 * receives a ChangePasswordFunc holding the old and new password map. Its call hands that map and
 * both strings to ChangePasswordPresenter.applyAccountAndChangePassword, which returns the request
 * Observable. Each method first asks PatchProxy whether a replacement is registered and, if so,
 * returns that result instead of running the body.
 */
package com.meituan.epassport.component;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.functions.Func2;

public final class ChangePasswordFunc implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request parameters built by changePassword2. Only the reference is stored, so later changes
     * to the map still reach the request.
     */
    private final HashMap params;

    public ChangePasswordFunc(HashMap hashMap) {
        this.params = hashMap;
    }

    public static Func2 create(HashMap hashMap) {
        Object[] objArr = {hashMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "588fcfe6f64d00446521d4d721d8a6cd", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "588fcfe6f64d00446521d4d721d8a6cd");
        }
        return new ChangePasswordFunc(hashMap);
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        Object[] objArr = {obj, obj2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9779848962d3b322d9c1ccdf07054265", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9779848962d3b322d9c1ccdf07054265");
        }

        // Both arguments are cast to String, so any other type fails with ClassCastException. The
        // first goes on as deviceName and the second as deviceId.
        return ChangePasswordPresenter.applyAccountAndChangePassword(this.params, (String) obj, (String) obj2);
    }

    private static Func2 wrap(HashMap hashMap) {
        Object[] objArr = {hashMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d1f457b6e469070b450fd5275ff03bac", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d1f457b6e469070b450fd5275ff03bac");
        }
        return new ChangePasswordFunc(hashMap);
    }
}
