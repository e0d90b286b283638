/*
 * Turns each polling tick into a geolocation request. The presenter and coordinates are fixed at
 * construction, so every tick asks SosPresenter.requestGeoLocation for the same point, passing the
 * tick value along.
 */
package com.meituan.qcs.r.android.module.sos.ui;

import com.meituan.qcs.r.android.module.sos.model.LocationAddress;

import rx.Observable;
import rx.functions.Func1;

public final class LocationRequestFunc implements Func1<Long, Observable<LocationAddress>> {

    private final SosPresenter presenter;

    private final double latitude;

    private final double longitude;

    /**
     * Longitude comes before latitude, matching create and requestGeoLocation; swapping them would
     * query the wrong place.
     */
    public LocationRequestFunc(SosPresenter presenter, double longitude, double latitude) {
        this.presenter = presenter;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public Observable<LocationAddress> call(Long aLong) {
        return SosPresenter.requestGeoLocation(presenter, longitude, latitude, aLong);
    }

    public static Func1<Long, Observable<LocationAddress>> create(SosPresenter presenter, double longitude, double latitude) {
        return new LocationRequestFunc(presenter, longitude, latitude);
    }

}
