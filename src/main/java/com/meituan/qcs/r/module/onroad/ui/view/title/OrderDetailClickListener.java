/*
 * Click listener that holds a context and an order id; on click it passes them, with the clicked
 * view, to TitleBarHolder.openOrderDetail.
 */
package com.meituan.qcs.r.module.onroad.ui.view.title;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    private final String orderId;

    //region 生命周期

    public OrderDetailClickListener(Context context, String orderId) {
        this.context = context;
        this.orderId = orderId;
    }

    /**
     * Static factory used by TitleBarHolder.bindOrderDetail. It passes null as the target because
     * there is no instance, and a dispatched call returns whatever listener PatchProxy produces.
     */
    public static View.OnClickListener create(Context context, String orderId) {
        Object[] objArr = {context, orderId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "15bcd2d1f5771635cc9924e9d46e7ada", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "15bcd2d1f5771635cc9924e9d46e7ada");
        }
        return new OrderDetailClickListener(context, orderId);
    }

    //endregion

    //region 内部接口实现

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b10eb94ab57d1228998a0a0cbcd88bf6", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b10eb94ab57d1228998a0a0cbcd88bf6");
            return;
        }
        // Context and order id are fixed at bind time, so a different order needs a new listener.
        TitleBarHolder.openOrderDetail(this.context, this.orderId, view);
    }

    //endregion
}
