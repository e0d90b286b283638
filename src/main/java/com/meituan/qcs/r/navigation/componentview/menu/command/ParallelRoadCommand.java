/*
 * Keeps a menu button in step with a lane-count stream. onAttached subscribes to
 * NaviAide.observeLaneCount, and each value sets parallelEnabled and the view's selected flag.
 * refreshVisibility then shows the view only when both the external visible flag and
 * parallelEnabled are true. Clicks, wired up in bind, go through onMenuClicked to toggleSide. The
 * last stream value is kept in parallelRoadType so setVisible can reapply the selection, and
 * onDetached releases the subscription.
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

import java.util.concurrent.atomic.AtomicInteger;

import rx.Subscriber;
import rx.Subscription;

/**
 * 高架/辅路的命令.
 * <p>
 * 负责显示和隐藏高架/辅路菜单按钮.
 */
public final class ParallelRoadCommand extends AbstractMenuItem {

    private static final String TAG = "ParallelCommand";

    @NonNull
    Navigator navigator;
    @NonNull
    private NaviAide naviAide;
    @Nullable
    LbsReportListener lbsReportListener;

    private Subscription subscription;
    /**
     * Holds the last value from the lane-count stream, and setVisible reads it to restore the
     * selection; it starts at 0, which leaves the selection untouched there.
     */
    AtomicInteger parallelRoadType = new AtomicInteger();
    private boolean visible = true;

    /**
     * Values 1 and 2 from the stream set this, 0 clears it, and any other value leaves it as it
     * was. It starts false, so the button stays hidden until a 1 or 2 arrives.
     */
    boolean parallelEnabled = false;

    public ParallelRoadCommand(int identifier,
                               @NonNull Navigator navigator,
                               @NonNull NaviAide naviAide,
                               @Nullable LbsReportListener lbsReportListener) {
        // 菜单标识固定为 5, 不使用 identifier 参数
        super(5);
        this.navigator = navigator;
        this.naviAide = naviAide;
        this.lbsReportListener = lbsReportListener;
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Drops any earlier subscription, so a repeated attach does not leave two observers
        // driving the same view.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = naviAide.observeLaneCount().subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(final Throwable throwable) {
            }

            @Override
            public void onNext(final Integer roadType) {
                handleRoadType(roadType);
            }

            private void handleRoadType(final Integer roadType) {
                Logger.trace(TAG, "remind parallel road type: " + roadType);
                // Captured before the selection changes, so refreshVisibility can tell whether the
                // checked state flipped and a notification is due.
                final boolean isChecked = isChecked();
                switch (roadType) {
                    case 0: {
                        parallelEnabled = false;
                        break;
                    }
                    case 1: {
                        parallelEnabled = true;
                        if (menuView != null && menuView.getView() != null) {
                            menuView.getView().setSelected(true);
                        }
                        break;
                    }
                    case 2: {
                        parallelEnabled = true;
                        if (menuView != null && menuView.getView() != null) {
                            menuView.getView().setSelected(false);
                        }
                        break;
                    }
                    default:
                        break;
                }
                refreshVisibility(isChecked);
                // Stored even for unknown values; a later setVisible then falls into its default
                // case and leaves the selection as it is.
                parallelRoadType.set(roadType);
            }
        });
    }

    @Override
    public void bind(@Nullable MenuView menuView, @NonNull MenuViewType viewType) {
        super.bind(menuView, viewType);
        if (menuView != null && menuView.getView() != null) {
            // Each bind gives the view a fresh listener that sends clicks to onMenuClicked.
            menuView.getView().setOnClickListener(ParallelRoadClickListener.create(this));
        }
    }

    public void onMenuClicked(View v) {
        toggleSide();
    }

    @Override
    public boolean isChecked() {
        // Checked means the view's selected flag, and it is false when no view is bound.
        return menuView != null && menuView.getView() != null && menuView.getView().isSelected();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        final boolean isChecked = isChecked();
        // Reapplies the selection remembered from the stream, because the stream handler skips the
        // view when none was bound at that time.
        switch (parallelRoadType.get()) {
            case 1: {
                if (menuView != null && menuView.getView() != null) {
                    menuView.getView().setSelected(true);
                }
                break;
            }
            case 2: {
                if (menuView != null && menuView.getView() != null) {
                    menuView.getView().setSelected(false);
                }
                break;
            }
            default:
                break;
        }
        refreshVisibility(isChecked);
    }

    void refreshVisibility(final boolean isChecked) {
        // Without a bound view, nothing is shown, hidden or notified.
        if (menuView != null && menuView.getView() != null) {
            boolean isVisible = visible && parallelEnabled;
            boolean visibleChanged = isVisible != isVisible();
            if (isVisible) {
                menuView.getView().setVisibility(View.VISIBLE);
            } else {
                menuView.getView().setVisibility(View.GONE);
            }
            // Notifies when visibility changed, or when the item is visible and the checked state
            // differs from the value passed in. For example, with visibility unchanged and the
            // stream moving the selection from false (passed in) to true, it notifies with (true,
            // true).
            if (visibleChanged || (isVisible && isChecked != isChecked())) {
                this.notifyStateChanged(isVisible, isChecked());
            }
        }
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // Releases the lane-count subscription so no more updates reach the view after detaching.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void toggleSide() {
        execute();
        Logger.trace(TAG, "toggle to-side:" + isChecked());
        if (lbsReportListener != null) {
            lbsReportListener.onParallelRoad();
        }
        navigator.isRouteValid();
    }
}
