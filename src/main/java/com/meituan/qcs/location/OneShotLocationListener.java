/*
 * Sends one location result to an Rx subscriber and then completes it. When the reported location
 * fails isPositiveLatLng, it sends the stored location instead.
 */
package com.meituan.qcs.location;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.QcsLocation;

import rx.Subscriber;

public final class OneShotLocationListener implements LocationListener2 {

    private final SingleLocationOnSubscribe owner;
    private final Subscriber subscriber;

    public OneShotLocationListener(SingleLocationOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public final void onLocationChanged(@NonNull QcsLocation location) {
        // A subscriber that has already unsubscribed gets nothing, not even completion.
        if (subscriber.isUnsubscribed()) {
            return;
        }
        if (location.isPositiveLatLng()) {
            subscriber.onNext(location);
        } else {
            // The stored location is sent as it is, without checking its own coordinates.
            subscriber.onNext(LocationStore.getInstance().getLocation());
        }
        subscriber.onCompleted();
    }
}
