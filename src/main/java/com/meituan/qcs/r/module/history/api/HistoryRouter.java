/*
 * Declares navigation into the history module: two methods build Intents for the history list and
 * for one order's detail, and three start those screens directly or for a result.
 */
package com.meituan.qcs.r.module.history.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface HistoryRouter {
    Intent historyIntent(Context context);
    Intent orderDetailIntent(Context context, String orderId);
    void openHistory(Context context);
    void startHistoryForResult(Activity activity, int requestCode, String orderId);
    void openOrderDetail(Context context, String orderId);
}
