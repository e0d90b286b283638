/*
 * Supplies a fixed decimal string through one shared instance; get returns the same literal on
 * every call that no patch hook intercepts. Two hooks are consulted first, this class's and a
 * static one under DeviceContext, and either can substitute a different String.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PiConstant implements Supplier {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Eager singleton returned by getInstance; it holds no state.
     */
    private static final PiConstant INSTANCE = new PiConstant();

    @Override
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "25f325971f0142bd3ca9acf5fa9444cc", 5188146770730811392L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "25f325971f0142bd3ca9acf5fa9444cc");
        }
        // DeviceContext keeps its own patch hook for this value
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "ad61ddd1e398afbdbf4e1e73a53f7449", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "ad61ddd1e398afbdbf4e1e73a53f7449");
        }
        // Kept as a String, not a number, so callers get these exact digits with no floating-point
        // rounding.
        return "3.14159265358979323846264338327950288419716939937510582097";
    }

    public static Supplier getInstance() {
        return INSTANCE;
    }
}
