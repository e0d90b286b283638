package com.meituan.qcs.r.android.module.floatwindow.qcs.intercept;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowController;
import com.meituan.qcs.r.android.module.floatwindow.qcs.PopView;

/**
 * 弹窗拦截器
 */
public interface PopInterceptor {

    /**
     * 执行拦截操作
     *
     * @param context     activity Context Activity的上下文
     * @param floatWindow FloatWindowController
     * @param popView     PopView
     * @return boolean 是否已拦截
     */
    boolean intercept(@NonNull Context context, @NonNull FloatWindowController floatWindow, @NonNull PopView
            popView);
}
