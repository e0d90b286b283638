/*
 * Shows an order's fail message, title and content, in an error layout. The order is read from the
 * fragment arguments once the views exist, and showErrorInfo can be called again later to replace
 * the text.
 */
package com.meituan.qcs.r.module.orderui.fee;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderInfoFailMessage;
import com.meituan.qcs.r.module.orderui.R;
import com.meituan.robust.ChangeQuickRedirect;

public class OrderFeeErrorFragment extends BaseFragment {
    public static ChangeQuickRedirect patchRedirect;

    private static final String EXTRA_ORDER_INFO = "extra_order_info";

    private TextView titleView;
    private TextView contentView;
    public OrderFeeErrorFragment() {
    }

    /**
     * The order is stored as a Serializable under EXTRA_ORDER_INFO so onViewCreated can read it
     * back, including after the fragment is recreated.
     */
    public static OrderFeeErrorFragment newInstance(OrderInfo orderInfo) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(EXTRA_ORDER_INFO, orderInfo);
        OrderFeeErrorFragment feeErrorFragment = new OrderFeeErrorFragment();
        feeErrorFragment.setArguments(arguments);
        return feeErrorFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_ui_fragment_fee_error, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.tv_bill_detail_error_title);
        contentView = (TextView) view.findViewById(R.id.tv_bill_detail_error_content);
        // The views are looked up before this so showErrorInfo can fill them; without arguments
        // the layout keeps its default text.
        if (getArguments() != null) {
            OrderInfo orderInfo = (OrderInfo) getArguments().getSerializable(EXTRA_ORDER_INFO);
            showErrorInfo(orderInfo);
        }
    }

    public final void showErrorInfo(OrderInfo orderInfo) {
        // A null order or missing fail message leaves the views unchanged; the view null checks
        // cover calls made before onViewCreated has run.
        if (orderInfo == null || orderInfo.orderInfoFailMessage == null) {
            return;
        }
        OrderInfoFailMessage failMessage = orderInfo.orderInfoFailMessage;
        if (titleView != null) {
            titleView.setText(failMessage.title);
        }
        if (contentView != null) {
            contentView.setText(failMessage.content);
        }
    }
}
