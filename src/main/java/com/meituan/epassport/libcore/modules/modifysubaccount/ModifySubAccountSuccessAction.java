/*
 * Feeds a successful Rx emission into the sub-account modify flow. call casts the value to a Map
 * and hands it to the presenter's submitModify, unless a Robust patch registered for call runs
 * instead. The action holds a single presenter given at construction, and create and newInstance
 * each return a new instance bound to the presenter passed in.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class ModifySubAccountSuccessAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ModifySubAccountPresenter presenter;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = ModifySubAccountSuccessAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3114d406ce99ed838c485ad5e8789307", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3114d406ce99ed838c485ad5e8789307");
        } else {
            // A value that is not a Map throws ClassCastException here; a null emission reaches
            // submitModify as null.
            this.presenter.submitModify((Map) obj);
        }
    }

    public ModifySubAccountSuccessAction(ModifySubAccountPresenter modifySubAccountPresenter) {
        this.presenter = modifySubAccountPresenter;
    }

    /**
     * Returns the action typed as Action1 so callers can pass it straight to a subscribe call;
     * when a patch is registered, the patch's return value is used instead.
     */
    public static rx.functions.Action1 create(ModifySubAccountPresenter modifySubAccountPresenter) {
        Object[] objArr = {modifySubAccountPresenter};
        ChangeQuickRedirect changeQuickRedirect = ModifySubAccountSuccessAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d5c8180d2377d5b5d0e198ce6bcf27ec", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d5c8180d2377d5b5d0e198ce6bcf27ec");
        }
        return new ModifySubAccountSuccessAction(modifySubAccountPresenter);
    }

    private static rx.functions.Action1 newInstance(ModifySubAccountPresenter modifySubAccountPresenter) {
        Object[] objArr = {modifySubAccountPresenter};
        ChangeQuickRedirect changeQuickRedirect = ModifySubAccountSuccessAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9701a6dd5c4213e090d6b91beffc72d6", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9701a6dd5c4213e090d6b91beffc72d6");
        }
        return new ModifySubAccountSuccessAction(modifySubAccountPresenter);
    }
}
