/*
 * Runs one location lookup for each subscription. It either answers at once from the stored
 * location, or starts a request on the shared client and lets OneShotLocationListener emit the
 * result and complete.
 */
package com.meituan.qcs.location;

import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.LocationRequest;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.module.toolkit.AppContextHolder;

import rx.Observable;
import rx.Subscriber;

public final class SingleLocationOnSubscribe implements Observable.OnSubscribe<QcsLocation> {

    private final boolean useCachedLocation;
    private final boolean highAccuracy;
    private final long timeoutMillis;

    public SingleLocationOnSubscribe(final boolean useCachedLocation, final boolean highAccuracy, final long timeoutMillis) {
        this.useCachedLocation = useCachedLocation;
        this.highAccuracy = highAccuracy;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void call(final Subscriber<? super QcsLocation> subscriber) {
        if (useCachedLocation) {
            QcsLocation location = LocationStore.getInstance().getLocation();
            // A cached location with non-positive coordinates is not emitted; the code goes on to
            // a live request instead.
            if (location.isPositiveLatLng()) {
                subscriber.onNext(location);
                subscriber.onCompleted();
                return;
            }
        }
        //定位客户端的定位需求参数启动定位，定位回调监听用oneShotListener
        LocationRequest.LocationRequestBuilder requestBuilder = new LocationRequest.LocationRequestBuilder();
        // The constructor's highAccuracy flag only decides whether the request asks for city data.
        requestBuilder.needCity = highAccuracy;
        LocationRequest.LocationRequestBuilder timedBuilder = requestBuilder.setTimeoutMs(timeoutMillis);
        // The request runs with GPS turned off.
        timedBuilder.useGps = false;
        LocationRequest locationOption = timedBuilder.build();
        LocationListener2 oneShotListener = new OneShotLocationListener(this, subscriber);
        // This goes through getClient with the application context, so the cached client is
        // created on first use.
        LocationStrategy.getClient(AppContextHolder.appContext).addListener(oneShotListener, locationOption);
    }
}
