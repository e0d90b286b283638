/*
 * Builds one floating popup window on Android 8.0 and later and connects it to app events. init
 * creates the view and assembles the window through a builder that sets an enable check, click
 * handling and edge-snapping drag. It then hands the window and view to a PopProcessorManager.
 * Login, foreground-switch and activity-lifecycle events are wired to the window or that manager,
 * and work-status and ongoing-order events each call process() on the manager. Callers get the
 * shared instance from getInstance and must call init before any of these events can reach the
 * window.
 */
package com.meituan.qcs.r.android.module.floatwindow.qcs;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.r.android.module.floatwindow.base.drag.EdgeSnapDragListener;
import com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowPopup;
import com.meituan.qcs.r.android.module.floatwindow.qcs.impl.FloatWindowEnableChecker;
import com.meituan.qcs.r.android.module.floatwindow.qcs.impl.ForegroundSwitchListener;
import com.meituan.qcs.r.android.module.floatwindow.qcs.impl.PopClickListener;
import com.meituan.qcs.r.android.module.floatwindow.qcs.impl.PopLifeCycleCallbacks;
import com.meituan.qcs.r.android.module.floatwindow.qcs.impl.PopLoginEventListener;
import com.meituan.qcs.r.android.module.floatwindow.qcs.intercept.PopProcessorManager;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.WorkStatusListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * One instance for the whole process. Every field stays null until init runs on a supported SDK,
 * so getPopView and the static accessor can return null.
 */
public class PopupController {
    private static PopupController instance;
    /**
     * Each method checks this first. When PatchProxy reports a replacement for the call, the
     * replacement runs and the method's own body is skipped.
     */
    public static ChangeQuickRedirect redirect;
    private PopProcessorManager interceptor;
    /**
     * The caller-supplied gate stored by init; this class only reads it back through getPopView.
     */
    public PopupGate popView;
    private FloatWindowPopup popupWindow;
    private PopView view;

    /**
     * Lets the caller decide whether the popup may be hidden or shown. This class stores the gate
     * but never calls either method itself.
     */
    public interface PopupGate {
        boolean canHide();

        boolean canShow();
    }

    /**
     * The anonymous listeners in init use this to reach the manager. It returns null before init
     * sets the manager, and stays null when init returns early on an old SDK.
     */
    public static PopProcessorManager getInterceptor(PopupController popupController) {
        return popupController.interceptor;
    }

