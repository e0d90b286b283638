/*
 * Routes the result of the emergency-contacts request, subscribed in
 * SosPresenter.loadEmergencyContacts, to the SOS view through the presenter's view field: a
 * non-empty contact list goes to the success handler, while a null response, a null list, an empty
 * list or an API error all go to the failure handler.
 */
package com.meituan.qcs.r.android.module.sos.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.android.module.sos.model.SosEmergencyContacts;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;

public final class EmergencyContactsCallback extends ApiCallback<SosEmergencyContacts> {

    final SosPresenter presenter;

    public EmergencyContactsCallback(SosPresenter sosPresenter) {
        presenter = sosPresenter;
    }

    @Override
    public final void onSuccess(@Nullable SosEmergencyContacts sosEmergencyContacts) {
        if (isContactsEmpty(sosEmergencyContacts)) {
            presenter.view.loadEmergencyContactsFailure();
            return;
        }
        presenter.view.loadEmergencyContactsSuccess(sosEmergencyContacts.emergencyContacts);
    }

    @Override
    public final void onApiError(@NonNull ApiException e) {
        presenter.view.loadEmergencyContactsFailure();
    }

    private boolean isContactsEmpty(@Nullable SosEmergencyContacts contacts) {
        // The checks are ordered so each field is read only after its holder is known to be
        // non-null.
        return contacts == null || contacts.emergencyContacts == null ||
                contacts.emergencyContacts.size() == 0;
    }
}
