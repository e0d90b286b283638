/*
 * A map-menu item that shows or hides itself and sets its view's selected flag from a stream of
 * integer states supplied by naviCore.observeSpeedLimit(). bind stores the view and hooks its
 * click listener, onAttached starts the subscription, and onDetached ends it. Each received value
 * updates the elevated flag and the selection, and refreshVisibility then shows the view only
 * while both enabled and elevated are true, notifying listeners on changes. A click runs execute()
 * and reports to lbsReporter.
 */
package com.meituan.qcs.r.navigation.componentview.menu.command;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.map.menu.api.AbstractMenuItem;
import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.qcs.r.module.map.menu.api.MenuViewType;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.qcs.r.navigation.core.lbsreport.LbsReportListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public final class ElevatedCommand extends AbstractMenuItem {
    private static final String TAG = "ElevatedCommand";
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Last integer received from the stream, 0 until the first value arrives; setVisible reads it
     * to reapply the selected flag without waiting for a new value.
     */
    AtomicInteger elevatedState;
    /**
     * True after a value of 1 or 2 and false after 0; any other value leaves it as it was. It is
     * one of the two inputs to visibility.
     */
    boolean elevated;
    @NonNull
    Navigator navi;
    /**
     * 高架状态的订阅关系
     */
    private Subscription subscription;
    /**
     * Set only by setVisible and starts true; the view is visible only when this and elevated are
     * both true.
     */
    private boolean enabled;
    @Nullable
    LbsReportListener lbsReporter;
    @NonNull
    private NaviAide naviCore;

    public ElevatedCommand(int id, @NonNull Navigator navi, @NonNull NaviAide naviCore,
                           @Nullable LbsReportListener lbsReportListener) {
        super(7);
        // When PatchProxy.isSupport returns true, the call is passed to accessDispatch with the
        // same arguments and the rest of the body is skipped; each method here except the two
        // empty callbacks starts with this guard.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(7), navi, naviCore, lbsReportListener}, this, changeRedirect, false, "7e16407d5340ee19aecf7a61cebd16d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(7), navi, naviCore, lbsReportListener}, this, changeRedirect, false, "7e16407d5340ee19aecf7a61cebd16d9");
            return;
        }
        elevatedState = new AtomicInteger();
        this.elevated = false;
        this.enabled = true;
        this.navi = navi;
        this.naviCore = naviCore;
        this.lbsReporter = lbsReportListener;
    }

    /**
     * 订阅高架状态的变化
     */
    @Override
    public final void onAttached() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "597bbfc06f0e2feb63d58cf490d56579", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "597bbfc06f0e2feb63d58cf490d56579");
            return;
        }
        super.onAttached();
        // Ends any earlier subscription first, so attaching twice does not leave two subscribers
        // changing the same view.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        Observable<Integer> elevatedStates = this.naviCore.observeSpeedLimit();
        this.subscription = elevatedStates.subscribe(new Subscriber<Integer>() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void onNext(Integer num) {
                if (PatchProxy.isSupport(new Object[]{num}, this, changeRedirect, false, "fc56e5cb428cd3a5417e982cac7ff781", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{num}, this, changeRedirect, false, "fc56e5cb428cd3a5417e982cac7ff781");
                    return;
                }
                Logger.trace(ElevatedCommand.TAG, "reportElevatedShow next ===== " + num);
                // Read before the selection below is changed, so refreshVisibility can tell
                // whether the checked state flipped. For example, if the view is unselected and 2
                // arrives, wasChecked is false and isChecked() becomes true, so listeners are
                // notified if the item is visible.
                boolean wasChecked = ElevatedCommand.this.isChecked();
                // 0 marks the item hidden, 1 shows it unselected and 2 shows it selected; the
                // selection is touched only when a view is bound.
                switch (num) {
                    case 0:
                        ElevatedCommand.this.elevated = false;
                        break;
                    case 1:
                        ElevatedCommand.this.elevated = true;
                        if (ElevatedCommand.this.menuView != null && ElevatedCommand.this.menuView.getView() != null) {
                            ElevatedCommand.this.menuView.getView().setSelected(false);
                            break;
                        }
                        break;
                    case 2:
                        ElevatedCommand.this.elevated = true;
                        if (ElevatedCommand.this.menuView != null && ElevatedCommand.this.menuView.getView() != null) {
                            ElevatedCommand.this.menuView.getView().setSelected(true);
                            break;
                        }
                        break;
                    default:
                        break;
                }
                ElevatedCommand.this.refreshVisibility(wasChecked);
                // Stored after the refresh, including values outside 0 to 2. setVisible leaves the
                // selection alone for such values.
                ElevatedCommand.this.elevatedState.set(num.intValue());
            }

            // Completion and errors are ignored, so the item keeps its last state until onAttached
            // subscribes again.
            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable th) {
            }
        });
    }

    @Override
    public final void bind(@Nullable MenuView menuView, @NonNull MenuViewType menuViewType) {
        if (PatchProxy.isSupport(new Object[]{menuView, menuViewType}, this, changeRedirect, false, "a966276f44760f166e8212db11c2a970", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{menuView, menuViewType}, this, changeRedirect, false, "a966276f44760f166e8212db11c2a970");
            return;
        }
        super.bind(menuView, menuViewType);
        // The click listener is set only when a view exists, though super.bind still receives a
        // null view.
        if (menuView != null && menuView.getView() != null) {
            menuView.getView().setOnClickListener(ElevatedClickListener.create(this));
        }
    }

    public final void onToggleClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "5d80f89a98adf4b0cc1a75171b8f631d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "5d80f89a98adf4b0cc1a75171b8f631d");
        } else {
            toggleElevated();
        }
    }

    private void toggleElevated() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "b14b5214d90ce575e29cda7d954967a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "b14b5214d90ce575e29cda7d954967a7");
            return;
        }
        // execute() runs before the log line, so the logged isChecked() value is the state after
        // execute() has run.
        execute();
        Logger.trace(TAG, "toggle elevated:" + isChecked());
        if (this.lbsReporter != null) {
            this.lbsReporter.onBridgeRoad();
        }
        this.navi.isGpsReady();
    }

    @Override
    public final void setVisible(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "aea1fc0e2f884c77a1c60f7030dd228a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "aea1fc0e2f884c77a1c60f7030dd228a");
            return;
        }
        // Recorded even when no view is bound, so the next refreshVisibility from the stream uses
        // it.
        this.enabled = enabled;
        if (this.menuView != null && this.menuView.getView() != null) {
            // Captured before the selection is reapplied so refreshVisibility can detect a flip.
            boolean isChecked = isChecked();
            // Reapplies the selection for the last stored state; for 0 or no value yet, the
            // selection is left unchanged.
            switch (this.elevatedState.get()) {
                case 1:
                    this.menuView.getView().setSelected(false);
                    break;
                case 2:
                    this.menuView.getView().setSelected(true);
                    break;
                default:
                    break;
            }
            refreshVisibility(isChecked);
        }
    }

    /**
     * Sets the view VISIBLE when enabled and elevated are both true, otherwise GONE, and does
     * nothing without a bound view. Listeners are notified when visibility differs from
     * isVisible(), or when the item stays visible but the checked state differs from wasChecked.
     * For example, enabled true, elevated true and previously hidden gives VISIBLE and
     * notifyStateChanged(true, isChecked()).
     */
    final void refreshVisibility(boolean wasChecked) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(wasChecked ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "d6eb68a1628ab95cc06b1c85b5b674d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(wasChecked ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "d6eb68a1628ab95cc06b1c85b5b674d3");
            return;
        }
        if (this.menuView != null && this.menuView.getView() != null) {
            boolean visible = this.enabled && this.elevated;
            // Computed before setVisibility is called below, so the comparison uses isVisible() as
            // it was before this refresh.
            boolean visibilityChanged = visible != isVisible();
            if (visible) {
                this.menuView.getView().setVisibility(View.VISIBLE);
            } else {
                this.menuView.getView().setVisibility(View.GONE);
            }
            if (visibilityChanged || (visible && wasChecked != isChecked())) {
                notifyStateChanged(visible, isChecked());
            }
        }
    }

    @Override
    public final void onDetached() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "9789acfe2105c742db8f6416a1faaa9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "9789acfe2105c742db8f6416a1faaa9d");
            return;
        }
        super.onDetached();
        // Cleared to null after unsubscribing, while onAttached only unsubscribes and then
        // replaces the reference.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
            this.subscription = null;
        }
    }

    @Override
    public final boolean isChecked() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "6f06bb8794e856cd895bffcc0bba0075", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "6f06bb8794e856cd895bffcc0bba0075")).booleanValue();
        }
        // The checked state is held only in the view's selected flag; with no bound view it is
        // always false.
        return this.menuView != null && this.menuView.getView() != null && this.menuView.getView().isSelected();
    }
}
