/*
 * Contract for opening the assign-order page, which receives orders whose dispatchType matches
 * ASSIGN_TYPE; implementations also build the entry intent and the return intent.
 */
package com.meituan.qcs.r.neworder.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;

public interface IAssignOrderRouter {
    String ASSIGN_TYPE = "ASSIGN";

    @NonNull
    Intent buildIntent(Context context, final AcceptableOrder ord, boolean isReady);

    Intent buildReturnIntent(Context context, final AcceptableOrder ord);

    void route(Context context, final AcceptableOrder ord);
}
