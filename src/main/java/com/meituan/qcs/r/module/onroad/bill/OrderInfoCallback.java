/*
 * Receives the order-info response started by CheckBillPresenter.loadOrderInfo and pushes it to
 * that presenter's view. On success a non-null order is shown; on an API error the order last
 * cached for the same id is shown instead, if one exists. Both paths end by hiding the progress
 * bar that the load showed.
 */
package com.meituan.qcs.r.module.onroad.bill;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderInfoCallback extends ApiCallback<OrderInfo> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Kept to reach the package-private view field; the id is stored with it so the error path can
     * look up the cache for the same order the request asked for.
     */
    public final CheckBillPresenter presenter;
    public final String orderId;

    public OrderInfoCallback(CheckBillPresenter checkBillPresenter, String str) {
        this.presenter = checkBillPresenter;
        this.orderId = str;
    }

    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
    public final void onApiError(@NonNull ApiException apiException) {
        if (PatchProxy.isSupport(new Object[]{apiException}, this, patchRedirect, false, "a8e89529b00f16ab178b23ad03a5acc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{apiException}, this, patchRedirect, false, "a8e89529b00f16ab178b23ad03a5acc6");
            return;
        }
        // fall back to the locally cached order when the request fails
        OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(this.orderId);
        if (orderInfo != null) {
            this.presenter.view.updateOrderInfo(orderInfo);
        }
        // Runs whether or not a cached order was found, so the bar does not stay up after a failed
        // load.
        this.presenter.view.hideProgressBar();
    }

    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
    public final void onSuccess(@Nullable OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, patchRedirect, false, "881aaa2cafa54c4101989a6578da5a56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, patchRedirect, false, "881aaa2cafa54c4101989a6578da5a56");
            return;
        }
        // A null body leaves the current display unchanged but still hides the bar below.
        if (orderInfo != null) {
            this.presenter.view.updateOrderInfo(orderInfo);
        }
        this.presenter.view.hideProgressBar();
    }
}
