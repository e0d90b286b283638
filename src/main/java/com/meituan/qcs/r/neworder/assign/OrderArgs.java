/*
 * Argument holder for the assign-order contract that wraps one AcceptableOrder, set at
 * construction and never exposed by a getter.
 */
package com.meituan.qcs.r.neworder.assign;

import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.robust.ChangeQuickRedirect;

public final class OrderArgs implements AssignOrderContract.AssignOrderArgs {
    public static ChangeQuickRedirect redirect;

    private AcceptableOrder order;

    public OrderArgs(AcceptableOrder order) {
        this.order = order;
    }

}
