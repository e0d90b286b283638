/*
 * Polls two flags on the Android main thread and asks a QuickReplyFragmentControl to hide the
 * quick-reply card whenever both visible and active are true. Callers set the flags with
 * setVisible and setActive, call startTimer to begin polling and stopTimer to cancel it, which
 * also clears both flags. An error in the tick stream hides the card as well. Each method with a
 * PatchProxy check first lets PatchProxy take over the call through changeQuickRedirect and skips
 * its own body when it does.
 */
package com.meituan.qcs.rider.module.im.inner.quickreply;

import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class AutoHideFragmentTimer {

    /**
     * When PatchProxy.isSupport accepts this redirect, accessDispatch handles the call and the
     * method returns without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "AutoHideFragmentTimer";
    /**
     * Receives hideQuickReply on each hide; hideControl skips the call when this is null.
     */
    private QuickReplyFragmentControl control;
    /**
     * Holds the latest subscription; startTimer overwrites it, so stopTimer cancels only the most
     * recent one.
     */
    private Subscription timerSubscription;

    /**
     * Both flags must be true at a tick for a hide; same-package code can also write them
     * directly.
     */
    boolean active;
    boolean visible;

    public AutoHideFragmentTimer(QuickReplyFragmentControl control) {
        if (PatchProxy.isSupport(new Object[]{control}, this, changeQuickRedirect, false, "d4f32dfb1b02dc01eb2961d2aa2cbb33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{control}, this, changeQuickRedirect, false, "d4f32dfb1b02dc01eb2961d2aa2cbb33");
            return;
        }
        this.control = control;
    }

    /**
     * 开启自动隐藏快捷回复卡片的计时器
     */
    public final void startTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9b6d1bff805ebdeef58c5a5fdbe5d1a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9b6d1bff805ebdeef58c5a5fdbe5d1a9");
            return;
        }
        // 每 300ms 在主线程检查一次，可见且活跃时隐藏卡片
        Observable<Long> timer = Observable.interval(0, 300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());

        timerSubscription = timer.subscribe(new Subscriber<Long>() {

            ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Under the Rx contract no further ticks follow an error, so the card is hidden
                // once as a fallback.
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "851fbe49b1a254c6aec2eb1a9af9309a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "851fbe49b1a254c6aec2eb1a9af9309a");
                    return;
                }
                Logger.trace(TAG, "auto timer error,hide fragment");
                hideControl();
            }

            @Override
            public void onNext(Long aLong) {
                if (PatchProxy.isSupport(new Object[]{aLong}, this, changeQuickRedirect, false, "501f1611bac5038d74eb68186b1ebabf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aLong}, this, changeQuickRedirect, false, "501f1611bac5038d74eb68186b1ebabf");
                    return;
                }
                // The flags are not cleared here, so while both stay true hideControl repeats on
                // every tick.
                if (AutoHideFragmentTimer.this.visible && AutoHideFragmentTimer.this.active) {
                    Logger.trace(TAG, "auto hide fragment");
                    hideControl();
                }
            }
        });
    }

    /**
     * 停止自动隐藏快捷回复计时器
     */
    public final void stopTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a8131fb6dfea6cdb159585b7576159c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a8131fb6dfea6cdb159585b7576159c0");
            return;
        }
        // Skipped when startTimer never ran or the subscription has already ended.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        // Clearing both flags means a later startTimer does not hide anything until both setters
        // are called with true again.
        visible = false;
        active = false;
    }

    /**
     * 更新卡片的可见性
     *
     * @param visible 是否可见控制字段
     */
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * 设置活跃状态
     *
     * @param active 是否在活跃控制字段
     */
    public final void setActive(boolean active) {
        this.active = active;
    }

    /**
     * 隐藏卡片
     */
    private void hideControl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7cc19e8fd939a5dda1676ce78b98f769", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7cc19e8fd939a5dda1676ce78b98f769");
            return;
        }
        if (control != null) {
            control.hideQuickReply();
        }
    }
}
