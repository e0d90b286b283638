/*
 * Presenter for the assign-order screen. It keeps the order and arguments given at construction
 * and holds the view only between attach and detach. On attach it asks the going-order manager for
 * this order's id as an ongoing order. On detach it drops the view and cancels its composite of
 * subscriptions, so attach must come before detach.
 */
package com.meituan.qcs.r.neworder.assign;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.subscriptions.CompositeSubscription;

/**
 * 指派单
 */

public final class AssignOrderPresenter implements AssignOrderContract.Presenter {
    /**
     * When PatchProxy reports a patch for a method, the patch runs in its place and the method
     * body is skipped; every method here starts with that check.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Null before onAttachView and again after onDetachView, so any use must allow for null.
     */
    @Nullable
    private AssignOrderContract.View view;
    private AssignOrderContract.AssignOrderArgs args;
    /**
     * Created in the constructor, so each presenter owns its own composite; it is cancelled in
     * onDetachView.
     */
    private CompositeSubscription subscriptions;
    @NonNull
    private AcceptableOrder order;

    public AssignOrderPresenter(@NonNull AcceptableOrder order, @NonNull AssignOrderContract.AssignOrderArgs args) {
        if(PatchProxy.isSupport(new Object[]{order,args},this,redirect,false,"a8e51b4d4b019a9a6fa870d00ed6139f",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{order,args},this,redirect,false,"a8e51b4d4b019a9a6fa870d00ed6139f");
            return;
        }
        this.args = args;
        // Built here rather than on attach, so it exists even if detach is the first lifecycle
        // call.
        subscriptions = new CompositeSubscription();
        this.order = order;
    }

    /**
     * 绑定UI
     */
    @Override
    public final void onAttachView(AssignOrderContract.View view) {
        if(PatchProxy.isSupport(new Object[]{view},this,redirect,false,"de1cb666eeffa5b69bfaa08119677433",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{view},this,redirect,false,"de1cb666eeffa5b69bfaa08119677433");
            return;
        }
        this.view = view;
        // Looks up the constructor's order by its id under the ongoing order type, right after the
        // view is stored.
        GoingOrderManager.getInstance().getOrderById(order.orderId, OrderType.TYPE_ON_GOING);
    }
    /**
     * 解绑UI
     */
    @Override
    public final void onDetachView(AssignOrderContract.View view) {
        if(PatchProxy.isSupport(new Object[]{view},this,redirect,false,"97a439f6236062c0201e214fe2ed11d9",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{view},this,redirect,false,"97a439f6236062c0201e214fe2ed11d9");
            return;
        }

        this.view = null;

        // In RxJava 1, an unsubscribed CompositeSubscription stays unsubscribed, so anything added
        // later is cancelled at once and a re-attached presenter cannot reuse it.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }
}
