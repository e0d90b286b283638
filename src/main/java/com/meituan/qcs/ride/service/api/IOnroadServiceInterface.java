/*
 * Declares the start, stop and location-push calls of an on-road service.
 */
package com.meituan.qcs.ride.service.api;

import android.content.Context;

import com.meituan.qcs.android.location.client.QcsLocation;

public interface IOnroadServiceInterface {

    void start(Context context);

    void stop(Context context);

    void pushLocation(QcsLocation location);
}
