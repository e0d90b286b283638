/*
 * Delivers each address from the presenter's location polling to the SOS view through the
 * presenter's view field. A non-null address goes to the success handler. A null result reaches
 * the failure handler with a null exception, so that handler must accept null, while API errors
 * pass their exception along.
 */
package com.meituan.qcs.r.android.module.sos.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.android.module.sos.model.LocationAddress;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;

public final class GeoLocationCallback extends ApiCallback<LocationAddress> {

    final SosPresenter presenter;

    public GeoLocationCallback(SosPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(@Nullable LocationAddress locationAddress) {
        if (locationAddress == null) {
            presenter.view.loadGeoLocationFailure(null);
            return;
        }
        presenter.view.loadGeoLocationSuccess(locationAddress);
    }

    @Override
    public final void onApiError(@NonNull ApiException e) {
        presenter.view.loadGeoLocationFailure(e);
    }
}
