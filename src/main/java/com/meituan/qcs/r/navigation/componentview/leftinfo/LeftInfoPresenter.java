/*
 * Drives an InfoBarView from two NaviAide streams. bind subscribes to turn type and remaining
 * distance, and two small action classes feed each emission into onValueChanged and
 * onPositionChanged. Those handlers keep the latest non-negative numbers in value and position and
 * push both to the view through setSize, skipping the -1 that the error fallbacks emit.
 * unsubscribe clears every subscription that bind made. If the view is null, the numbers are still
 * tracked but nothing is drawn.
 */
package com.meituan.qcs.r.navigation.componentview.leftinfo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.r.navigation.componentview.view.InfoBarView;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class LeftInfoPresenter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Latest non-negative turn-type emission. It starts at 0, so setSize receives 0 here until the
     * first one arrives.
     */
    int value;
    /**
     * Latest non-negative remaining-distance emission, also 0 until set. For example, if a
     * distance of 350 arrives first, the view gets setSize(350, 0).
     */
    int position;

    @Nullable
    InfoBarView view;

    /**
     * Holds the subscriptions made by bind. unsubscribe calls clear, which cancels them but leaves
     * the container usable, so bind can be called again afterwards.
     */
    private CompositeSubscription subscriptions;

    public LeftInfoPresenter(@Nullable InfoBarView infoBarView) {
        if (PatchProxy.isSupport(new Object[]{infoBarView}, this, changeQuickRedirect, false, "05e0f8950f991ebe44fb2d4e8386955b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{infoBarView}, this, changeQuickRedirect, false, "05e0f8950f991ebe44fb2d4e8386955b");
            return;
        }
        subscriptions = new CompositeSubscription();
        this.view = infoBarView;
    }

    public final void bind(@NonNull NaviAide aide, CharSequence rightTitle) {
        if (PatchProxy.isSupport(new Object[]{aide, rightTitle}, this, changeQuickRedirect, false, "5c0d6173e6533529e1f7dad4e29d7aec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aide, rightTitle}, this, changeQuickRedirect, false, "5c0d6173e6533529e1f7dad4e29d7aec");
            return;
        }
        // A null or empty rightTitle means the title is not set here once; instead it comes from
        // setTitleRes on every distance update.
        final boolean showNotice = TextUtils.isEmpty(rightTitle);

        if (!showNotice && view != null) {
            view.setText(rightTitle);
        }

        // Turn-type values are routed to onValueChanged. On error, this stream is replaced by a
        // single -1 and ends.
        Subscription subscriptionIndex = aide.observeTurnType()
                .onErrorResumeNext(DefaultErrorFunc.getInstance())
                .subscribe(IndexUpdateAction.create(this));

        // Remaining-distance values go to onPositionChanged together with the showNotice flag
        // captured now, so a later bind with a different title needs its own action.
        Subscription subscription = aide.observeRemainDistance()
                .onErrorResumeNext(ErrorFallbackFunc.getInstance())
                .subscribe(ValueUpdateAction.create(this, showNotice));

        // Earlier subscriptions are never removed here, so calling bind twice without unsubscribe
        // leaves two pairs of live subscriptions updating the same view.
        subscriptions.add(subscriptionIndex);
        subscriptions.add(subscription);
    }

    // 返回-1的目的是不更新View视图
    public static Observable<Integer> fallbackError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, "cc67ea6debaa57316cbbb9adb3fb2bcc", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, "cc67ea6debaa57316cbbb9adb3fb2bcc");
        }
        return Observable.just(-1);
    }

    // 返回-1的目的是不更新View视图
    public static Observable<Integer> errorFallbackValue(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, "74b7d10a8f5d2ff34becc0ff097b78ee", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, "74b7d10a8f5d2ff34becc0ff097b78ee");
        }
        return Observable.just(-1);
    }

    /**
     * Example: with showNotice true and position 120, it stores 120, calls setSize(120, value) and
     * then setTitleRes(120), while -1 changes nothing. The Integer is unboxed by the comparison,
     * so a null emission throws NullPointerException.
     */
    public final void onPositionChanged(boolean showNotice, Integer position) {
        if (PatchProxy.isSupport(new Object[]{(byte) (showNotice ? 1 : 0), position}, this, changeQuickRedirect, false, "de07414ef619e116ea337cf0bedf145d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (showNotice ? 1 : 0), position}, this, changeQuickRedirect, false, "de07414ef619e116ea337cf0bedf145d");
            return;
        }
        if (position >= 0) {
            this.position = position;
            if (view != null) {
                view.setSize(position, value);
                if (showNotice) {
                    view.setTitleRes(position);
                }
            }
        }
    }

    /**
     * Counterpart of onPositionChanged for the turn-type stream, without the title update; a value
     * of -1 is skipped.
     */
    public final void onValueChanged(Integer value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "d41a1165ffb5911bf1d661a6f21b7fef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "d41a1165ffb5911bf1d661a6f21b7fef");
            return;
        }
        if (value >= 0) {
            this.value = value;
            if (view != null) {
                view.setSize(position, value);
            }
        }
    }

    /**
     * Cancels both stream subscriptions so that no further updates reach the view.
     */
    public final void unsubscribe() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dadf441c12a24c9de114fb0fe8a1e700", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dadf441c12a24c9de114fb0fe8a1e700");
            return;
        }
        subscriptions.clear();
    }
}
