/*
 * Shows an order's fee and payment state and lets the user open a bill dialog or confirm an
 * offline payment. The order arrives as a serialized argument. onViewCreated finds the views,
 * builds the presenter and calls bindOrderInfo, which derives the paid and offlinePay flags and
 * then calls updateViews to set text, colour and visibility from them. Confirming an offline
 * payment goes from a dialog to presenter.confirmOfflinePayment. The contract callbacks
 * onPaymentSuccess and onPaymentError then hide the loading bar and report to orderFeeListener.
 */
package com.meituan.qcs.r.module.orderui.fee;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.pay.PayInfo;
import com.meituan.qcs.r.module.orderui.R;
import com.meituan.qcs.r.module.orderui.listener.OrderFeeListener;
import com.meituan.qcs.r.module.orderui.model.OrderPaymentStatus;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.qcs.uicomponents.manager.QcsFontManager;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;

public class OrderFeeDetailFragment extends BaseFragment implements View.OnClickListener,
        OrderFeeContract.OrderFeeContractView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Bundle key under which newInstance stores the OrderInfo and onViewCreated reads it back.
     */
    protected static final String EXTRA_ORDER_INFO = "extra_order_info";

    protected View feeContainer;
    protected TextView paymentStatusView;
    protected TextView totalFeesView;
    protected TextView checkBillButton;

    @Nullable
    public OrderFeeListener orderFeeListener;

    @Nullable
    private QcsProgressBar progressBar;
    private TextView offlinePaidNoticeView;
    private TextView offlinePaidView;
    private RelativeLayout onlineBillContainer;

    @Nullable
    private OrderFeePresenter presenter;
    @Nullable
    private OrderInfo orderInfo;

    /**
     * Both flags are derived in bindOrderInfo, and onPaymentSuccess forces both to true;
     * updateViews reads them as its only payment-state input.
     */
    private boolean paid = false;
    private boolean offlinePay = false;  //离线支付状态

    public OrderFeeDetailFragment() {
    }

    /**
     * Passing the order through setArguments rather than a field keeps it across fragment
     * recreation, because the framework restores arguments.
     */
    public static OrderFeeDetailFragment newInstance(OrderInfo orderInfo) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(EXTRA_ORDER_INFO, orderInfo);
        OrderFeeDetailFragment detailFragment = new OrderFeeDetailFragment();
        detailFragment.setArguments(arguments);
        return detailFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_ui_fragment_fee, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化ui组件
        feeContainer = view.findViewById(R.id.fl_fee_container);
        paymentStatusView = (TextView) view.findViewById(R.id.tv_payment_status);
        totalFeesView = (TextView) view.findViewById(R.id.tv_total_fees);
        checkBillButton = (TextView) view.findViewById(R.id.btn_check_bill);
        checkBillButton.setOnClickListener(this);
        // The heavy font needs a Context, so it is skipped while the fragment is detached.
        if (getContext() != null) {
            QcsFontManager.getInstance(getContext()).applyHeavy(totalFeesView);
        }
        onlineBillContainer = (RelativeLayout) view.findViewById(R.id.rl_online_bill_container);

        offlinePaidNoticeView = (TextView) view.findViewById(R.id.tv_offline_paid_notice);
        offlinePaidView = (TextView) view.findViewById(R.id.tv_offline_paid);
        offlinePaidView.setOnClickListener(this);
        //初始化presenter
        presenter = new OrderFeePresenter(this, new FraudPaymentSourceImpl());
        // Binding runs only after every view lookup above, because updateViews writes to those
        // views.
        if (getArguments() != null) {
            orderInfo = (OrderInfo) getArguments().getSerializable(EXTRA_ORDER_INFO);
            bindOrderInfo(orderInfo);
        }
    }

    @Override
    public void onDestroy() {
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The listener is told before the bill dialog opens; the dialog uses the child fragment
        // manager so it belongs to this fragment.
        if (i == R.id.btn_check_bill) {
            //查看账单
            if (orderFeeListener != null) {
                orderFeeListener.onFeeDone();
            }
            BillDialogFragment billDialogFragment = BillDialogFragment.newInstance(orderInfo);
            billDialogFragment.show(getChildFragmentManager(), "bill_detail_dialog");
        } else if (i == R.id.tv_offline_paid) { //点击上传线下支付状态
            showOfflinePaidDialog();

        }
    }

    /**
     * A null order or one without payInfo is ignored, so the previous order and flags stay in
     * place. paid is true if either order status matches or payInfo reports PAY_SUCCESS;
     * offlinePay is true only when payMode equals 2.
     */
    public final void bindOrderInfo(OrderInfo orderInfo) {
        if (orderInfo == null || orderInfo.payInfo == null) {
            return;
        }
        this.orderInfo = orderInfo;
        //初始化paid状态
        paid = this.orderInfo.orderStatus == OrderStatus.PAYED.getValue()
                || this.orderInfo.orderStatus == OrderPaymentStatus.COMPLETED.getValue()
                || this.orderInfo.payInfo.payStatus == PayInfo.PayStatus.PAY_SUCCESS.getvalue();
        offlinePay = this.orderInfo.payInfo != null && this.orderInfo.payInfo.payMode == 2;
        updateViews();
    }


    public final void setOrderFeeListener(@Nullable OrderFeeListener orderFeeListener) {
        this.orderFeeListener = orderFeeListener;
    }

    private void updateViews() {
        // Returns without change when no order is bound or the fragment is detached, since colours
        // are resolved through the Activity.
        if (orderInfo == null ) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (paymentStatusView != null) {
            paymentStatusView.setText(paid ? R.string.order_ui_paid : R.string.order_ui_unpaid);
            paymentStatusView.setTextColor(ContextCompat.getColor(getActivity(), paid ? R.color.orderUiPaidTv : R.color.orderUiUnpaidTv));
            paymentStatusView.setSelected(paid);
        }

        // The fee block shows only with a non-empty money string and a non-offline order; e.g.
        // money "12.5" with offlinePay true still hides it.
        if (feeContainer != null) {
            boolean feeVisible = this.orderInfo.payInfo != null && !TextUtils.isEmpty(this.orderInfo.payInfo.money);
            if (feeVisible) {
                totalFeesView.setText(this.orderInfo.payInfo.money);
                feeContainer.setVisibility(offlinePay ? View.GONE : View.VISIBLE);
            } else {
                feeContainer.setVisibility(View.GONE);
            }
        }

        if (checkBillButton != null) {
            // The bill button needs a price list and is hidden for offline payment.
            boolean checkBillVisible = this.orderInfo.priceShowList != null && !offlinePay;
            checkBillButton.setVisibility(checkBillVisible ? View.VISIBLE : View.GONE);
        }
        if (offlinePaidView != null) {
            // The offline-paid button and its notice are exclusive: with offlinePaySwitch on,
            // offlinePay false shows the button and true shows the notice; with the switch off
            // both are hidden.
            boolean offlinePayVisible = !offlinePay && this.orderInfo.offlinePaySwitch;
            offlinePaidView.setVisibility(offlinePayVisible ? View.VISIBLE : View.GONE);
        }
        if (offlinePaidNoticeView != null) {
            boolean offlinePayVisible = offlinePay && this.orderInfo.offlinePaySwitch;
            offlinePaidNoticeView.setVisibility(offlinePayVisible ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Only BUTTON_NEGATIVE starts the confirmation request; BUTTON_POSITIVE just records a
     * statistics trace.
     */
    private void showOfflinePaidDialog() {
        if (getActivity() == null) {
            return;
        }
        QcsDialogTextDetailView qcsDialogTextDetailView = new QcsDialogTextDetailView(getActivity());
        qcsDialogTextDetailView.setContentDetail(R.string.order_ui_payment_content);
        QcsDialog.Builder builder = new QcsDialog.Builder(getActivity(), R.string.order_ui_payment_title);
        builder.contentView = qcsDialogTextDetailView;
        QcsDialog.Builder dialogBuilder = builder
                .setCancelText(R.string.order_ui_payment_received)
                .setConfirmText(R.string.order_ui_payment_unreceived);
        dialogBuilder.clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    PageStatistics.showTrace((Object) "b_p3g6xj1t", "c_tq6b3918", "");
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (presenter != null && orderInfo != null) {

                        // The non-cancelable loading bar is shown before the request, so it covers
                        // the screen until a payment callback calls hideLoading.
                        showLoading();
                        presenter.confirmOfflinePayment(orderInfo.orderId);
                    }
                }
                // The dialog is dismissed for every button, including ones not handled above.
                dialog.dismiss();
            }
        };
        dialogBuilder.build().show();
    }

    /**
     * The progress bar is created once, lazily, and reused; the isShowing check prevents showing
     * the message twice. Nothing happens while the Activity is missing or finishing.
     */
    private void showLoading() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressBar == null) {
                progressBar = new QcsProgressBar(getActivity());
                progressBar.setCancelable(false);
            }
            if (!progressBar.isShowing()) {
                progressBar.showMessage(getActivity().getString(R.string.order_ui_loading_content));
            }
        }

    }

    /**
     * Skipped when the Activity is gone or finishing; onDestroy separately dismisses a bar that is
     * still showing.
     */
    public final void hideLoading() {
        if (progressBar != null && getActivity() != null && !getActivity().isFinishing()) {
            progressBar.dismiss();
        }
    }

    /**
     * Setting both flags before updateViews makes the status read paid, hides the fee block and
     * bill button, and, with offlinePaySwitch on, swaps the offline-paid button for its notice.
     */
    @Override
    public final void onPaymentSuccess() {
        if (orderFeeListener != null) {
            orderFeeListener.onFeeChecked(true);

        }
        hideLoading();
        offlinePay = true;
        paid = true;
        updateViews();
    }

    @Override
    public final void onPaymentError(String msg) {
        if (getActivity() == null) {
            return;
        }
        if (orderFeeListener != null) {
            orderFeeListener.onFeeChecked(false);
        }
        hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils2.showFailure(getActivity(), msg);
        } else {
            ToastUtils2.showFailureRes(getActivity(), R.string.order_ui_net_request_failed);
        }
    }

    @Override
    public void setPresenter(@Nullable Presenter presenter) {
        // The cast throws ClassCastException for any presenter that is not an OrderFeePresenter;
        // null is accepted and stops the dialog from sending a confirmation.
        this.presenter = (OrderFeePresenter) presenter;
    }

}
