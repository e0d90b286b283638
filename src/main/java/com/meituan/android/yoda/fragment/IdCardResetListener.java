/*
 * Offers one shared ChooseTypeCallback whose onEvent calls the static
 * CompleteIDCardFragment.reset, unless PatchProxy lets the static quickRedirect handle the call.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.ChooseTypeCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IdCardResetListener implements ChooseTypeCallback {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created eagerly with the class and holds no fragment, so every caller of getInstance
     * receives this same object.
     */
    private static final IdCardResetListener INSTANCE = new IdCardResetListener();

    public static ChooseTypeCallback getInstance() {
        return INSTANCE;
    }

    @Override // com.meituan.android.yoda.interfaces.ChooseTypeCallback
    public final void onEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6f06b1b802df5ec6d6177a6c78640582", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6f06b1b802df5ec6d6177a6c78640582");
        } else {
            CompleteIDCardFragment.reset();
        }
    }
}
