/*
 * Entry points for showing the cancel-order page, building an Intent for it and clearing the
 * cancel notice.
 */
package com.meituan.qcs.r.module.cancelorder.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ICancelOrderRouter {
    Intent createCancelIntent(Context context, String str);

    void clearCancelNotice();

    void showCancelPage(Activity activity, int i, String str);
}
