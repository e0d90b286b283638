/*
 * Subscriber that copies reward content and labels from an order activity response onto the
 * request's order; it ignores completion and errors, so the activity lookup never blocks the
 * dispatch check.
 */
package com.meituan.qcs.r.android.neworder.datasource.request;

import android.support.annotation.Nullable;

import com.meituan.qcs.r.android.neworder.datasource.bean.OrderActivity;

import rx.Subscriber;

public final class OrderFeatureFlags extends Subscriber<OrderActivity> {
    public final AcceptOrderRequest request;

    public OrderFeatureFlags(AcceptOrderRequest request) {
        this.request = request;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(@Nullable OrderActivity orderActivity) {
        // A null activity leaves the order's existing reward fields unchanged.
        if (orderActivity != null) {
            request.order.rewardContent = orderActivity.rewardContent;
            request.order.rewardLabel = orderActivity.rewardLabels;
        }
    }
}
