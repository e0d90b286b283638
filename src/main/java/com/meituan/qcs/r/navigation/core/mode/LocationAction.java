/*
 * Adapts an RxJava Action1 callback to the professional mode controller: each emitted value is
 * cast to NaviLocation and passed to the controller's onVdrChanged. Both the factory and call
 * first ask PatchProxy whether the static changeQuickRedirect redirects them, and run their own
 * body only when it does not.
 */
package com.meituan.qcs.r.navigation.core.mode;

import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A {@link rx.functions.Action1} that forwards location updates to {@link ProfessionalModeController#onLocationUpdate2(NaviLocation)}.
 */
public final class LocationAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once at construction and dereferenced on every call, so a null controller fails on the
     * first emitted value.
     */
    private final ProfessionalModeController controller;

    public LocationAction(ProfessionalModeController controller) {
        this.controller = controller;
    }

    public static rx.functions.Action1 create(ProfessionalModeController controller) {
        Object[] objArr = {controller};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, redirect, true, "10722c019d27745905b24894a988a7d4", 4611686018427387904L)
                ? (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, redirect, true, "10722c019d27745905b24894a988a7d4")
                : new LocationAction(controller);
    }

    @Override
    public final void call(Object value) {
        Object[] objArr = {value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "45f11f3cb941e15e5a9551d51a4faabe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "45f11f3cb941e15e5a9551d51a4faabe");
        } else {
            // A value of any other type throws ClassCastException at this cast, while a null value
            // passes the cast unchanged.
            this.controller.onVdrChanged((NaviLocation) value);
        }
    }
}
