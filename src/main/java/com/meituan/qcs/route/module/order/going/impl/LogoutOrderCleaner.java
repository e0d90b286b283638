/*
 * Listens for login-state changes and, only on logout, empties both order slots of the OrderFacade
 * it was built with; OrderFacade registers one with the current driver when it is constructed.
 */
package com.meituan.qcs.route.module.order.going.impl;

import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Clears both the ongoing and the pre order when the user logs out.
 */
public final class LogoutOrderCleaner implements LoginStateListener {

    /**
     * The facade whose on-going and pre slots are cleared on logout.
     */
    public final OrderFacade orderFacade;

    public static ChangeQuickRedirect quickRedirect;

    public LogoutOrderCleaner(OrderFacade orderFacade) {
        this.orderFacade = orderFacade;
    }

    @Override
    public final void onLogin() {
    }

    @Override
    public final void onLogout() {
        // When PatchProxy reports support for this method, the call is dispatched through it and
        // neither slot is cleared here.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "1da9811c4a868a0e82e73fd724854242", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "1da9811c4a868a0e82e73fd724854242");
        } else {
            // Each clear destroys the held order and notifies that type's listeners before nulling
            // the slot.
            orderFacade.clear(OrderType.TYPE_ON_GOING);
            orderFacade.clear(OrderType.TYPE_PRE);
        }
    }

    @Override
    public final void onLogCancel() {
    }

    @Override
    public final void onLogUpdate() {
    }
}
