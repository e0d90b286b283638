/*
 * Handles a cancel notice for an order on the Flutter home page by dropping the cancelled order
 * from the shared GoingOrderManager singleton. The ongoing-order slot is cleared for the notice's
 * id. The pre-order slot is cleared as well, but only when it holds that same id, so a pre-order
 * with a different id survives. The constructor and the override both first ask the Robust
 * PatchProxy whether a replacement is installed, and run that replacement if so.
 */
package com.meituan.qcs.r.module.homepage.homeflutterimpl;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelNotice;
import com.meituan.qcs.r.module.homepage.mainpage.CancelOrderView;
import com.meituan.qcs.r.module.homepage.utils.DialogQueue;
import com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlutterCancelOrderView extends CancelOrderView {
    public static ChangeQuickRedirect patchRedirect35;
    private static final String tag = "FlutterCancelOderView";

    public FlutterCancelOrderView(Activity activity, DialogQueue dialogQueue, WorkbenchContract.WorkbenchPresenter workbenchPresenter) {
        super(activity, dialogQueue, workbenchPresenter);
        Object[] objArr = {activity, dialogQueue, workbenchPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect35;
        // A patch found here runs after the superclass constructor has already finished, so it
        // adds to the base setup rather than replacing it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ca6bfe7f87a93014691a27442c498873", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ca6bfe7f87a93014691a27442c498873");
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.mainpage.CancelOrderView
    public final void cancelOngoingOrder(OrderCancelNotice cancelNotice) {
        Object[] objArr = {cancelNotice};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect35;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e1bed3047ceeac206c30e337461cf2ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e1bed3047ceeac206c30e337461cf2ea");
            return;
        }
        GoingOrderManager.getInstance().removeOrder(cancelNotice.orderId, OrderType.TYPE_ON_GOING);
        String preOrderId = GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_PRE);
        // Example: a notice id "A" with pre-order "A" clears both slots, while pre-order "B"
        // leaves the pre-order in place. A null or empty notice id skips this branch.
        if (!TextUtils.isEmpty(cancelNotice.orderId) && cancelNotice.orderId.equals(preOrderId)) {
            Logger.trace(tag, "preOrderId : " + preOrderId + "cancelOrderId: " + cancelNotice.orderId);
            GoingOrderManager.getInstance().removeOrder(cancelNotice.orderId, OrderType.TYPE_PRE);
        }
    }
}
