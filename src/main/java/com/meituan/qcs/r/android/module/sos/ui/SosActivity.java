/*
 * Fills and drives the SOS page for one order. show starts the page with the order id and
 * navigation provider as extras, and onCreate reads the order id, binds the two text views and
 * wires the two call buttons. It then builds and attaches the presenter, which answers through the
 * SosView callbacks to fill the car info and the address and to store the emergency contacts.
 * Every call goes through call, and onDestroy detaches the presenter.
 */
package com.meituan.qcs.r.android.module.sos.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.qcs.r.android.module.sos.R;
import com.meituan.qcs.r.android.module.sos.model.LocationAddress;
import com.meituan.qcs.r.android.module.sos.model.SosCarInfo;
import com.meituan.qcs.r.android.module.sos.model.SosEmergencyContacts;
import com.meituan.qcs.r.android.module.sos.widgets.EmergencyContactDialog;
import com.meituan.qcs.rider.module.base.BaseActivity;

import java.util.List;

/**
 * The native SOS page of an order: the driver's car and current address to read out to the
 * police, a call to 110 and a call to one of the driver's emergency contacts. Each call is also
 * reported to the server with the order id.
 */
public class SosActivity extends BaseActivity implements SosContract.SosView {

    /** The extras SosRouter's intent carries. */
    static final String EXTRA_ORDER_ID = "extra_order_id";
    static final String EXTRA_NAVI_PROVIDER = "extra_navi_provider";

    private static final String POLICE_NUMBER = "110";
    /** SOS types reported with a call: to the police, to an emergency contact. */
    static final int SOS_TYPE_POLICE = 1;
    static final int SOS_TYPE_CONTACT = 2;

    private SosContract.SosPresenter presenter;
    private final SosStatistics statistics = new SosStatistics();
    private TextView carInfoView;
    private TextView addressView;
    /**
     * Null until the presenter reports contacts, and set back to null when loading them fails;
     * showEmergencyContacts treats null and empty alike.
     */
    @Nullable
    private List<SosEmergencyContacts.EmergencyContact> contacts;
    private String orderId;

    public static void show(@NonNull Context context, String orderId, String naviProvider) {
        Intent intent = new Intent(context, SosActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_NAVI_PROVIDER, naviProvider);
        // Starting an activity from a context that is not an activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sos_activity);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        carInfoView = (TextView) findViewById(R.id.tv_sos_car_info);
        addressView = (TextView) findViewById(R.id.tv_sos_address);
        // Placeholder shown until a geolocation result with a non-empty address replaces it.
        addressView.setText(R.string.sos_address_unknown);
        findViewById(R.id.btn_sos_call_police).setOnClickListener(v -> {
            statistics.trackButtonClick(POLICE_NUMBER);
            call(POLICE_NUMBER, SOS_TYPE_POLICE);
        });
        findViewById(R.id.btn_sos_emergency_contact).setOnClickListener(v -> showEmergencyContacts());
        // The views and click listeners are set up before the presenter attaches, so any view
        // callback the presenter makes at once finds carInfoView and addressView already set.
        presenter = new SosPresenter(this, new SosRepositoryImpl(), orderId);
        presenter.onAttachView(this);
    }

    @Override
    public void onDestroy() {
        presenter.onDetachView(this);
        super.onDestroy();
    }

    private void call(String phone, int sosType) {
        // The report goes out before the dialer opens; the arguments follow the contract's order
        // (order id, SOS type, number).
        presenter.reportCall(orderId, sosType, phone);
        presenter.dialNumber(this, phone);
    }

    private void showEmergencyContacts() {
        statistics.trackButtonClick("emergency_contact");
        // Covers both contacts not loaded yet or failed (null) and a driver with none (empty), so
        // the dialog never opens without entries.
        if (contacts == null || contacts.isEmpty()) {
            Toast.makeText(this, R.string.sos_no_emergency_contact, Toast.LENGTH_SHORT).show();
            return;
        }
        EmergencyContactDialog dialog = new EmergencyContactDialog(this, contacts);
        dialog.setItemClickCallback(contact -> call(contact.phone, SOS_TYPE_CONTACT));
        dialog.show();
    }

    @Override
    public void loadCarInfoSuccess(SosCarInfo info) {
        // Plate and brand parts are joined with two spaces. For example, province "P", city "C",
        // number "123", brand "B", model "M" gives "PC123  BM". Without plate info the text is
        // "BM", and with neither the view is set to empty text.
        StringBuilder text = new StringBuilder();
        if (info.hasPlateInfo()) {
            text.append(info.getProvince()).append(info.getCity()).append(info.getCarNo());
        }
        if (info.hasBrandOrModel()) {
            if (text.length() > 0) {
                text.append("  ");
            }
            text.append(TextUtils.isEmpty(info.getCarBrand()) ? "" : info.getCarBrand())
                    .append(TextUtils.isEmpty(info.getCarModel()) ? "" : info.getCarModel());
        }
        carInfoView.setText(text);
    }

    @Override
    public void loadCarInfoFailure() {
        carInfoView.setText(R.string.sos_car_info_unknown);
    }

    @Override
    public void loadGeoLocationSuccess(LocationAddress locationAddress) {
        // A null or empty address leaves the current text, either the placeholder or an earlier
        // address, in place.
        if (locationAddress != null && !TextUtils.isEmpty(locationAddress.address)) {
            addressView.setText(locationAddress.address);
        }
    }

    @Override
    public void loadGeoLocationFailure(Throwable e) {
        addressView.setText(R.string.sos_address_unknown);
    }

    @Override
    public void loadEmergencyContactsSuccess(List<SosEmergencyContacts.EmergencyContact> contacts) {
        this.contacts = contacts;
    }

    @Override
    public void loadEmergencyContactsFailure() {
        this.contacts = null;
    }
}
