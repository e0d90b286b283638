/*
 * Declares two ways to reach the page for an order: show it at once, or get a non-null Intent that
 * opens it.
 */
package com.meituan.qcs.r.android.module.sos.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

public interface ISosRouter {
    void showSos(@NonNull Context context, String orderId, String naviProvider);

    @NonNull
    Intent getSosIntent(@NonNull Context context, @NonNull String orderId, String naviProvider);
}
