/*
 * Developer screen for launching a mock order. It shows saved mock values and lets the user edit
 * them or pick points in an external location app. On submit, it validates a MockOrderParams,
 * saves the entered values, installs MockOrderDataSource and MockNewOrderDataSource for that order
 * id, and enqueues an accept-order request on the dispatch queue. onCreate loads
 * MockOrderPreferences before filling the views from it. A separate checkbox writes the
 * network-block flag to the dev config preferences.
 */
package com.meituan.qcs.rider.module.dev.core.order;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.r.andorid.order.datasource.OrderDataSourceProxy;
import com.meituan.qcs.r.android.neworder.datasource.NewOrderRepository;
import com.meituan.qcs.r.android.neworder.datasource.request.AcceptOrderRequest;
import com.meituan.qcs.dispatchqueue.internal.DispatchQueueImpl;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.dev.R;
import com.meituan.qcs.r.module.dev.core.DevConfigManager;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;

public class MockOrderActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult; onActivityResult matches them to decide
     * which coordinate fields a picked location fills.
     */
    private static final int REQ_ID_START = 1;
    private static final int REQ_ID_END = 2;
    private static final int REQ_ID_PASSENGER = 3;

    private CheckBox mForbiddenNetwork;

    private RadioGroup mOrderTypeRg;

    private TextView mOrderIdTv;
    private TextView mStartLatTv;
    private TextView mStartLngTv;
    private TextView mStartNameTv;
    private TextView mStartPoiIdTv;

    private TextView mEndLatTv;
    private TextView mEndLngTv;
    private TextView mEndNameTv;
    private TextView mEndPoiIdTv;

    private TextView mPassengerLatTv;
    private TextView mPassengerLngTv;

    /**
     * Holds the saved mock values; created in onCreate, read to fill the form, and written back
     * when a mock is submitted.
     */
    private MockOrderPreferences mOrderDevSetter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev_activity_mock_order);
        // Must exist before initMockOrderView runs, because that method reads every saved value
        // from it.
        mOrderDevSetter = new MockOrderPreferences(getApplicationContext());
        initForbiddenNet();
        initMockOrderView();
    }

    @Override
    public void initToolBar(ViewOptions viewOptions) {
        super.initToolBar(viewOptions);
        viewOptions.setMarginStart(R.string.dev_title).setVisible(true);
    }

    private void initForbiddenNet() {
        mForbiddenNetwork = (CheckBox) findViewById(R.id.order_forbidden_network);
        // The checkbox starts from the current dev-config flag and writes back on every change.
        mForbiddenNetwork.setChecked(DevConfigManager.getInstance().isForbiddenNetworkDuringMock());
        mForbiddenNetwork.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onForbiddenNetworkChecked(buttonView, isChecked));
    }

    /**
     * Stores the new state under the forbidden_network_during_mock key. If the config manager has
     * no preferences object, the change is dropped without notice.
     */
    static void onForbiddenNetworkChecked(CompoundButton buttonView, boolean isChecked) {
        DevConfigManager devConfigManager = DevConfigManager.getInstance();
        if (devConfigManager.prefs != null) {
            devConfigManager.prefs.edit().putBoolean("forbidden_network_during_mock", isChecked).apply();
        }
    }

    private void initMockOrderView() {
        mOrderIdTv = (TextView) findViewById(R.id.et_mock_order_id);
        mOrderIdTv.setText(mOrderDevSetter.orderId);

        mOrderTypeRg = (RadioGroup) findViewById(R.id.order_type);
        // A missing order_type defaults to GRAB, and any stored value other than ASSIGN selects
        // the grab button.
        if (mOrderDevSetter.preferences.getString("order_type", "GRAB").equals("ASSIGN")) {
            mOrderTypeRg.check(R.id.order_type_assign);
        } else {
            mOrderTypeRg.check(R.id.order_type_grab);
        }

        mStartLatTv = (TextView) findViewById(R.id.et_start_lat);
        mStartLatTv.setText(String.valueOf(mOrderDevSetter.getStartLat()));
        mStartLngTv = (TextView) findViewById(R.id.et_start_lng);
        mStartLngTv.setText(String.valueOf(mOrderDevSetter.getStartLng()));
        mStartPoiIdTv = (TextView) findViewById(R.id.et_start_poiid);
        // POI id and name are set only when saved text exists, so an empty value leaves the field
        // as the layout defines it.
        if (!TextUtils.isEmpty(mOrderDevSetter.getStartPoiId())) {
            mStartPoiIdTv.setText(mOrderDevSetter.getStartPoiId());
        }
        mStartNameTv = (TextView) findViewById(R.id.et_start_name);
        if (!TextUtils.isEmpty(mOrderDevSetter.getStartName())) {
            mStartNameTv.setText(mOrderDevSetter.getStartName());
        }

        mEndLatTv = (TextView) findViewById(R.id.et_end_lat);
        mEndLatTv.setText(String.valueOf(mOrderDevSetter.getEndLat()));
        mEndLngTv = (TextView) findViewById(R.id.et_end_lng);
        mEndLngTv.setText(String.valueOf(mOrderDevSetter.getEndLng()));
        mEndPoiIdTv = (TextView) findViewById(R.id.et_end_poiid);
        if (!TextUtils.isEmpty(mOrderDevSetter.getEndPoiId())) {
            mEndPoiIdTv.setText(mOrderDevSetter.getEndPoiId());
        }
        mEndNameTv = (TextView) findViewById(R.id.et_end_name);
        if (!TextUtils.isEmpty(mOrderDevSetter.getEndName())) {
            mEndNameTv.setText(mOrderDevSetter.getEndName());
        }

        mPassengerLatTv = (TextView) findViewById(R.id.et_passenger_lat);
        mPassengerLatTv.setText(String.valueOf(mOrderDevSetter.getPassengerLat()));
        mPassengerLngTv = (TextView) findViewById(R.id.et_passenger_lng);
        mPassengerLngTv.setText(String.valueOf(mOrderDevSetter.getPassengerLng()));

        // Each select button opens the location picker with its own request code.
        findViewById(R.id.btn_start_select).setOnClickListener(v -> onStartSelectClick(v));
        findViewById(R.id.btn_end_select).setOnClickListener(v -> onEndSelectClick(v));
        findViewById(R.id.btn_passenger_select).setOnClickListener(v -> onPassengerSelectClick(v));

        findViewById(R.id.btn_mock_order).setOnClickListener(v -> onMockOrderClick(v));

    }

    void onStartSelectClick(View view) {
        select(REQ_ID_START);
    }

    void onEndSelectClick(View view) {
        select(REQ_ID_END);
    }

    void onPassengerSelectClick(View v) {
        select(REQ_ID_PASSENGER);
    }

    /**
     * Builds the mock from the visible fields. orderStatus is fixed at 3, and the order type
     * follows the checked radio button.
     */
    void onMockOrderClick(View view) {
        MockOrderParams mockOrderParams = new MockOrderParams();
        mockOrderParams.orderId = mOrderIdTv.getText().toString();
        mockOrderParams.orderStatus = 3;

        if (mOrderTypeRg.getCheckedRadioButtonId() == R.id.order_type_assign) {
            mockOrderParams.orderType = "ASSIGN";
        } else {
            mockOrderParams.orderType = "GRAB";
        }

        // A point is used only when both of its coordinates are non-zero. For example, latitude
        // 31.2 with longitude 0 leaves departure and its name and POI id unset.
        double startLat = CityIdUtils.parseDouble(mStartLatTv.getText().toString());
        double startLng = CityIdUtils.parseDouble(mStartLngTv.getText().toString());
        if (startLat != 0 && startLng != 0) {
            mockOrderParams.departure = new LatLng(startLat, startLng);
            mockOrderParams.departureName = mStartNameTv.getText().toString();
            mockOrderParams.departurePoiId = mStartPoiIdTv.getText().toString();
        }

        double endlLat = CityIdUtils.parseDouble(mEndLatTv.getText().toString());
        double endLng = CityIdUtils.parseDouble(mEndLngTv.getText().toString());
        if (endlLat != 0 && endLng != 0) {
            mockOrderParams.destination = new LatLng(endlLat, endLng);
            mockOrderParams.destinationName = mEndNameTv.getText().toString();
            mockOrderParams.destinationPoiId = mEndPoiIdTv.getText().toString();
        }

        // The passenger point is optional; a zero in either coordinate leaves it null.
        double passengerLat = CityIdUtils.parseDouble(mPassengerLatTv.getText().toString());
        double passengerLng = CityIdUtils.parseDouble(mPassengerLngTv.getText().toString());
        if (passengerLat != 0 && passengerLng != 0) {
            mockOrderParams.passengerLocation = new LatLng(passengerLat, passengerLng);
        }

        // Invalid input shows a toast and returns before anything is saved or installed.
        if (!mockOrderParams.isValid()) {
            ToastUtils2.show(MockOrderActivity.this, "请输入完整的参数");
            return;
        }

        // Remember the entered values for the next launch
        MockOrderPreferences orderDevSetter = mOrderDevSetter;
        // Updates the cached id on the preferences object as well as the stored order_id value.
        String orderId = orderDevSetter.orderId = mockOrderParams.orderId;
        orderDevSetter.preferences.edit().putString("order_id", orderId).apply();
        orderDevSetter.preferences.edit().putString("order_type", mockOrderParams.orderType).apply();
        orderDevSetter.saveStartInfo(mockOrderParams.departure.latitude, mockOrderParams.departure.longitude,
                mockOrderParams.departurePoiId, mockOrderParams.departureName);
        orderDevSetter.saveEndInfo(mockOrderParams.destination.latitude, mockOrderParams.destination.longitude,
                mockOrderParams.destinationPoiId, mockOrderParams.destinationName);
        if (mockOrderParams.passengerLocation != null) {
            orderDevSetter.savePassengerInfo(mockOrderParams.passengerLocation.latitude,
                    mockOrderParams.passengerLocation.longitude);
        } else {
            // Without a passenger point, the old passenger_info entry is removed so a previous
            // location is not shown next time.
            orderDevSetter.preferences.edit().remove("passenger_info").apply();
        }

        // Both data sources are swapped in before the request is queued, so calls for this order
        // id are answered by the mocks while other ids still reach the server.
        OrderDataSourceProxy.getInstance().setDelegate(new MockOrderDataSource(mockOrderParams));
        NewOrderRepository.getInstance().setDataSource(new MockNewOrderDataSource(mockOrderParams));

        // The accept request is built from the same parameters. dispatchId, distance and
        // orderDistance are fixed values, and dispatchType carries the chosen order type.
        AcceptableOrder acceptableOrder = new AcceptableOrder();
        acceptableOrder.orderId = mockOrderParams.orderId;
        acceptableOrder.dispatchId = "mock";
        acceptableOrder.distance = 10;
        acceptableOrder.orderDistance = 1000;
        acceptableOrder.userMobile = mockOrderParams.passengerPhone;
        acceptableOrder.departure = mockOrderParams.departureName;
        acceptableOrder.srcLatitude = mockOrderParams.departure.latitude;
        acceptableOrder.srcLongitude = mockOrderParams.departure.longitude;
        acceptableOrder.destination = mockOrderParams.destinationName;
        acceptableOrder.destLatitude = mockOrderParams.destination.latitude;
        acceptableOrder.destLongitude = mockOrderParams.destination.longitude;
        acceptableOrder.dispatchType = mockOrderParams.orderType;
        AcceptOrderRequest request = AcceptOrderRequest.of(acceptableOrder);

        // Submission ends by handing the request to the dispatch queue singleton; nothing here
        // waits for or checks the outcome.
        DispatchQueueImpl.getInstance().enqueue(request);
    }

    /**
     * Starts the picker by explicit component name. If that app is not installed,
     * startActivityForResult throws and the catch shows a toast instead.
     */
    private void select(int requestCode) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(
                    "com.meituan.android.qcs.location.assistant",
                    "com.meituan.android.qcs.location.assistant.PublicSearchActivity"));
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Toast.makeText(MockOrderActivity.this, "请安装位置助手App", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks leave the fields unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQ_ID_START) {
            // Missing lat or lng extras become 0, which onMockOrderClick then treats as an unset
            // point.
            mStartLatTv.setText(String.valueOf(data.getDoubleExtra("lat", 0)));
            mStartLngTv.setText(String.valueOf(data.getDoubleExtra("lng", 0)));
            mStartNameTv.setText(data.getStringExtra("name"));
        } else if (requestCode == REQ_ID_END) {
            mEndLatTv.setText(String.valueOf(data.getDoubleExtra("lat", 0)));
            mEndLngTv.setText(String.valueOf(data.getDoubleExtra("lng", 0)));
            mEndNameTv.setText(data.getStringExtra("name"));
        } else if (requestCode == REQ_ID_PASSENGER) {
            // The passenger result carries no name, so only its coordinates are filled.
            mPassengerLatTv.setText(String.valueOf(data.getDoubleExtra("lat", 0)));
            mPassengerLngTv.setText(String.valueOf(data.getDoubleExtra("lng", 0)));
        }
    }
}
