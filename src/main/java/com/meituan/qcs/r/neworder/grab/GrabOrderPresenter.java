/*
 * Drives the grab-order screen with RxJava timers and repository calls, and sends each result to
 * the attached GrabView on the Android main thread. showOrder stores the current AcceptableOrder,
 * which loadOrder, the error loggers and the recent-order cache read later. onDestroy runs a
 * two-phase seconds countdown, stopCountdown sends the grab request and cancels that countdown,
 * startCountdown runs a three-tick countdown, and rejectOrder polls order detail every second
 * until a final state arrives. Every subscription started here except the dispatch rejection in
 * loadOrder goes into one CompositeSubscription, and detaching unsubscribes it.
 */
package com.meituan.qcs.r.neworder.grab;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.bean.order.neworder.NewOrderResponse;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.neworder.NewOrderConfig;
import com.meituan.qcs.r.android.neworder.datasource.NewOrderRepository;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A view must be set through onAttachView or setView before any timer or request starts, because
 * every callback below calls it with no null check.
 */
public final class GrabOrderPresenter implements OrderGrabContract.GrabPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "GrabOrderPresenter";
    /**
     * Fallback length, in seconds, of the assign phase when the config is missing or gives zero or
     * less.
     */
    private static final int DEFAULT_GRAB_TIMEOUT = 15;
    /**
     * Set by onAttachView or setView, and read on the main thread by every callback.
     */
    OrderGrabContract.GrabView view;
    @NonNull
    OrderGrabContract.GrabDataSource repository;
    /**
     * Holds the countdowns, the grab request and the polling request so that one unsubscribe ends
     * them all.
     */
    private CompositeSubscription subscriptions;
    private static final int COUNTDOWN_SECONDS = 3;
    private static final int DEFAULT_DELAY = 1;
    /**
     * Holds only the two-phase countdown from onDestroy, so that stopCountdown and startCountdown
     * can cancel it alone.
     */
    private Subscription countdownSubscription;
    /**
     * May be null: loadOrder then does nothing, and the error loggers and the recent-order cache
     * skip it.
     */
    AcceptableOrder order;

    @Override
    public final void onAttachView(OrderGrabContract.GrabView baseView) {
        // The cast is unchecked and the argument is stored as it is, so a null argument leaves the
        // view null.
        this.view = (OrderGrabContract.GrabView) baseView;
    }

    @Override
    public final void onDetachView(OrderGrabContract.GrabView baseView) {
        // When PatchProxy reports support for this method, the call goes to accessDispatch and the
        // body below is skipped; most methods here open with this guard.
        if (PatchProxy.isSupport(new Object[]{(OrderGrabContract.GrabView) baseView}, this, changeQuickRedirect, false, "5b1548d079bce979fba781d5bf9e0b1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(OrderGrabContract.GrabView) baseView}, this, changeQuickRedirect, false, "5b1548d079bce979fba781d5bf9e0b1a");
            return;
        }
        // Once a CompositeSubscription is unsubscribed, RxJava unsubscribes anything added to it
        // later at once, so timers or requests started after a detach stop immediately.
        this.subscriptions.unsubscribe();
        this.subscriptions.clear();
    }

    public GrabOrderPresenter(@NonNull OrderGrabContract.GrabDataSource grabDataSource) {
        if (PatchProxy.isSupport(new Object[]{grabDataSource}, this, changeQuickRedirect, false, "61feb3501542dd31f9856dc9fcb6a378", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{grabDataSource}, this, changeQuickRedirect, false, "61feb3501542dd31f9856dc9fcb6a378");
            return;
        }
        this.repository = grabDataSource;
        // Built here and never replaced, so every method shares this single composite.
        this.subscriptions = new CompositeSubscription();
    }

    public final void setView(OrderGrabContract.GrabView grabView) {
        this.view = grabView;
    }

    @Override
    public final void onDestroy() {
        int grabTimeout;
        int assignTimeout = 0;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0feef2ced9e044df929eb332022f6c28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0feef2ced9e044df929eb332022f6c28");
            return;
        }
        // Without a config both timeouts count as 0; the steps below then give a grab phase of 0
        // seconds and an assign phase of 15.
        NewOrderConfig newOrderConfig = ServiceLocator.getDefaultService(NewOrderConfig.class);
        if (newOrderConfig == null) {
            grabTimeout = 0;
        } else {
            grabTimeout = newOrderConfig.getGrabTimeout();
        }
        // Only a negative value becomes 1, so a grab timeout of 0 skips the grab phase and every
        // tick goes to showCountdown.
        final int grabSeconds = grabTimeout < 0 ? 1 : grabTimeout;
        if (newOrderConfig != null) {
            assignTimeout = newOrderConfig.getAssignTimeout();
        }
        // An assign timeout of zero or less falls back to 15 seconds.
        final int assignSeconds = assignTimeout <= 0 ? DEFAULT_GRAB_TIMEOUT : assignTimeout;
        // Ticks first through the grab phase, then through the assign phase
        this.countdownSubscription = (Observable.interval(1L, 1L, TimeUnit.SECONDS).take(grabSeconds + assignSeconds + 1).observeOn(AndroidSchedulers.mainThread())).subscribe(new Subscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onError(Throwable th) {
            }

            @Override
            public final void onNext(Object obj) {
                // interval(1, 1) emits 0, 1, 2 and so on, one per second after a first wait of one
                // second, and take stops it after grabSeconds + assignSeconds + 1 ticks.
                Long elapsedSeconds = (Long) obj;
                if (PatchProxy.isSupport(new Object[]{elapsedSeconds}, this, changeQuickRedirect, false, "538af1809a26ade75ba6f896c76901d0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{elapsedSeconds}, this, changeQuickRedirect, false, "538af1809a26ade75ba6f896c76901d0");
                    return;
                }
                // With grabSeconds 5 and assignSeconds 10 there are 16 ticks: ticks 0 to 4 show
                // the order timeout as 5 down to 1, and ticks 5 to 15 show the countdown as 10 -
                // (tick - 5), that is 10 down to 0.
                if (elapsedSeconds.longValue() < grabSeconds) {
                    GrabOrderPresenter.this.view.showOrderTimeout(grabSeconds - elapsedSeconds.longValue());
                } else {
                    GrabOrderPresenter.this.view.showCountdown(assignSeconds - (elapsedSeconds.longValue() - grabSeconds));
                }
            }

            @Override
            public final void onCompleted() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dacb1488ccefda5ce97b1e3d5d7f6ab1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dacb1488ccefda5ce97b1e3d5d7f6ab1");
                } else {
                    // Runs only when the last tick has been taken; if stopCountdown or
                    // startCountdown cancel the timer first, finish is not called from here.
                    GrabOrderPresenter.this.view.finish();
                }
            }

            public final void onTick(Long elapsedSeconds) {
                if (PatchProxy.isSupport(new Object[]{elapsedSeconds}, this, changeQuickRedirect, false, "538af1809a26ade75ba6f896c76901d0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{elapsedSeconds}, this, changeQuickRedirect, false, "538af1809a26ade75ba6f896c76901d0");
                    return;
                }
                if (elapsedSeconds < grabSeconds) {
                    GrabOrderPresenter.this.view.showOrderTimeout(grabSeconds - elapsedSeconds.longValue());
                    return;
                }
                GrabOrderPresenter.this.view.showCountdown(assignSeconds - (elapsedSeconds.longValue() - grabSeconds));
            }
        });
        // Kept in the composite as well, so detaching cancels it even if stopCountdown never ran.
        this.subscriptions.add(this.countdownSubscription);
    }

    @Override
    public final void loadOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aaf88c7f66138715c3dc52e05cfe3d0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aaf88c7f66138715c3dc52e05cfe3d0f");
            return;
        }
        // A null order has nothing to report or reject, so the method returns before reading
        // acceptableOrder.orderId below.
        if (this.order == null) {
            return;
        }
        // The tap is reported before the id is recorded and before the rejection request is sent.
        GrabOrderTracker.getInstance().reportOrderTap(this.order.orderId);
        OrderGrabManager orderGrabManager = OrderGrabManager.getInstance();
        AcceptableOrder acceptableOrder = this.order;
        // This guard uses the redirect field of OrderGrabManager, and when it matches it returns
        // from loadOrder itself, which skips both the id list and the request.
        if (PatchProxy.isSupport(new Object[]{acceptableOrder}, orderGrabManager, OrderGrabManager.changeQuickRedirect, false, "a74b7ce48b9cf72973e2aedcba3d446b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{acceptableOrder}, orderGrabManager, OrderGrabManager.changeQuickRedirect, false, "a74b7ce48b9cf72973e2aedcba3d446b");
            return;
        }
        // The list is capped at 100 ids: when it already holds 100, the oldest is removed before
        // the new id is added, so its size stays at 100.
        if (orderGrabManager.grabbedOrderIds.size() >= 100) {
            orderGrabManager.grabbedOrderIds.removeFirst();
        }
        // After the id is recorded, rejectDispatchOrder runs on the io scheduler with an empty
        // callback, so its result is ignored; it is not added to subscriptions, so a detach does
        // not cancel it.
        orderGrabManager.grabbedOrderIds.add(acceptableOrder.orderId);
        (NewOrderRepository.getInstance().rejectDispatchOrder(acceptableOrder.orderId, acceptableOrder.dispatchId).subscribeOn(Schedulers.io())).subscribe(ApiCallback.empty());
    }

    @Override
    public final void stopCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5fbc1400971713bacfffd3cde501ea55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5fbc1400971713bacfffd3cde501ea55");
            return;
        }
        // The location is read once, when the grab is sent; later updates do not reach this
        // request.
        QcsLocation location = LocationStore.getInstance().getLocation();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // view may be used.
        Subscription grabSubscription = (this.repository.grabOrder(latitude, longitude).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new ApiCallback<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object obj) {
            }

            @Override
            public final void onApiError(@NonNull ApiException apiException) {
                if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "cdd39cc910107765a437d493192f64fe", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "cdd39cc910107765a437d493192f64fe");
                    return;
                }
                // The view shows every API error, but the error is logged only when an order is
                // held.
                GrabOrderPresenter.this.view.showError(apiException);
                if (GrabOrderPresenter.this.order != null) {
                    Logger.error(GrabOrderPresenter.TAG, "grab failed [" + GrabOrderPresenter.this.order.orderId + "]", apiException);
                }
            }
        });
        this.subscriptions.add(grabSubscription);
        // The countdown is cancelled only after the grab request has been subscribed. The field is
        // not cleared, and unsubscribing a subscription that is already unsubscribed has no
        // effect, so a second call is harmless.
        if (this.countdownSubscription != null) {
            this.countdownSubscription.unsubscribe();
        }
    }

    @Override
    public final void showOrder(@Nullable AcceptableOrder acceptableOrder) {
        // Only stores the order; nothing is loaded or shown until another method reads it.
        this.order = acceptableOrder;
    }

    @Override
    public final void rejectOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3940cc3616a51926dafe9fb97b3340a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3940cc3616a51926dafe9fb97b3340a");
            return;
        }
        // interval(0, 1) sends the first detail request at once and then one every second, and
        // flatMap starts each request without waiting for earlier ones, so slow responses can
        // overlap.
        Observable observable = Observable.interval(0L, 1L, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<NewOrderResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final Observable<NewOrderResponse> callWithTick(Long l) {
                if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, false, "b7fbf3be1e3ab73b3b251eed5951e7ea", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, false, "b7fbf3be1e3ab73b3b251eed5951e7ea");
                }
                return GrabOrderPresenter.this.repository.fetchOrderDetail();
            }

            @Override
            public final Observable<NewOrderResponse> call(Long l) {
                if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, false, "b7fbf3be1e3ab73b3b251eed5951e7ea", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, false, "b7fbf3be1e3ab73b3b251eed5951e7ea");
                }
                return GrabOrderPresenter.this.repository.fetchOrderDetail();
            }
        }).takeUntil(new Func1<NewOrderResponse, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final Boolean check(NewOrderResponse newOrderResponse) {
                boolean terminal = true;
                if (PatchProxy.isSupport(new Object[]{newOrderResponse}, this, changeQuickRedirect, false, "386e15d31336c72d4166d31c56bf51e4", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{newOrderResponse}, this, changeQuickRedirect, false, "386e15d31336c72d4166d31c56bf51e4");
                }
                // terminal stays true when any of the three flags is set, so this gives the same
                // answer as call below.
                if (!newOrderResponse.isRejected() && !newOrderResponse.isExpired() && !newOrderResponse.isSuccess()) {
                    terminal = false;
                }
                return Boolean.valueOf(terminal);
            }

            @Override
            public final Boolean call(NewOrderResponse newOrderResponse) {
                if (PatchProxy.isSupport(new Object[]{newOrderResponse}, this, changeQuickRedirect, false, "386e15d31336c72d4166d31c56bf51e4", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{newOrderResponse}, this, changeQuickRedirect, false, "386e15d31336c72d4166d31c56bf51e4");
                }
                // With a predicate, takeUntil still emits the response that matches and then
                // completes, so onSuccess receives the final response and the polling stops after
                // it.
                return Boolean.valueOf(newOrderResponse.isRejected() || newOrderResponse.isExpired() || newOrderResponse.isSuccess());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Every response reaches this callback, including ones that are not final, because
        // takeUntil emits the responses it lets through before the final one.
        Subscription subscribe = observable.subscribe(new ApiCallback<NewOrderResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void handleResponse(NewOrderResponse newOrderResponse) {
                if (PatchProxy.isSupport(new Object[]{newOrderResponse}, this, changeQuickRedirect, false, "20cf85eab8281feeb97c639de20f471f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{newOrderResponse}, this, changeQuickRedirect, false, "20cf85eab8281feeb97c639de20f471f");
                    return;
                }
                if (newOrderResponse.isRejected()) {
                    GrabOrderPresenter.this.view.showNoOrder();
                } else if (newOrderResponse.isExpired()) {
                    GrabOrderPresenter.this.view.hideLoading();
                } else if (newOrderResponse.result == 0) {
                    GrabOrderPresenter.this.view.dismiss();
                } else if (newOrderResponse.isSuccess()) {
                    if (newOrderResponse.orderInfo == null || !newOrderResponse.orderInfo.isValid()) {
                        onApiError(new ApiException(-2, "data error"));
                        return;
                    }
                    GoingOrderManager.getInstance().getOrderById(newOrderResponse.orderInfo.orderId, OrderType.TYPE_ON_GOING);
                    if (GrabOrderPresenter.this.order != null) {
                        RecentOrderCache recentOrderCache = RecentOrderCache.getInstance();
                        AcceptableOrder acceptableOrder = GrabOrderPresenter.this.order;
                        if (PatchProxy.isSupport(new Object[]{acceptableOrder}, recentOrderCache, RecentOrderCache.quickRedirect, false, "6b833afb7968ad3964a2b9e92b879cfd", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{acceptableOrder}, recentOrderCache, RecentOrderCache.quickRedirect, false, "6b833afb7968ad3964a2b9e92b879cfd");
                        } else {
                            if (recentOrderCache.orderIds.size() >= 100) {
                                recentOrderCache.orderIds.removeFirst();
                            }
                            recentOrderCache.orderIds.add(acceptableOrder.orderId);
                        }
                    }
                    GrabOrderPresenter.this.view.showOrderInfo(newOrderResponse.orderInfo);
                }
            }

            @Override
            public final void onSuccess(NewOrderResponse newOrderResponse) {
                if (PatchProxy.isSupport(new Object[]{newOrderResponse}, this, changeQuickRedirect, false, "20cf85eab8281feeb97c639de20f471f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{newOrderResponse}, this, changeQuickRedirect, false, "20cf85eab8281feeb97c639de20f471f");
                    return;
                }
                // The checks run in this order, so a response with result 0 reaches dismiss before
                // isSuccess is tested, and a rejected or expired one never reaches either.
                if (newOrderResponse.isRejected()) {
                    GrabOrderPresenter.this.view.showNoOrder();
                } else if (newOrderResponse.isExpired()) {
                    GrabOrderPresenter.this.view.hideLoading();
                } else if (newOrderResponse.result == 0) {
                    GrabOrderPresenter.this.view.dismiss();
                } else if (newOrderResponse.isSuccess()) {
                    // A success with missing or invalid order info goes to onApiError with code
                    // -2, and that handler only logs it, so the view shows no change.
                    if (newOrderResponse.orderInfo == null || !newOrderResponse.orderInfo.isValid()) {
                        onApiError(new ApiException(-2, "data error"));
                        return;
                    }
                    // Loads the order from the response's orderInfo into GoingOrderManager as an
                    // ongoing order before the view is updated.
                    GoingOrderManager.getInstance().getOrderById(newOrderResponse.orderInfo.orderId, OrderType.TYPE_ON_GOING);
                    // The cache stores the id of the order held by this presenter, not
                    // orderInfo.orderId from the response, and only when an order is held.
                    if (GrabOrderPresenter.this.order != null) {
                        RecentOrderCache recentOrderCache = RecentOrderCache.getInstance();
                        AcceptableOrder acceptableOrder = GrabOrderPresenter.this.order;
                        if (PatchProxy.isSupport(new Object[]{acceptableOrder}, recentOrderCache, RecentOrderCache.quickRedirect, false, "6b833afb7968ad3964a2b9e92b879cfd", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{acceptableOrder}, recentOrderCache, RecentOrderCache.quickRedirect, false, "6b833afb7968ad3964a2b9e92b879cfd");
                        } else {
                            // Same cap of 100 as the grabbed-id list: at 100 entries the oldest id
                            // is dropped before the new one is added.
                            if (recentOrderCache.orderIds.size() >= 100) {
                                recentOrderCache.orderIds.removeFirst();
                            }
                            recentOrderCache.orderIds.add(acceptableOrder.orderId);
                        }
                    }
                    GrabOrderPresenter.this.view.showOrderInfo(newOrderResponse.orderInfo);
                }
            }

            @Override
            public final void onApiError(@NonNull ApiException apiException) {
                if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "e82a2a04d07ea5360a0403e4613c8a2f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "e82a2a04d07ea5360a0403e4613c8a2f");
                    return;
                }
                // Errors while polling are only logged, and only when an order is held; the view
                // is not told.
                if (GrabOrderPresenter.this.order != null) {
                    Logger.error(GrabOrderPresenter.TAG, "check failed [" + GrabOrderPresenter.this.order.orderId + "]", apiException);
                }
            }
        });
        this.subscriptions.add(subscribe);
    }

    @Override
    public final void startCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e1d2035252c3d0ab689ee9755ebc33d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e1d2035252c3d0ab689ee9755ebc33d");
            return;
        }
        // Cancels the two-phase countdown first, so its ticks and its finish call cannot fire
        // while the three-tick countdown runs.
        if (this.countdownSubscription != null) {
            this.countdownSubscription.unsubscribe();
        }
        // take(3) gives ticks 0, 1 and 2, shown as 3, 2 and 1, one second apart after a first wait
        // of one second. This subscription is kept only in the composite, so stopCountdown does
        // not stop it.
        Subscription loadingCountdown = (Observable.interval(1L, 1L, TimeUnit.SECONDS).take(3).observeOn(AndroidSchedulers.mainThread())).subscribe(new Subscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onError(Throwable th) {
            }

            @Override
            public final void onNext(Object obj) {
                Long l = (Long) obj;
                if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, false, "8a8c9bdb55b8908ab08e7f7d59d72115", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, false, "8a8c9bdb55b8908ab08e7f7d59d72115");
                } else {
                    GrabOrderPresenter.this.view.updateCountdown(3 - l.longValue());
                }
            }

            @Override
            public final void onCompleted() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd1e74555e28e45130909f417a0ebaad", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd1e74555e28e45130909f417a0ebaad");
                } else {
                    // Runs after the third tick, or not at all if a detach cancels the timer
                    // first.
                    GrabOrderPresenter.this.view.showLoading();
                }
            }

            public final void onTick(Long l) {
                if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, false, "8a8c9bdb55b8908ab08e7f7d59d72115", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, false, "8a8c9bdb55b8908ab08e7f7d59d72115");
                    return;
                }
                GrabOrderPresenter.this.view.updateCountdown(3L - l.longValue());
            }
        });
        this.subscriptions.add(loadingCountdown);
    }

    /**
     * Has the same body as onDetachView: the argument is not used, and the whole composite is
     * ended.
     */
    public final void detachView(OrderGrabContract.GrabView grabView) {
        if (PatchProxy.isSupport(new Object[]{grabView}, this, changeQuickRedirect, false, "5b1548d079bce979fba781d5bf9e0b1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{grabView}, this, changeQuickRedirect, false, "5b1548d079bce979fba781d5bf9e0b1a");
            return;
        }
        this.subscriptions.unsubscribe();
        this.subscriptions.clear();
    }
}
