/*
 * Builds the trip screen from the order id in its intent: it looks the going order up in
 * GoingOrderManager and hands it to an OnRoadPresenter, which then drives the screen through the
 * View2 callbacks. Each status update either swaps the single panel fragment in one container, or
 * starts the bill check or finish page and closes this screen. The NaviView follows the activity
 * lifecycle and is exposed through getNaviView. Loading bar, progress bar and retry dialog appear
 * when the presenter asks for them, and the dialog's buttons call back into the presenter.
 */
package com.meituan.qcs.r.module.onroad.ui;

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
import android.widget.Toast;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.bill.CheckBillActivity;
import com.meituan.qcs.r.module.onroad.ui.finish.OrderFinishActivity;
import com.meituan.qcs.r.module.onroad.ui.pick.PickFragment;
import com.meituan.qcs.r.module.onroad.ui.wait.WaitFragment;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.rider.module.onroad.ui.send.SendFragment;

/**
 * The trip screen: hosts the navigation view and, by the order's status, the pick-up, waiting or
 * sending panel. Once the passenger has arrived it hands over to the bill check and the finish
 * page.
 */
public class OnRoadActivity extends BaseActivity implements OnRoadContract.View2, NaviContainer {
    private static final String TAG = "OnRoadActivity";
    /**
     * These are the intent keys, visible within the package. Only show sets the check-box status
     * and the navigation flag; getIntent alone puts in just the order id.
     */
    static final String EXTRA_ORDER_ID = "extra_order_id";
    static final String EXTRA_CHECK_BOX_STATUS = "extra_check_box_status";
    static final String EXTRA_NAVI_SUCCESS = "extra_navi_success";

    private String orderId;
    private boolean naviSuccess;
    private OnRoadContract.Presenter presenter;
    private NaviView naviView;
    private View loadingBar;
    private View progressBar;
    private AlertDialog retryDialog;

