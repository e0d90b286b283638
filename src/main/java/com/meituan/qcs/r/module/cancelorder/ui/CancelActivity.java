/*
 * Lets the driver cancel an order by choosing one of the server's cancel reasons. onCreate reads
 * the order id, resolves the GoingOrder and hands it to a CancelOrderPresenter. The presenter
 * calls back through the CancelContractView methods: fetchCancelReasonListSuccess fills the
 * reasons list and builds one radio button per entry. The button ids equal the list indices, which
 * is how confirm maps the checked button back to a CancelReason and sends its code and text. A
 * successful cancel finishes with RESULT_OK; a failure restores the confirm button so the driver
 * can retry.
 */
package com.meituan.qcs.r.module.cancelorder.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.bean.order.cancel.CancelReason;
import com.meituan.qcs.r.module.bean.order.cancel.CancelReasonData;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelLiability;
import com.meituan.qcs.r.module.cancelorder.R;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver cancels an order: the server's cancel reasons are listed, the driver picks one and
 * confirms. The order is the chained (pre) order when its id is the one the going-order manager
 * holds as such, else the order on the road.
 */
public class CancelActivity extends BaseActivity implements CancelOrderContract.CancelContractView {
    private static final String TAG = "CancelActivity";
    /**
     * Intent key for the order id that getIntent writes and onCreate reads back.
     */
    static final String EXTRA_ORDER_ID = "extra_order_id";

    private CancelOrderContract.CancelPresenter presenter;
    private RadioGroup reasonGroup;
    private TextView subtitleView;
    private View confirmButton;
    private View loadingBar;
    /**
     * Holds the reasons in the same order as the radio buttons, so a button's id is its reason's
     * index here.
     */
    private final List<CancelReason> reasons = new ArrayList<>();

    public static Intent getIntent(@NonNull Context context, String orderId) {
        Intent intent = new Intent(context, CancelActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * The caller gets RESULT_OK under requestCode once either kind of cancel succeeds.
     */
    public static void show(@NonNull Activity activity, int requestCode, String orderId) {
        activity.startActivityForResult(getIntent(activity, orderId), requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancelorder_activity);
        reasonGroup = (RadioGroup) findViewById(R.id.cancelorder_reasons);
        subtitleView = (TextView) findViewById(R.id.cancelorder_subtitle);
        confirmButton = findViewById(R.id.cancelorder_confirm);
        loadingBar = findViewById(R.id.cancelorder_loading_bar);
        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // With no order id the screen closes before a presenter exists, which is why onDestroy
        // checks presenter for null.
        if (TextUtils.isEmpty(orderId)) {
            Logger.error(TAG, "no order id");
            finish();
            return;
        }
        // If the manager holds no pre order id, equals(null) is false and the order is treated as
        // the one on the road.
        OrderType type = orderId.equals(GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_PRE))
                ? OrderType.TYPE_PRE : OrderType.TYPE_ON_GOING;
        GoingOrder order = GoingOrderManager.getInstance().getOrderById(orderId, type);
        presenter = new CancelOrderPresenter(this, order);
        // Confirm stays disabled until a reason is checked; the listener enables it for any
        // checked id other than View.NO_ID.
        confirmButton.setEnabled(false);
        reasonGroup.setOnCheckedChangeListener((group, checkedId) -> confirmButton.setEnabled(checkedId != View.NO_ID));
        confirmButton.setOnClickListener(v -> confirm());
        // Attached last, so any view callback the presenter makes finds the views and listeners in
        // place.
        presenter.onAttachView(this);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetachView(this);
        }
        super.onDestroy();
    }

    private void confirm() {
        int checked = reasonGroup.getCheckedRadioButtonId();
        // Nothing checked gives -1 (View.NO_ID); the bounds check also drops an id that no longer
        // has a reason behind it.
        if (checked < 0 || checked >= reasons.size()) {
            return;
        }
        // For example, the third button has id 2 and maps to reasons.get(2).
        CancelReason reason = reasons.get(checked);
        presenter.requestCancelOrder(reason.code, reason.reason);
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = (CancelOrderContract.CancelPresenter) presenter;
    }

    @Override
    public void onStartCancelOrder() {
        // Disabling confirm while the request runs keeps a second tap from sending another cancel.
        loadingBar.setVisibility(View.VISIBLE);
        confirmButton.setEnabled(false);
    }

    @Override
    public void finishSelf() {
        finish();
    }

    @Override
    public void onStartLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void fetchCancelReasonListSuccess(@NonNull CancelReasonData data) {
        loadingBar.setVisibility(View.GONE);
        // The list and the buttons are both cleared so a reload cannot leave them out of step.
        reasons.clear();
        reasonGroup.removeAllViews();
        if (data.cancelReasonList != null) {
            reasons.addAll(data.cancelReasonList);
        }
        for (int i = 0; i < reasons.size(); i++) {
            RadioButton button = new RadioButton(this);
            // Id 0 is usable because View.NO_ID is -1.
            button.setId(i);
            button.setText(reasons.get(i).reason);
            reasonGroup.addView(button);
        }
        subtitleView.setText(data.subtitleForTaxi);
        // TextUtils.isEmpty also treats null as empty, so a missing subtitle hides the view.
        subtitleView.setVisibility(TextUtils.isEmpty(data.subtitleForTaxi) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void fetchCancelReasonListFail(@NonNull String msg) {
        loadingBar.setVisibility(View.GONE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The order on the road was cancelled; the liability the server decided is shown.
     */
    @Override
    public void riderCancelgOrderSuccess(@Nullable OrderCancelLiability liability) {
        loadingBar.setVisibility(View.GONE);
        if (liability != null && !TextUtils.isEmpty(liability.title)) {
            Toast.makeText(this, liability.title, Toast.LENGTH_LONG).show();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void riderCancelpOrderSuccess() {
        loadingBar.setVisibility(View.GONE);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void riderCancelOrderFail() {
        loadingBar.setVisibility(View.GONE);
        // Confirm comes back only if a reason is still checked, matching the rule set in onCreate.
        confirmButton.setEnabled(reasonGroup.getCheckedRadioButtonId() != View.NO_ID);
        Toast.makeText(this, R.string.cancelorder_failed, Toast.LENGTH_SHORT).show();
    }
}
