/*
 * Adapts an RxJava Action1 callback so that each emitted value, cast to Boolean, reaches the
 * controller's onGpsSignalChanged. As in the factory, call runs its own body only when
 * PatchProxy.isSupport reports no redirect through changeQuickRedirect.
 */
package com.meituan.qcs.r.navigation.core.mode;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A {@link rx.functions.Action1} that forwards toggle actions to mode controller.
 */
public final class ToggleBooleanAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ProfessionalModeController controller;

    public ToggleBooleanAction(ProfessionalModeController controller) {
        this.controller = controller;
    }

    public static rx.functions.Action1 create(ProfessionalModeController controller) {
        Object[] objArr = {controller};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a redirect is present, the object returned by accessDispatch is handed back in
        // place of a new instance.
        return PatchProxy.isSupport(objArr, null, redirect, true, "29943823b30fbfd7fd1bef66127010f0", 4611686018427387904L)
                ? (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, redirect, true, "29943823b30fbfd7fd1bef66127010f0")
                : new ToggleBooleanAction(controller);
    }

    @Override
    public final void call(Object value) {
        Object[] objArr = {value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "89b99528c697b55d40f16503b0c184fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "89b99528c697b55d40f16503b0c184fb");
        } else {
            // A value that is not a Boolean throws ClassCastException at this cast before the
            // controller is reached.
            this.controller.onGpsSignalChanged((Boolean) value);
        }
    }
}
