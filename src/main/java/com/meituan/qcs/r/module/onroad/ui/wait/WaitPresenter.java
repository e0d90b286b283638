/*
 * Presenter for the stage where the driver waits for the passenger. On attach it shows the cached
 * OrderInfo and a notice built from the start-address note of the latest real-time order, then
 * registers with OrderRealTimePolling so later updates refresh that notice. startLocating
 * registers a WaitLocationListener built on this presenter with a location client. onLocation
 * sends the boarding request with the fix it receives, or with LocationStore's stored location
 * when the fix lacks positive coordinates. A successful reply refreshes the view and sets the
 * order to SENDING in GoingOrderManager. onDetachView removes both listeners and cancels any
 * request still pending in subscriptions.
 */
package com.meituan.qcs.r.module.onroad.ui.wait;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.LocationRequest;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.location.LocationStrategy;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.andorid.order.datasource.OrderDataSourceProxy;
import com.meituan.qcs.r.andorid.order.datasource.OrderRealTimePolling;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.realtime.RealtimeOrder;
import com.meituan.qcs.r.module.bean.order.realtime.StartAddressInfo;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.onroad.sniffer.OnRoadSniffer;
import com.meituan.qcs.r.module.onroad.tools.LocationBeanConverter;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.navigation.provider.notice.NoticeInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 待接乘完成 Fragment 的 Presenter。
 */
