/*
 * Plain mutable holder that keeps a result, a response listener, a type checker and an integer
 * index together as one object, with a debug string that can be redirected by a patch.
 */
package com.meituan.android.yoda.data;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CallerPackage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public YodaResult yodaResult;
    public YodaResponseListener yodaListener;
    public TypeChecker typeChecker;
    public int originListIndex;

    @Override
    public String toString() {
        // When PatchProxy reports a redirect for this method's key, the dispatched string is
        // returned and the field-by-field text below is skipped; otherwise each field is written
        // as a name=value pair.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e0d9efab895281f3bdb75998fcc8da1c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e0d9efab895281f3bdb75998fcc8da1c");
        }
        return "CallerPackage{" +
                "yodaResult=" + yodaResult +
                ", yodaListener=" + yodaListener +
                ", typeChecker=" + typeChecker +
                ", originListIndex=" + originListIndex +
                '}';
    }
}
