/*
 * Polls the server on a fixed interval for a running order until one falls in the assignable
 * status range, then hands it to the listener once. startPolling builds the timer chain,
 * fetchRunningOrder issues each request, onPollError turns failures into a null result, and
 * handleOrder decides when the chain ends. The running flag, shared by these methods, prevents
 * duplicate starts and makes stopPolling a no-op once polling has ended.
 */
package com.meituan.qcs.r.module.homepage.polling;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.homepage.HomePageProvider;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.qcs.r.module.homepage.api.IHomepageOrderService;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class AssignOrderPuller {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "AssignOrderPuller";

    /**
     * True from startPolling until a valid order is handled or stopPolling runs.
     */
    private boolean running;
    /**
     * Holds the active timer chain so stopPolling can cancel it.
     */
    private Subscription subscription;
    private AssignOrderListener listener;

    public AssignOrderPuller(AssignOrderListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "d9a58f87d6db240e54dd75bbec71e90b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "d9a58f87d6db240e54dd75bbec71e90b");
            return;
        }
        running = false;
        this.listener = listener;
    }

    /**
     * 开启定时器，周期拉取订单:默认的拉单间隔为30s
     */
    public final void startPolling() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ca72516855078ec0dac3ac076732ad2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ca72516855078ec0dac3ac076732ad2");
            return;
        }
        // A second start while polling is active is ignored rather than creating a second timer.
        if (this.running) {
            return;
        }
        this.stopPolling();
        this.running = true;
        Logger.trace(TAG, "startPollAssignOrder");
        // 拉单间隔优先使用配置项
        int interval = 30;
        IHomePageConfig.FeatureSwitches switches = HomePageProvider.getInstance().getStatusConfig();
        // A positive configured value replaces the 30 second default, so 10 gives a request every
        // 10 seconds; zero, negative or a missing config keeps 30.
        if (switches != null && switches.getBannerInterval() > 0) {
            interval = switches.getBannerInterval();
        }
        // The same value serves as both the timer period and each request's timeout, so a request
        // cannot run longer than one interval.
        long timeout = interval;
        int seconds = interval;
        // The first tick fires one interval after start, not immediately; flatMap does not wait
        // for earlier requests, and handleOrder runs on the main thread because of observeOn.
        Observable subScriber = Observable.interval(timeout, timeout, TimeUnit.SECONDS)
                .flatMap(aLong -> fetchRunningOrder(seconds, aLong))
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(orderInfo -> handleOrder(orderInfo))
                .subscribeOn(Schedulers.io());

        // Results are consumed by takeUntil, so the subscriber only completes the chain.
        subscription = subScriber.subscribe(ApiCallback.empty());
    }

    private static Observable<OrderInfo> fetchRunningOrder(int seconds, Long aLong) {
        if (PatchProxy.isSupport(new Object[] {seconds, aLong}, null, changeQuickRedirect, true, "78c5e64cc045b7e25b1cf2b819082cc6", 4611686018427387904L)) {
            return (Observable<OrderInfo>) PatchProxy.accessDispatch(new Object[] {seconds, aLong}, null, changeQuickRedirect, true, "78c5e64cc045b7e25b1cf2b819082cc6");
        }
        // Each tick sends one request; a timeout or error is caught per request, so a failure
        // never ends the outer interval.
        return NetworkServiceImpl.getInstance().create(IHomepageOrderService.class)
                .getRunningOrder()
                .timeout(seconds, TimeUnit.SECONDS)
                .onErrorResumeNext(throwable -> onPollError(throwable));
    }

    private static Observable onPollError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[] {throwable}, null, changeQuickRedirect, true, "6af1bc41ad7c5007e1debacbf200a96b", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[] {throwable}, null, changeQuickRedirect, true, "6af1bc41ad7c5007e1debacbf200a96b");
        }
        Logger.trace(TAG, "network error: " + throwable.getMessage());
        // Emitting null instead of an error lets the tick reach handleOrder, which rejects it and
        // keeps polling.
        return Observable.just((Object) null);
    }

    /**
     * 处理待指派订单，如果合法的指派订单则停止拉单
     * @param orderInfo 拉取到的订单
     * @return  true 指派订单有效 false 指派订单无效
     */
    private Boolean handleOrder(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, "4e7f74690e0cc67d9652bf4dc4180db8", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, "4e7f74690e0cc67d9652bf4dc4180db8");
        }

        // 校验是否是有效指派订单
        if (orderInfo == null
                || !orderInfo.isValid()
                || orderInfo.orderStatus < OrderStatus.PIKING.getValue()
                || orderInfo.orderStatus >= OrderStatus.PAYED.getValue()) {
            // Returning false keeps takeUntil emitting, so the next tick polls again.
            return Boolean.FALSE;
        }

        // 分发订单
        if (null != listener) {
            listener.showOrder(orderInfo);
        }
        // Cleared here because takeUntil completes the chain after a true result, leaving polling
        // finished without a stopPolling call.
        this.running = false;
        return Boolean.TRUE;
    }

    /**
     * 停止拉单
     */
    public final void stopPolling() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c4d95ff655b936cb525a144ffbc17ec6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c4d95ff655b936cb525a144ffbc17ec6");
            return;
        }
        // Skips work when polling never started or already ended.
        if (!this.running) {
            return;
        }
        this.running = false;
        Logger.trace(TAG, "stopPollAssignOrder");
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Receives the accepted order on the main thread, at most once per polling run.
     */
    public interface AssignOrderListener {
        void showOrder(OrderInfo info);
    }

}
