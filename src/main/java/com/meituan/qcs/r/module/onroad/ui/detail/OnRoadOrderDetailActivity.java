/*
 * Reads the order id from its intent, fetches the going order and lets an
 * OnRoadOrderDetailPresenterImpl fill the page through the view callbacks. Each updateOrderInfo
 * rebuilds the order and chain fragments and sets the continuous-order switch without firing its
 * listener. When the user flips the switch, the change goes to presenter.operateSwitch, and a
 * failed flip is undone in the same quiet way. The retry dialog either reloads the order info or
 * closes the page.
 */
package com.meituan.qcs.r.module.onroad.ui.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.ui.view.chainorder.ChainOrderDetailFragment;
import com.meituan.qcs.r.module.onroad.ui.view.goingorder.GoingOrderDetailFragment;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.Presenter;

/**
 * Detail of the order on the road: the order's information and tools, the next (chained) order
 * when there is one, and the switch that lets the driver receive chained orders.
 */
public class OnRoadOrderDetailActivity extends BaseActivity implements OnRoadOrderDetailContract.OnRoadOrderDetailView {
    private static final String TAG = "OnRoadOrderDetailActivity";
    /**
     * This key is the same string as the trip screen's and is visible within the package.
     */
    static final String EXTRA_ORDER_ID = "extra_order_id";

    private OnRoadOrderDetailContract.OnRoadOrderDetailPresenter presenter;
    private View loadingBar;
    private CompoundButton continuousSwitch;
    private AlertDialog retryDialog;

    public static Intent getIntent(@NonNull Context context, @NonNull String orderId) {
        Intent intent = new Intent(context, OnRoadOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        // The flag is needed when the page is started from a service or the application context
        // rather than an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void show(@NonNull Context context, @NonNull String orderId) {
        context.startActivity(getIntent(context, orderId));
    }

    /**
     * A fragment that is not attached has no context, so the call does nothing. Otherwise the
     * result returns to that fragment's onActivityResult with requestCode.
     */
    public static void showActivityForResult(@NonNull Fragment fragment, @NonNull String orderId, int requestCode) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        fragment.startActivityForResult(getIntent(context, orderId), requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onroad_activity_order_detail);
        loadingBar = findViewById(R.id.onroad_detail_loading_bar);
        continuousSwitch = (CompoundButton) findViewById(R.id.onroad_detail_continuous_switch);
        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // The method returns before any presenter exists, so onDestroy finds presenter null.
        if (TextUtils.isEmpty(orderId)) {
            Logger.error(TAG, "no order id");
            finish();
            return;
        }
        GoingOrder order = GoingOrderManager.getInstance().getOrderById(orderId, OrderType.TYPE_ON_GOING);
        // The field is assigned only in setPresenter, so that call must have run before the next
        // line.
        new OnRoadOrderDetailPresenterImpl(this, order);
        presenter.onAttachView(this);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetachView(this);
        }
        // A dialog left showing would leak with the destroyed window.
        if (retryDialog != null && retryDialog.isShowing()) {
            retryDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = (OnRoadOrderDetailContract.OnRoadOrderDetailPresenter) presenter;
    }

    @Override
    public void showLoadingBar() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingBar() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void updateOrderInfo(@NonNull OrderInfo orderInfo) {
        if (isFinishing()) {
            return;
        }
        // A next order counts only when its id is non-empty. Otherwise any chain fragment left
        // from an earlier update is removed.
        if (orderInfo.nextOrder != null && !TextUtils.isEmpty(orderInfo.nextOrder.orderId)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.onroad_detail_chain_order, ChainOrderDetailFragment.newInstance(orderInfo.nextOrder))
                    .commitAllowingStateLoss();
        } else {
            hideChainOrderDetail();
        }
        // The fragment is replaced on every update, so it always shows the latest orderInfo.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.onroad_detail_going_order, GoingOrderDetailFragment.newInstance(orderInfo))
                .commitAllowingStateLoss();
        // Detaching the listener first keeps setChecked from calling operateSwitch for a value
        // that came from the server.
        continuousSwitch.setOnCheckedChangeListener(null);
        continuousSwitch.setChecked(orderInfo.continuousOrderSwitch);
        continuousSwitch.setOnCheckedChangeListener((button, isOn) -> presenter.operateSwitch(isOn));
    }

    /**
     * The argument is the id of the order that failed to load.
     */
    @Override
    public void showRetryDialog(@NonNull String orderId) {
        // The dialog is skipped once the page is finishing, since it would outlive the window.
        if (isFinishing()) {
            return;
        }
        DialogInterface.OnClickListener listener = RetryDialogClickListener.create(this);
        retryDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.onroad_load_order_failed)
                .setCancelable(false)
                .setPositiveButton(R.string.onroad_retry, listener)
                .setNegativeButton(R.string.onroad_exit, listener)
                .create();
        retryDialog.show();
    }

    public final void _lambda$showRetryDialog$45(DialogInterface dialog, int which) {
        // Positive reloads the order info. Exit, the only other button of this dialog that cannot
        // be cancelled, closes the page.
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            presenter.requestOrderInfo();
        } else {
            finish();
        }
    }

    @Override
    public void finishSelf() {
        finish();
    }

    @Override
    public void hideChainOrderDetail() {
        // There is nothing to remove when no chained order was shown.
        Fragment chain = getSupportFragmentManager().findFragmentById(R.id.onroad_detail_chain_order);
        if (chain != null) {
            getSupportFragmentManager().beginTransaction().remove(chain).commitAllowingStateLoss();
        }
    }

    @Override
    public void operateSwitchSuccess(boolean isOn) {
        Toast.makeText(this, isOn ? R.string.onroad_continuous_order_on : R.string.onroad_continuous_order_off, Toast.LENGTH_SHORT).show();
    }

    /**
     * The switch goes back to where it was and the server's message is shown.
     */
    @Override
    public void operateSwitchFailed(boolean isOn, String errorMsg) {
        continuousSwitch.setOnCheckedChangeListener(null);
        // isOn is the value that failed, so !isOn puts the switch back: turning it on fails, and
        // it returns to off. The listener stays detached during the reset so no second request
        // goes out.
        continuousSwitch.setChecked(!isOn);
        continuousSwitch.setOnCheckedChangeListener((button, on) -> presenter.operateSwitch(on));
        // An empty message shows no toast, and the switch reset alone tells the user.
        if (!TextUtils.isEmpty(errorMsg)) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