    public static PopupController getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e6049495db90f3870976f9ee3b622416", 4611686018427387904L)) {
            return (PopupController) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e6049495db90f3870976f9ee3b622416");
        }
        // The unsynchronized test skips the lock once the instance exists. The second test inside
        // the lock stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (PopupController.class) {
                if (instance == null) {
                    instance = new PopupController();
                }
            }
        }
        return instance;
    }

    public final PopupGate getPopView() {
        return this.popView;
    }

    public final void init(@NonNull Context context, @NonNull PopupGate popupGate) {
        Object[] objArr = {context, popupGate};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "43d1f423410049325c9eae905ac42ed0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "43d1f423410049325c9eae905ac42ed0");
            return;
        }
        try {
            // Below API 26, init returns at once and leaves every field null, so no window is
            // built and no listener is registered.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }
            this.popView = popupGate;
            // The view and window take the application context, which lives as long as the process
            // rather than as long as any one Activity.
            this.view = new QcsPopView(context.getApplicationContext());
            FloatWindowPopup.Builder builder = new FloatWindowPopup.Builder();
            builder.condition = new FloatWindowEnableChecker();
            builder.view = this.view.getView();
            builder.clickListener = new PopClickListener(context);
            builder.dragListener = new EdgeSnapDragListener();
            builder.listener = new FloatWindowPopup.VisibilityListener() {
                public static ChangeQuickRedirect redirect;

                @Override
                public final void onShown() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = redirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99f488cc73cd582de4ae0e5e703ead07", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99f488cc73cd582de4ae0e5e703ead07");
                    } else {
                        // Each time the window is shown, a view event with fixed ids is sent
                        // against the current top Activity.
                        PageStatistics.sendModelView(ActivityTracker.getInstance().getTopActivity(), "b_qcs_c8uiqor2_mv", "c_qcs_v09obexb");
                    }
                }

                @Override
                public final void onHidden() {
                }
            };
            // All builder fields are set before build, which creates the window under the name
            // "Qcs".
            this.popupWindow = builder.build(context.getApplicationContext(), "Qcs");
            // The manager receives the window, the view and the caller's context. It must exist
            // before the listeners below: the foreground listener takes it directly, and the
            // work-status and order callbacks call process() on it.
            this.interceptor = new PopProcessorManager(this.popupWindow, this.view, context);
            // Login state changes go straight to the window, not through the manager.
            DriverManagerImpl.getInstance().getDriver().addLoginStateListener(new PopLoginEventListener(this.popupWindow));
            ActivityTracker.getInstance().addListener(new ForegroundSwitchListener(this.popupWindow, this.interceptor));
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new PopLifeCycleCallbacks(this.popupWindow));
            DriverManagerImpl.getInstance().getDriver().addWorkStatusListener(new WorkStatusListener() {
                public static ChangeQuickRedirect redirect;

                @Override
                public final void onWorkStatusChanged(boolean isWorking) {
                    // The boolean is boxed as a Byte, 1 for working and 0 otherwise, to fill the
                    // argument array passed to PatchProxy.
                    Object[] objArr = {Byte.valueOf(isWorking ? (byte) 1 : 0)};
                    ChangeQuickRedirect changeQuickRedirect = redirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "12d8fca0c42dedee363bffb82cb7eb01", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "12d8fca0c42dedee363bffb82cb7eb01");
                    } else if (PopupController.getInterceptor(PopupController.this) != null) {
                        PopupController.getInterceptor(PopupController.this).process();
                    }
                }
            });
            // The added, state-changed and removed callbacks each call process() on the manager.
            // The callback object is registered with TYPE_ON_GOING as its order type.
            GoingOrderManager.getInstance().addCallback(new GoingOrderManager.Callback2() {
                public static ChangeQuickRedirect redirect;

                @Override
                public final void onOrderAdded(@NonNull GoingOrder goingOrder) {
                    Object[] objArr = {goingOrder};
                    ChangeQuickRedirect changeQuickRedirect = redirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "def8626dea29b31b16567a145821c628", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "def8626dea29b31b16567a145821c628");
                    } else if (PopupController.getInterceptor(PopupController.this) != null) {
                        PopupController.getInterceptor(PopupController.this).process();
                    }
                }

                @Override
                public final void onStateChanged(@NonNull GoingOrder goingOrder) {
                    Object[] objArr = {goingOrder};
                    ChangeQuickRedirect changeQuickRedirect = redirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4405c761a8d658ec124659a49a50c626", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4405c761a8d658ec124659a49a50c626");
                    } else if (PopupController.getInterceptor(PopupController.this) != null) {
                        PopupController.getInterceptor(PopupController.this).process();
                    }
                }

                @Override
                public final void onOrderRemoved(@NonNull GoingOrder goingOrder) {
                    Object[] objArr = {goingOrder};
                    ChangeQuickRedirect changeQuickRedirect = redirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1b9989d30bb2a26e68b2d9df10ab743f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1b9989d30bb2a26e68b2d9df10ab743f");
                    } else if (PopupController.getInterceptor(PopupController.this) != null) {
                        PopupController.getInterceptor(PopupController.this).process();
                    }
                }
            }, OrderType.TYPE_ON_GOING);
        } catch (Error e) {
            // Only Error is caught, so an Exception from any step reaches the caller. A failure
            // part-way through leaves the fields and listeners set before it in place. The message
            // is logged and also reported under the key popInit.
            PopupLog.error("QcsPopupWindowController", "init error:" + e.getMessage());
            GlobalSniffer.getInstance().report("qcs_r", "popInit", "error", e.getMessage());
        }
    }
}