    /**
     * Android refuses to start an activity from a context that is not an Activity, such as a
     * service or the application, unless FLAG_ACTIVITY_NEW_TASK is set, so the flag is added only
     * in that case.
     */
    public static Intent getIntent(@NonNull Context context, @NonNull String orderId) {
        Intent intent = new Intent(context, OnRoadActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * A null checkBoxStatus is stored as a null extra and reaches the presenter as null.
     * naviSuccess is used only by the pick-up panel.
     */
    public static void show(@NonNull Context context, @NonNull String orderId, @Nullable String checkBoxStatus, boolean naviSuccess) {
        Intent intent = getIntent(context, orderId);
        intent.putExtra(EXTRA_CHECK_BOX_STATUS, checkBoxStatus);
        intent.putExtra(EXTRA_NAVI_SUCCESS, naviSuccess);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onroad_activity);
        naviView = (NaviView) findViewById(R.id.onroad_navi_view);
        // The map and its navigator exist only after onCreate; the panels drive the navigator.
        naviView.onCreate(savedInstanceState);
        loadingBar = findViewById(R.id.onroad_loading_bar);
        progressBar = findViewById(R.id.onroad_progress_bar);
        Intent intent = getIntent();
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        // The flag reads as false when it is missing, for example when the screen was started
        // through getIntent without show.
        naviSuccess = intent.getBooleanExtra(EXTRA_NAVI_SUCCESS, false);
        // An empty id leaves no order to show. Returning here means presenter is never set, which
        // is why onDestroy checks it for null.
        if (TextUtils.isEmpty(orderId)) {
            Logger.error(TAG, "no order id");
            finish();
            return;
        }
        // The id is looked up in the on-going slot only, not the pre-order slot.
        GoingOrder order = GoingOrderManager.getInstance().getOrderById(orderId, OrderType.TYPE_ON_GOING);
        // The new presenter is not kept here. The field is assigned only in setPresenter, so that
        // call must have happened before the next line runs.
        new OnRoadPresenter(this, order, intent.getStringExtra(EXTRA_CHECK_BOX_STATUS));
        presenter.onAttachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // NaviView mirrors the activity lifecycle: it resumes after super.onResume and pauses
        // before super.onPause.
        naviView.onResume();
    }

    @Override
    public void onPause() {
        naviView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetachView(this);
        }
        // A dialog still showing when the window is destroyed would leak with the activity, so it
        // is dismissed first.
        if (retryDialog != null && retryDialog.isShowing()) {
            retryDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(Presenter presenter) {
        // Any presenter that is not an OnRoadContract.Presenter throws ClassCastException here.
        this.presenter = (OnRoadContract.Presenter) presenter;
    }

    @Override
    public void showLoadingBar() {
        // The work is posted to the UI thread, so callers may be on any thread.
        runOnUiThread(ShowLoadingBarTask.create(this));
    }

    public final void _lambda$showLoadingBar$14() {
        // The posted work can run after finish has been called; the bar then stays as it was.
        if (!isFinishing()) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingBar() {
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * The message is the id of the order that failed. A retryable failure (activating the order)
     * retries the activation; otherwise the order is fetched again.
     */
    @Override
    public void showRetryDialog(@NonNull String message, boolean retryable) {
        if (isFinishing()) {
            return;
        }
        // Only one retry dialog exists at a time, and retryDialog always refers to the latest one,
        // which is the one onDestroy dismisses.
        if (retryDialog != null && retryDialog.isShowing()) {
            retryDialog.dismiss();
        }
        DialogInterface.OnClickListener listener = RetryDialogListener.create(this, retryable);
        // The dialog cannot be cancelled, so the back key cannot close it and the user must choose
        // retry or exit.
        retryDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.onroad_load_order_failed)
                .setCancelable(false)
                .setPositiveButton(R.string.onroad_retry, listener)
                .setNegativeButton(R.string.onroad_exit, listener)
                .create();
        retryDialog.show();
    }

    public final void _lambda$showRetryDialog$15(boolean retryable, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Any button other than positive closes the screen; since the dialog cannot be cancelled,
        // that can only be exit. Retry calls onPageReady when retryable and onPageHidden
        // otherwise.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            finish();
        } else if (retryable) {
            presenter.onPageReady();
        } else {
            presenter.onPageHidden();
        }
    }

    @Override
    public void updateViewByStatus(@NonNull String orderId, @NonNull OrderStatus orderStatus) {
        Logger.trace(TAG, "updateViewByStatus " + orderId + " " + orderStatus);
        // Updates can arrive after finish; ignoring them stops a second activity from starting or
        // a panel from being committed on a closing screen.
        if (isFinishing()) {
            return;
        }
        // Pick-up, waiting and sending replace the panel in place. The bill check and both payment
        // states start the next page and close this one, so back does not return to the trip.
        // Either cancel just closes the screen, and any other status keeps the current panel.
        switch (orderStatus) {
            case PIKING:
                showPanel(PickFragment.newInstance(orderId, naviSuccess));
                break;
            case WAITING:
                showPanel(WaitFragment.newInstance(orderId));
                break;
            case SENDING:
                showPanel(SendFragment.newInstance(orderId));
                break;
            case CHECKING_BILL:
                CheckBillActivity.show(this, orderId);
                finish();
                break;
            case NOT_PAYED:
            case PAYED:
                OrderFinishActivity.show(this, orderId);
                finish();
                break;
            case USER_CANCEL:
            case DRIVER_CANCEL:
                finish();
                break;
            default:
                break;
        }
    }

    private void showPanel(Fragment panel) {
        // replace leaves at most one panel in the container. commitAllowingStateLoss lets an
        // update land after onSaveInstanceState without an IllegalStateException, at the cost that
        // the change can be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.onroad_panel_container, panel)
                .commitAllowingStateLoss();
    }

    @Override
    public void finishSelf() {
        finish();
    }

    @Override
    public void onOrderDestinationChanged(String destination) {
        Toast.makeText(this, R.string.onroad_destination_changed, Toast.LENGTH_LONG).show();
    }

    @NonNull
    @Override
    public NaviView getNaviView() {
        // This is non-null only once onCreate has found the view.
        return naviView;
    }

    @Override
    public boolean needRemindOpen3d() {
        return false;
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }
}
