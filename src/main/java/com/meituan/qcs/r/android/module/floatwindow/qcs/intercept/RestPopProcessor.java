/*
 * Treats a driver who is not online as resting. intercept reads the online flag from the driver
 * manager. When the driver is offline, showRestStatus puts the rest string into the pop view and
 * shows the float window. The method returns that same flag, so an online driver passes to later
 * interceptors with nothing shown.
 */
package com.meituan.qcs.r.android.module.floatwindow.qcs.intercept;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.android.module.floatwindow.R;
import com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowController;
import com.meituan.qcs.r.android.module.floatwindow.qcs.PopView;
import com.meituan.qcs.driver.user.DriverManagerImpl;

/**
 * 司机休息状态
 */

public final class RestPopProcessor implements PopInterceptor {

    @Override
    public final boolean intercept(@NonNull Context context, @NonNull FloatWindowController floatWindow, @NonNull
            PopView popView) {
        boolean isRestState = !DriverManagerImpl.getInstance().getDriver().isOnline();
        if (isRestState) {
            showRestStatus(context, popView, floatWindow);
        }
        return isRestState;
    }

    /**
     * 显示休息状态
     *
     * @param context     Activity的上下文
     * @param popView     PopView
     * @param floatWindow FloatWindowController
     */
    private void showRestStatus(Context context, PopView popView, FloatWindowController floatWindow) {
        Resources resources = context.getResources();
        // Rest uses setNormal with text rather than showUnnormal, so resting is shown as a normal
        // state.
        popView.setNormal(resources.getString(R.string.qcs_pop_rest));
        floatWindow.show(context);
    }
}
