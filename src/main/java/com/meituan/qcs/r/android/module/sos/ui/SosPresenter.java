/*
 * Presenter for the SOS safety screen. On attach it loads the car info from the data source
 * straight away, reads the current location once and starts a polling request for that point's
 * address, and requests the emergency contacts. The two asynchronous requests deliver results to
 * callback objects built around this presenter, and both subscriptions sit in one shared
 * CompositeSubscription that is cleared on detach.
 */
package com.meituan.qcs.r.android.module.sos.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.android.module.sos.model.LocationAddress;
import com.meituan.qcs.r.android.module.sos.model.SosCarInfo;
import com.meituan.qcs.r.android.module.sos.model.SosEmergencyContacts;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.module.toolkit.RetryWithDelay;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 安全设置页面P
 *
 */
public final class SosPresenter implements SosContract.SosPresenter {

    private static final String TAG = "SosPresenter";

    /** 默认的重试次数 */
    private static final int RETRY_TIMEOUT_SECONDS = 3;

    /** 规定请求超时时间 */
    private static final int REQUEST_TIMEOUT_SECONDS = 3;

    /** GPS轮询的时间间隔 */
    private static final int POLL_INTERVAL_MINUTES = 1;

    @NonNull
    SosContract.SosView view;
    @NonNull
    SosContract.SosDataSource dataSource;
    /**
     * Holds the poll and contacts subscriptions; clear() unsubscribes them but leaves the
     * container usable, so a later attach can add new ones.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * May be null; it is sent with every address request.
     */
    String orderId;

    public SosPresenter(@NonNull SosContract.SosView view, @NonNull SosContract.SosDataSource dataSource, @Nullable String oid) {
        this.view = view;
        this.dataSource = dataSource;
        this.orderId = oid;
    }

    @Override
    public void onAttachView(SosContract.SosView view) {
        this.loadCarInfo();
        final QcsLocation location = LocationStore.getInstance().getLocation();
        this.loadGeoLocation(location.getLongitude(), location.getLatitude());
        this.loadEmergencyContacts();
    }

    @Override
    public void reportCall(final String orderId, int sosType, String sosPhone) {
        SosInfoSubmitter submitter = SosInfoSubmitter.getInstance();
        submitter.sendSosInfo(orderId, sosType, sosPhone);
    }

    /**
     * 获取到车辆信息
     */
    @Override
    public void loadCarInfo() {
        SosCarInfo sosCarInfo = dataSource.getSosCarInfo();
        // Car info with nothing in it counts as a failure, so the success callback is skipped.
        if (!sosCarInfo.hasAnyInfo()) {
            view.loadCarInfoFailure();
            return;
        }
        view.loadCarInfoSuccess(sosCarInfo);
    }

    /**
     * 开始轮询获取司机的GPS信息
     */
    @Override
    public void loadGeoLocation(final double longitude, final double latitude) {
        // Each tick becomes one address request for the same coordinates. An error goes to
        // RetryWithDelay with an effectively unbounded count, and resubscribing restarts the
        // interval from its immediate tick.
        Observable<LocationAddress> observable = Observable.interval(0, POLL_INTERVAL_MINUTES, TimeUnit.MINUTES)
                .flatMap(LocationRequestFunc.create(this, longitude, latitude))
                .retryWhen(new RetryWithDelay(Integer.MAX_VALUE, REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscription subscription = observable.subscribe(new GeoLocationCallback(this));
        subscriptions.add(subscription);
    }

    /**
     * 每次轮询时向server请求当前坐标对应的位置信息
     */
    public static Observable<LocationAddress> requestGeoLocation(SosPresenter presenter, double longitude, double latitude, Long tick) {
        // The tick value is ignored; only the coordinates and the presenter's order id are sent.
        return presenter.dataSource.getSosGeoLocation(longitude, latitude, presenter.orderId);
    }

    /**
     * 跳转拨打电话页面
     */
    @Override
    public void dialNumber(@NonNull Activity activity, @NonNull String mobilePhone) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in. A failure such as no
            // app handling the intent is logged, not thrown.
            activity.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + mobilePhone)));
        } catch (Exception e) {
            Logger.error(TAG, "goToDialPage is Wrong:"
                + e.getMessage());
        }
    }

    /**
     * 向server请求紧急联系人信息
     */
    @Override
    public void loadEmergencyContacts() {
        Observable<SosEmergencyContacts> observable = dataSource.getEmergencyContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(RETRY_TIMEOUT_SECONDS, RETRY_TIMEOUT_SECONDS, TimeUnit.SECONDS));
        Subscription subscription = observable.subscribe(new EmergencyContactsCallback(this));
        subscriptions.add(subscription);
    }

    @Override
    public void onDetachView(SosContract.SosView view) {
        if (subscriptions != null) {
            // Cancels the ongoing poll, so no result reaches a detached view.
            subscriptions.clear();
        }
    }
}
