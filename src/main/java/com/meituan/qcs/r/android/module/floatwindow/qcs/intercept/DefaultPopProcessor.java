/*
 * Final fallback in the pop interceptor chain: it marks the pop view as not normal, shows the
 * float window, and returns true no matter what, so the chain always ends here.
 */
package com.meituan.qcs.r.android.module.floatwindow.qcs.intercept;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowController;
import com.meituan.qcs.r.android.module.floatwindow.qcs.PopView;

/**
 * 默认处理：显示未正常状态并取消悬浮窗
 */

public final class DefaultPopProcessor implements PopInterceptor {

    private static final String TAG = "QcsDefaultPopProcessor";

    @Override
    public final boolean intercept(@NonNull Context context, @NonNull FloatWindowController floatWindow, @NonNull
            PopView popView) {
        // 显示未正常状态
        popView.showUnnormal();
        // 取消悬浮窗
        floatWindow.show(context);
        return true;
    }
}
