/*
 * Declares the contract for tracking in-progress orders, where every query, update and listener
 * registration is scoped by an OrderType. getInstance gives every caller one lazily built
 * OrderFacade as the implementation, unless a Robust patch redirect takes over the call first.
 */
package com.meituan.qcs.r.module.order.going;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.route.module.order.going.impl.OrderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class GoingOrderManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int INVALID_VALUE = -1;
    /**
     * volatile makes a fully built facade visible to threads that read this field without holding
     * the lock.
     */
    private static volatile OrderFacade instance;

    /**
     * Listener for order additions, removals and state changes, registered through addCallback for
     * a given OrderType.
     */
    public interface Callback2 {
        void onOrderAdded(@NonNull GoingOrder goingOrder);

        void onOrderRemoved(@NonNull GoingOrder goingOrder);

        void onStateChanged(@NonNull GoingOrder goingOrder);
    }

    public abstract boolean addCallback(Callback2 callback2, @NonNull OrderType orderType);

    public abstract void clear(@NonNull OrderType orderType);

    @Nullable
    public abstract GoingOrder getCurrentOrder(@NonNull OrderType orderType);

    @NonNull
    public abstract String getOrderId(@NonNull OrderType orderType);

    public abstract GoingOrder getOrderById(@NonNull String str, @NonNull OrderType orderType);

    public abstract int getStatus(@NonNull OrderType orderType);

    public abstract boolean hasOrder(@NonNull OrderType orderType);

    public abstract void removeCallback(Callback2 callback2, @NonNull OrderType orderType);

    public abstract void removeOrder(@NonNull String str, @NonNull OrderType orderType);

    public abstract boolean updateStatus(@NonNull String str, int i, @NonNull OrderType orderType);

    public static GoingOrderManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch redirect is installed and supports this method, the patch's
        // dispatched result is returned and the lazy creation below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "227b1b80166a63cfcd4cc7950914d11a", 4611686018427387904L)) {
            return (GoingOrderManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "227b1b80166a63cfcd4cc7950914d11a");
        }
        // The null check runs outside the lock and is repeated inside it, so only one
        // OrderFacade is ever built.
        if (instance == null) {
            synchronized (GoingOrderManager.class) {
                if (instance == null) {
                    instance = new OrderFacade();
                }
            }
        }
        return instance;
    }
}
