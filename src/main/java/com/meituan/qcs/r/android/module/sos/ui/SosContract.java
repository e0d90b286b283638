package com.meituan.qcs.r.android.module.sos.ui;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.android.module.sos.model.LocationAddress;
import com.meituan.qcs.r.android.module.sos.model.SosCarInfo;
import com.meituan.qcs.r.android.module.sos.model.SosEmergencyContacts;

import java.util.List;

import rx.Observable;

/**
 * The SOS page: what the presenter asks of its view and data source, and what the view asks of the presenter.
 */
public interface SosContract {

    interface SosView {
        void loadCarInfoSuccess(SosCarInfo sosCarInfo);

        void loadCarInfoFailure();

        void loadGeoLocationSuccess(LocationAddress locationAddress);

        /** @param e the API error, or null when the reply held no address */
        void loadGeoLocationFailure(Throwable e);

        void loadEmergencyContactsSuccess(List<SosEmergencyContacts.EmergencyContact> contacts);

        void loadEmergencyContactsFailure();
    }

    interface SosPresenter {
        void onAttachView(SosView view);

        void reportCall(String orderId, int sosType, String sosPhone);

        void loadCarInfo();

        void loadGeoLocation(double longitude, double latitude);

        void dialNumber(@NonNull Activity activity, @NonNull String mobilePhone);

        void loadEmergencyContacts();

        void onDetachView(SosView view);
    }

    interface SosDataSource {
        /** Address of the point; the arguments go to the service in this order. */
        Observable<LocationAddress> getSosGeoLocation(double longitude, double latitude, String cityId);

        SosCarInfo getSosCarInfo();

        Observable<SosEmergencyContacts> getEmergencyContacts();
    }
}
