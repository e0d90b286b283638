/*
 * Chooses the pop text from the driver rest controller's active flag. When the flag is set, the
 * view shows the abnormal state; otherwise it shows the work string. Either way the float window
 * is shown and true is returned.
 */
package com.meituan.qcs.r.android.module.floatwindow.qcs.intercept;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.android.module.floatwindow.R;
import com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowController;
import com.meituan.qcs.r.android.module.floatwindow.qcs.PopView;
import com.meituan.qcs.r.driverrest.DriverRestController;

/**
 * 司机休息模式
 */

public final class DriverRestPopProcessor implements PopInterceptor {

    @Override
    public final boolean intercept(@NonNull Context context, @NonNull FloatWindowController floatWindow, @NonNull
            PopView popView) {
        // The active field is read at each call, so the text follows the rest mode at the moment
        // the window pops.
        if (DriverRestController.getInstance().active) {
            // 显示未正常状态
            popView.showUnnormal();
        } else {
            // 显示正常状态
            popView.setNormal(context.getResources().getString(R.string.qcs_pop_work));
        }
        // 取消悬浮窗
        floatWindow.show(context);
        return true;
    }
}
