/*
 * Tracks whether network access should be blocked during a mock order by listening to on-going
 * order changes. Once register has subscribed it, adding an order whose id is shorter than four
 * characters copies the dev-config flag into forbiddenNetwork. Removing any order clears the flag,
 * and callers read it through the shared instance.
 */
package com.meituan.qcs.rider.module.dev.core.order;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.dev.core.DevConfigManager;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;

public final class ForbiddenNetworkListener implements GoingOrderManager.Callback2 {

    private static ForbiddenNetworkListener instance = new ForbiddenNetworkListener();

    public boolean forbiddenNetwork;

    @Override
    public void onOrderAdded(@NonNull GoingOrder added) {
        // Orders with ids of four or more characters leave the flag exactly as it was.
        if (added.getOrderId().length() < 4) {
            forbiddenNetwork = DevConfigManager.getInstance().isForbiddenNetworkDuringMock();
        }
    }

    @Override
    public void onOrderRemoved(@NonNull GoingOrder removed) {
        forbiddenNetwork = false;
    }

    @Override
    public void onStateChanged(@NonNull GoingOrder order) {
    }

    public static ForbiddenNetworkListener getInstance() {
        return instance;
    }

    public void register() {
        GoingOrderManager.getInstance().addCallback(this, OrderType.TYPE_ON_GOING);
    }

    public boolean isForbiddenNetwork() {
        return forbiddenNetwork;
    }
}
