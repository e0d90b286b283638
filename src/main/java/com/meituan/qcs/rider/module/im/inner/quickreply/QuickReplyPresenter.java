/*
 * Presenter for the quick-reply card: it sends replies through ImManager's chat service and runs a
 * short countdown that clears the view's input when it finishes. onCardHidden starts the
 * countdown; sendReply, onCardShown, onReplyClicked, unbindView and onDetachView stop it, all
 * through cancelCountdown. The view comes from the constructor and is set to null by unbindView or
 * onDetachView, after which the methods that check for it leave the view alone.
 */
package com.meituan.qcs.rider.module.im.inner.quickreply;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.im.inner.impl.ImManager;
import com.meituan.qcs.r.module.im.inner.model.ImSessionInfo;
import com.meituan.qcs.r.module.im.inner.utils.IMUtils;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class QuickReplyPresenter implements QuickReplyContract.Presenter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number of ticks taken. Because interval starts with no delay, ticks arrive at 0, 1, 2, 3 and
     * 4 seconds, so completion comes about 4 seconds after the start.
     */
    private static final int COUNTDOWN_SECONDS = 5;

    QuickReplyContract.View2 view;
    /**
     * Holds only the latest countdown; onCardHidden cancels before subscribing, so at most one
     * runs at a time.
     */
    private Subscription countdownSubscription;

    public QuickReplyPresenter(QuickReplyContract.View2 view2) {
        if (PatchProxy.isSupport(new Object[]{view2}, this, changeQuickRedirect, false, "0e6394053c7fac89587458edb5cf911e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view2}, this, changeQuickRedirect, false, "0e6394053c7fac89587458edb5cf911e");
        } else {
            view = view2;
        }
    }

    @Override
    public final void sendReply(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "e083e6924ff0d4584bb7ef6b5c01f72d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "e083e6924ff0d4584bb7ef6b5c01f72d");
            return;
        }
        ImManager.getInstance().chatService.sendQuickReply(text);
        if (view != null) {
            view.showEmptyState();
            cancelCountdown();
        }
    }

    public final void bindView(QuickReplyContract.View2 view2) {
    }

    /**
     * Cancelling before clearing view matters because the subscriber reads the presenter's view
     * field when it completes; stopping it first keeps that callback from arriving after the view
     * is gone.
     */
    public final void unbindView(QuickReplyContract.View2 view2) {
        if (PatchProxy.isSupport(new Object[]{view2}, this, changeQuickRedirect, false, "4d730edfe23daeaf3b1d81a32a730ee7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view2}, this, changeQuickRedirect, false, "4d730edfe23daeaf3b1d81a32a730ee7");
            return;
        }
        cancelCountdown();
        this.view = null;
    }

    @Override
    public final void onCardShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "511675fee6dc77a0c6cca1064c30fe43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "511675fee6dc77a0c6cca1064c30fe43");
        } else if (view != null) {
            view.hideCard();
            cancelCountdown();
        }
    }

    @Override
    public final void onCardHidden() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff9eb7915805e1c42934345c06f1bdbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff9eb7915805e1c42934345c06f1bdbd");
        } else if (view == null) {
        } else {
            // Cancelling first makes a repeated hide restart the full count instead of running two
            // countdowns at once.
            cancelCountdown();
            // One tick per second, limited to COUNTDOWN_SECONDS ticks; the view is notified when it ends
            Observable<Long> observable = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(COUNTDOWN_SECONDS).observeOn(AndroidSchedulers.mainThread());
            // observeOn delivers onCompleted and onError on the Android main thread, so clearInput
            // runs there; an error is treated like completion.
            countdownSubscription = observable.subscribe(new Subscriber<Long>() {
                public static ChangeQuickRedirect changeQuickRedirect2;

                @Override
                public final void onCompleted() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "7219562b62ce7abcdcd9db7fde2cb151", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "7219562b62ce7abcdcd9db7fde2cb151");
                    } else {
                        view.clearInput();
                    }
                }

                @Override
                public final void onError(Throwable e) {
                    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect2, false, "bd814bc126ad397dd5dcd740e5450341", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect2, false, "bd814bc126ad397dd5dcd740e5450341");
                    } else {
                        view.clearInput();
                    }
                }

                @Override
                public final void onNext(Long aLong) {
                }
            });
        }
    }

    public final void cancelCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d85635d3a90cf6e9f0c1079dc90e8cb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d85635d3a90cf6e9f0c1079dc90e8cb5");
            return;
        }
        // Skips the call when no countdown was ever started or it already finished or was
        // cancelled.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }

    @Override
    public final void onReplyClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a48e9f939c2831d5009fad7b8fd2e7ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a48e9f939c2831d5009fad7b8fd2e7ab");
            return;
        }
        // Order id, status and session config are read at click time; the countdown is cancelled
        // first so it cannot clear the input after the message is shown.
        String orderId = GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING);
        int orderStatus = GoingOrderManager.getInstance().getStatus(OrderType.TYPE_ON_GOING);
        ImSessionInfo imSessionInfo = ImManager.getInstance().chatService.getConfig();
        cancelCountdown();
        view.showMessage(imSessionInfo, IMUtils.getSessionTipRes(), orderId, orderStatus);
    }

    @Override
    public final void onAttachView(BaseView baseView) {
    }

    @Override
    public final void onDetachView(BaseView baseView) {
        if (PatchProxy.isSupport(new Object[]{baseView}, this, changeQuickRedirect, false, "4d730edfe23daeaf3b1d81a32a730ee7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseView}, this, changeQuickRedirect, false, "4d730edfe23daeaf3b1d81a32a730ee7");
            return;
        }
        cancelCountdown();
        view = null;
    }
}
