/*
 * Runs a chain of PopInterceptor instances against the float window controller, pop view and
 * context captured at construction. process() walks the list in registration order and stops at
 * the first processor that reports it intercepted. The chain only runs while ActivityTracker
 * reports the app in the background, and any exception is logged instead of propagating.
 */
package com.meituan.qcs.r.android.module.floatwindow.qcs.intercept;

import android.content.Context;

import com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowController;
import com.meituan.qcs.r.android.module.floatwindow.qcs.PopView;
import com.meituan.qcs.r.android.module.floatwindow.qcs.PopupLog;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗责任链管理，注册相应的拦截方法
 */

public final class PopProcessorManager {

    /**
     * Activity的上下文
     */
    private Context context;

    /**
     * FloatWindowController
     */
    private FloatWindowController floatWindow;

    /**
     * PopView
     */
    private PopView popStatusView;

    /**
     * 注册点击后的处理类, 便于管理
     */
    private List<PopInterceptor> processors = new ArrayList<>();

    /**
     * 弹窗责任链管理
     *
     * @param floatWindow    FloatWindowController
     * @param popStatusView  PopView
     * @param context        Context
     */
    public PopProcessorManager(FloatWindowController floatWindow, PopView popStatusView, Context
            context) {
        this.context = context;
        this.popStatusView = popStatusView;
        this.floatWindow = floatWindow;
        addDefaultProcessors();
    }

    /**
     * Registration order is the priority: account status is checked first, then an on-going order,
     * then the online state, then rest mode, with the default last.
     */
    private void addDefaultProcessors() {
        processors.add(new AccountStatusPopProcessor());
        processors.add(new OrderPopProcessor());
        processors.add(new RestPopProcessor());
        processors.add(new DriverRestPopProcessor());
        processors.add(new DefaultPopProcessor());
    }

    /**
     * 开始拦截
     */
    public final void process() {
        try {
            // app在后台的时候才进行处理
            if (ActivityTracker.getInstance().background) {
                // An exception thrown by any processor ends the whole walk, so later processors do
                // not run for that call.
                for (PopInterceptor processor : processors) {
                    // 处理器不为空并且已拦截
                    if (processor != null && processor.intercept(context, floatWindow, popStatusView)) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            PopupLog.error("QcsPopProcessorManager", "error:" + e.getMessage());
        }
    }
}
