/*
 * Stateless singleton Action1 that feeds each emitted value to the static
 * NaviAideHolder.setReportStatus, so one shared instance can subscribe to any number of Integer
 * streams.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class OrderStatusReportAction implements Action1 {
    private static final OrderStatusReportAction INSTANCE = new OrderStatusReportAction();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Action1
    public final void call(Object pollingTime) {
        Object[] objArr = {pollingTime};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc825736573f8d397e417dfb5f98c41f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fc825736573f8d397e417dfb5f98c41f");
            return;
        }
        // The raw Action1 takes Object, so a value that is not an Integer fails here with
        // ClassCastException before the holder is called.
        NaviAideHolder.setReportStatus((Integer) pollingTime);
    }
}
