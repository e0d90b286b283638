/*
 * Stateless singleton Action1 that passes each emitted value to the static
 * NaviAideHolder.setReportOrderStatus; it matches OrderStatusReportAction apart from the holder
 * method it calls.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class OrderStatusUpdateAction implements Action1 {
    private static final OrderStatusUpdateAction INSTANCE = new OrderStatusUpdateAction();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Action1
    public final void call(Object pollingTime) {
        Object[] objArr = {pollingTime};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "32b16627c7d40102854403cc13acb997", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "32b16627c7d40102854403cc13acb997");
            return;
        }
        // Casting the raw Object argument throws ClassCastException for anything that is not an
        // Integer, so only Integer streams should use this action.
        NaviAideHolder.setReportOrderStatus((Integer) pollingTime);
    }
}