public final class WaitPresenter
        implements WaitContract.WaitPresenterContract, OrderRealTimePolling.OrderRealTimeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Log tag; the callback in requestBoarding uses it as well.
     */
    private static final String TAG = "WaitPresenter";

    /**
     * Package-private; the anonymous callback in requestBoarding reads this field and view through
     * WaitPresenter.this.
     */
    @NonNull
    String orderId;
    /**
     * May be null; every use below checks it first, so a callback that arrives with no view skips
     * only the UI updates.
     */
    @Nullable
    WaitContract.WaitViewContract view;
    /**
     * Holds the boarding request subscriptions. onDetachView calls clear, which unsubscribes them
     * but leaves the composite usable for later requests.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Both stay null until relocate runs; onDetachView removes the listener only when both are
     * set.
     */
    private BaseLocationClient2 locationClient;
    private LocationListener2 locationListener;

    // region 功能区

    public WaitPresenter(WaitContract.WaitViewContract waitViewContract, @NonNull String str) {
        // As in every method here, PatchProxy may take the call and skip the body; in that case
        // none of the fields below are assigned.
        Object[] objArr = {waitViewContract, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f705aa938eb6cb7f5710e86b0b671e98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f705aa938eb6cb7f5710e86b0b671e98");
            return;
        }
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = waitViewContract;
        this.orderId = str;
        // 若尚未记录到达时间，则以秒为单位记录当前时间。
        OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(this.orderId);
        // The cached OrderInfo is changed in place, and only while its arrival time is still 0, so
        // later constructions keep the first value. For example, 1,234,567,890 ms is stored as
        // 1,234,567 s.
        if (orderInfo != null && orderInfo.arrivePassengerLocationTime == 0) {
            orderInfo.arrivePassengerLocationTime = (int) (TimeUtils.currentTimeMillis() / 1000);
        }
    }

    /**
     * Shows the current state, then subscribes for changes. A missing cached order is only logged
     * and reported, and no order is shown, but the polling listener below is still added.
     */
    @Override
    public final void onAttachView(WaitContract.WaitViewContract waitViewContract) {
        Object[] objArr = {waitViewContract};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "769283a3c0a505dc7653836c82365038", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "769283a3c0a505dc7653836c82365038");
            return;
        }
        OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(this.orderId);
        // Snapshot of the latest real-time order; it may be null.
        RealtimeOrder realTimeInfo = OrderRealTimePolling.getInstance().getRealTimeInfo();
        if (orderInfo != null) {
            waitViewContract.showOrderInfo(orderInfo);
            boolean isUseful = realTimeInfo != null;
            // When the snapshot is null, showNotice passes a null NoticeInfo to the view.
            if (isUseful) {
                showNotice(realTimeInfo.startAddressInfo);
            } else {
                showNotice((StartAddressInfo) null);
            }
            OnRoadSniffer.reportSuccess("fragment_wait_show");
        } else {
            Logger.error(TAG, "empty order info:" + this.orderId);
            OnRoadSniffer.reportEventPlain("fragment_wait_show", "empty_order_info");
        }
        // Registers under this order id; updates arrive through onRealTimeInfoChanged.
        OrderRealTimePolling.getInstance().addListener(this.orderId, this);
    }

    @Override
    public final void onDetachView(WaitContract.WaitViewContract waitViewContract) {
        Object[] objArr = {waitViewContract};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "59a5e9e2d16ff7c034e7a8a317ee1886", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "59a5e9e2d16ff7c034e7a8a317ee1886");
            return;
        }
        // Cancels any boarding request still in flight, so its callbacks no longer reach the view.
        this.subscriptions.clear();
        BaseLocationClient2 baseLocationClient2 = this.locationClient;
        // The location listener exists only once startLocating has run.
        if (!(baseLocationClient2 == null || this.locationListener == null)) {
            baseLocationClient2.removeListener(this.locationListener);
        }
        // removeListener takes only the listener, while addListener also took the order id.
        OrderRealTimePolling.getInstance().removeListener(this);
    }

    /**
     * Entry point called by the view; it logs and then starts locating.
     */
    @Override
    public final void startLocating() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c7c580958a4ccc5430e062bc3d37f7ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c7c580958a4ccc5430e062bc3d37f7ce");
            return;
        }
        Logger.trace(TAG, "unlock for passenger boarding car");
        relocate();
    }

    private void relocate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35cd5598d17bca07996c81174dadbb50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35cd5598d17bca07996c81174dadbb50");
            return;
        }
        // Loading is shown here and again in requestBoarding; only the request callbacks hide it.
        if (this.view != null) {
            (this.view).showLoading();
        }
        LocationRequest.LocationRequestBuilder locationRequestBuilder = new LocationRequest.LocationRequestBuilder();
        // No city lookup; GPS is allowed. The request gets a 5000 ms timeout and a 3000 ms GPS
        // wait.
        locationRequestBuilder.needCity = false;
        locationRequestBuilder.useGps = true;
        LocationRequest build = locationRequestBuilder.setTimeoutMs(5000L).setWaitGpsTimeMs(3000L).build();
        // The listener is created behind its own PatchProxy check on WaitLocationListener's
        // redirect; when that call is not dispatched, a new WaitLocationListener bound to this
        // presenter is built.
        Object[] objArr2 = {this};
        ChangeQuickRedirect changeQuickRedirect3 = WaitLocationListener.changeQuickRedirect;
        this.locationListener =
                PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "d484e70d627060f55f77fb12b75f6093", 4611686018427387904L)
                        ? (LocationListener2) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true,
                "d484e70d627060f55f77fb12b75f6093") : new WaitLocationListener(this);
        // The client comes from LocationStrategy for the application context, and the listener is
        // registered with the request built above.
        this.locationClient = LocationStrategy.getClient(AppContextHolder.getAppContext());
        this.locationClient.addListener(this.locationListener, build);
    }

    /**
     * Receives a fix. A location whose coordinates are not positive is replaced with
     * LocationStore's stored location before the request is sent.
     */
    public final void onLocation(QcsLocation qcsLocation) {
        Object[] objArr = {qcsLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b5a9e663529be87a6c43c7acc409d17a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b5a9e663529be87a6c43c7acc409d17a");
        } else if (qcsLocation.isPositiveLatLng()) {
            requestBoarding(qcsLocation);
        } else {
            requestBoarding(LocationStore.getInstance().getLocation());
        }
    }

    /**
     * Package-private. It sends the boarding request for the given location through
     * OrderDataSourceProxy.rateOrder, converting the location with LocationBeanConverter.
     */
    final void requestBoarding(QcsLocation qcsLocation) {
        Object[] objArr = {qcsLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7d29bb341da17a9af4e3f8f37d218491", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7d29bb341da17a9af4e3f8f37d218491");
            return;
        }
        Logger.trace(TAG, "request passenger boarding, location =  " + qcsLocation);
        if (this.view != null) {
            (this.view).showLoading();
        }
        // The work runs on the Schedulers.io() scheduler and results are observed on the Android
        // main thread.
        rx.Observable observable = OrderDataSourceProxy.getInstance()
                .rateOrder(this.orderId, LocationBeanConverter.toBean(qcsLocation)).subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
        // Adding the subscription to the composite ties it to the view attachment, because
        // onDetachView clears the composite.
        this.subscriptions.add(observable.subscribe(new ApiCallback<Object>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    // Set once onSuccess has run, so onApiError can tell an error after a success
                    // from a plain failure.
                    public boolean succeeded = false;

                    @Override
                    public final void onSuccess(Object obj) {
                        Object[] objArr = {obj};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a75c8200597a75ef4045cb424cda8933",
                                4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                                    "a75c8200597a75ef4045cb424cda8933");
                            return;
                        }
                        this.succeeded = true;
                        Logger.trace(WaitPresenter.TAG, "request passenger boarding car success");
                        // Read from the cache after the request succeeds. It may be null, which
                        // updateOrderInfo accepts.
                        OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(WaitPresenter.this.orderId);
                        if (WaitPresenter.this.view != null) {
                            (WaitPresenter.this.view).hideLoading();
                            (WaitPresenter.this.view).updateOrderInfo(orderInfo);
                        }
                        // Runs whether or not a view is attached, setting the order to SENDING
                        // with type TYPE_ON_GOING.
                        GoingOrderManager.getInstance()
                                .updateStatus(WaitPresenter.this.orderId, OrderStatus.SENDING.getValue(),
                                        OrderType.TYPE_ON_GOING);
                    }

                    @Override
                    public final void onApiError(@NonNull ApiException apiException) {
                        Object[] objArr = {apiException};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                                "5c7212933f95b745e68a280387490b8c", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                                    "5c7212933f95b745e68a280387490b8c");
                            return;
                        }
                        Logger.error(WaitPresenter.TAG, "request passenger boarding car fail ", apiException);
                        if (WaitPresenter.this.view != null) {
                            (WaitPresenter.this.view).hideLoading();
                            (WaitPresenter.this.view).showError(apiException);
                        }
                        // An error that comes after onSuccess is reported with its own label and
                        // skips the next-step report. A failure before success reports the same
                        // next step as onCompleted.
                        if (this.succeeded) {
                            OnRoadSniffer.reportEventWithLabel("order_slide_on_wait", "error_when_response_0");
                            return;
                        }
                        OnRoadSniffer.reportNextStep("order_slide_on_wait");
                    }

                    @Override
                    public final void onCompleted() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9f3a4cc3940610c4327c1a507ff2ce03",
                                4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                                    "9f3a4cc3940610c4327c1a507ff2ce03");
                            return;
                        }
                        // Reports the order_slide_on_wait next step when the stream completes.
                        OnRoadSniffer.reportNextStep("order_slide_on_wait");
                    }
                }));
    }

    //endregion

    // region 功能区

    private void showNotice(StartAddressInfo startAddressInfo) {
        // Turns a start address into a NoticeInfo for the view. A non-null address with a
        // non-empty noteMsg gives a notice carrying that text; a null address, or a null or empty
        // noteMsg, gives null. With no view, nothing is sent.
        Object[] objArr = {startAddressInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4adad98821c9c6928fab7371aab78184", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4adad98821c9c6928fab7371aab78184");
            return;
        }
        NoticeInfo noticeInfo = null;
        if (this.view != null) {
            if (!(startAddressInfo == null || TextUtils.isEmpty(startAddressInfo.noteMsg))) {
                noticeInfo = new NoticeInfo();
                noticeInfo.setText(startAddressInfo.noteMsg);
            }
            (this.view).showNotice(noticeInfo);
        }
    }

    //endregion

    // region 内部接口实现

    @Override
    public final void onRealTimeInfoChanged(@Nullable RealtimeOrder realtimeOrder) {
        // Polling callback. A null real-time order becomes showNotice(null), which passes a null
        // NoticeInfo to the view.
        Object[] objArr = {realtimeOrder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01efccddc60df85978be0d6b80aca81a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01efccddc60df85978be0d6b80aca81a");
            return;
        }
        showNotice(realtimeOrder == null ? null : realtimeOrder.startAddressInfo);
    }

    //endregion
}
