/*
 * Shows one chain order's passenger phone tail, departure and destination, and handles the cancel
 * button. newInstance stores the order in the arguments, and onCreate reads it back and builds a
 * presenter from its id. onViewCreated looks up the views, wires the cancel click, binds the order
 * and attaches the presenter; onDestroyView detaches it again. A cancel click opens the cancel
 * page through a router when the reject poller has stopped or there is no presenter. Otherwise it
 * records the remaining countdown and asks the presenter to refresh, and the presenter pushes
 * countdown text back through updateRejectButton.
 */
package com.meituan.qcs.r.module.onroad.ui.view.chainorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.continuous.ContinuousOrder;
import com.meituan.qcs.r.module.cancelorder.api.ICancelOrderRouter;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.poll.IrresponsibleRejectOrderPoller;
import com.meituan.qcs.r.module.onroad.tools.StringTailUtils;
import com.meituan.qcs.r.module.onroad.ui.detail.OnRoadOrderDetailStatistics;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.OrderInfo2;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.VirtualTelService;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;

public class ChainOrderDetailFragment extends BaseFragment implements ChainOrderContract.ContractView {

    /**
     * static final
     */
    private static final String TAG = "ChainOrderDetailFragment";
    /**
     * Bundle key under which newInstance stores the serialized order and onCreate reads it back.
     */
    public static final String PARAM_KEY_CHAIN_ORDER_INFO = "param_chain_order_info";
    /**
     * Request code handed to the cancel page, so the hosting activity can match the result it
     * returns.
     */
    public static final int REQUEST_CANCEL_ORDER = 2;

    /**
     * 内部组件
     */
    ChainOrderPresenter presenter;
    /**
     * Order currently shown. It is set from the arguments in onCreate and replaced by bindOrder
     * only when a new order has both departure and destination.
     */
    ContinuousOrder order;
    /**
     * Looked up lazily on the first cancel that needs it and then cached; it stays null if the
     * service locator returns nothing, and the cancel is then dropped.
     */
    @Nullable
    ICancelOrderRouter cancelOrderRouter;
    
    /**
     * UI 组件
     */
    private TextView passengerTelView;
    private TextView departureView;
    private TextView destinationView;

    private TextView titleView;
    private ImageButton callPassengerButton;
    
    /**
     * 外部组件
     */
    @Nullable
    private VirtualTelService virtualTelService;

    /**
     * With a null order no arguments are set, so onCreate leaves both order and presenter null and
     * every cancel click goes to the cancel page.
     */
    public static ChainOrderDetailFragment newInstance(ContinuousOrder order) {
        ChainOrderDetailFragment fragment = new ChainOrderDetailFragment();
        if (order != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(PARAM_KEY_CHAIN_ORDER_INFO, order);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(PARAM_KEY_CHAIN_ORDER_INFO)) {
            order =
                    (ContinuousOrder) getArguments().getSerializable(PARAM_KEY_CHAIN_ORDER_INFO);
        }
        // A presenter exists only when an order was passed in. Later uses check it for null, or,
        // in the reject branch, rely on isNeedLaunchCancelPage having checked it.
        if (order != null) {
            presenter = new ChainOrderPresenter(this, order.orderId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.onroad_fragment_chain_order_detail, container, false);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        passengerTelView = (TextView) rootView.findViewById(R.id.tv_passenger_tel);
        departureView = (TextView) rootView.findViewById(R.id.tv_departure);
        destinationView = (TextView) rootView.findViewById(R.id.tv_destination);
        titleView = (TextView) rootView.findViewById(R.id.iv_tool_title);
        callPassengerButton = (ImageButton) rootView.findViewById(R.id.imgBtn_call_passenger);
        rootView.findViewById(R.id.cancel_wrapper)
                .setOnClickListener(CancelClickListener.create(this));
        // Views are looked up first because bindOrder and the presenter both write into them and
        // silently skip any that are null.
        bindOrder(order);
        if (presenter != null) {
            presenter.onAttachView(this);
        }
    }

    /**
     * 取消按钮点击处理逻辑
     */
    public final void handleCancel(View ignored) {
        cancelOrder();
    }

    private void cancelOrder() {
        // Both branches need a live activity, for the router and for tracking context, so a click
        // while detached is ignored.
        if (getActivity() == null) {
            return;
        }
        String orderId = order == null ? "" : order.orderId;
        if (isNeedLaunchCancelPage(orderId)) {
            // The cancel-page path reports a countdown of 0 with the flag set to true.
            OnRoadOrderDetailStatistics.getInstance().trackCountdownDuty(0, true);
            // 跳转到取消订单页
            if (cancelOrderRouter == null) {
                cancelOrderRouter = ServiceLocator.getDefaultService(ICancelOrderRouter.class);
            }
            if (cancelOrderRouter == null) {
                return;
            }
            Logger.trace(TAG, "Cancel: jump to CancelOrderActivity");
            cancelOrderRouter.showCancelPage(getActivity(), REQUEST_CANCEL_ORDER, orderId);
        } else {
            // 继续拒单
            OnRoadOrderDetailStatistics.getInstance().trackCountdownDuty(IrresponsibleRejectOrderPoller.getInstance().getCountdownFor(orderId), false);
            // presenter is non-null here, because isNeedLaunchCancelPage returns false only when a
            // presenter exists.
            presenter.refreshOrder();
        }
    }

    /**
     * orderId is not used; the result depends only on the global poller's stopped flag and whether
     * a presenter was built.
     */
    private boolean isNeedLaunchCancelPage(String orderId) {
        return IrresponsibleRejectOrderPoller.getInstance().stopped || presenter == null;
    }

    /**
     * Left empty because the presenter is created in onCreate from the order id, not injected.
     */
    @Override
    public void setPresenter(Presenter presenter) {

    }

    public final void bindOrder(ContinuousOrder currentOrder) {
        Logger.trace(TAG, "update Data: " + currentOrder);
        // Incomplete orders are dropped before the field is assigned, so the previously bound
        // order and its texts stay on screen.
        if (currentOrder == null || TextUtils.isEmpty(currentOrder.departure)
                || TextUtils.isEmpty(currentOrder.destination)) {
            return;
        }
        this.order = currentOrder;

        if (passengerTelView != null) {
            // Only the last four characters of the passenger phone go into the format string.
            passengerTelView.setText(getFormattedString(R.string.on_road_tel_format, StringTailUtils
                    .lastFourChars(currentOrder.passengerPhone)));
        }
        if (departureView != null) {
            departureView.setText(currentOrder.departure);
        }
        if (destinationView != null) {
            destinationView.setText(currentOrder.destination);
        }
        // Without the call button there is nothing to attach the virtual-tel service to, so the
        // rest of the setup is skipped.
        if (callPassengerButton == null) {
            return;
        }
        // The call button shows only when both conditions hold: for example, displayTel true with
        // an empty virtualPhone gives false, which leads to View.GONE.
        boolean showTel = currentOrder.displayTel && !TextUtils.isEmpty(currentOrder.virtualPhone);
        if (virtualTelService == null) {
            virtualTelService = ServiceLocator.getDefaultService(VirtualTelService.class);
        }

        if (virtualTelService != null) {
            // attachView needs the activity, so while detached the service is found and cached but
            // not bound.
            if (getActivity() == null) {
                return;
            }
            // The shared TelProtectListener is the callback, and its onDone records a switch-click
            // statistic.
            virtualTelService.attachView(getActivity(), callPassengerButton,
                    TelProtectListener.getInstance());
            Logger.trace(TAG, "showTel: " + showTel);
            virtualTelService.setViewVisibility(showTel ? View.VISIBLE : View.GONE);
            OrderInfo2 orderInfo = new OrderInfo2();
            orderInfo.orderId = currentOrder.orderId;
            orderInfo.orderStatus = currentOrder.orderStatus;
            orderInfo.virtualPhone = currentOrder.virtualPhone;
            virtualTelService.bindOrder(orderInfo);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the attach in onViewCreated, so the presenter stops calling into views that are
        // being destroyed.
        if (presenter != null) {
            presenter.onDetachView(this);
        }
    }

    /**
     * Only records a switch-click statistic; it is static so that TelProtectListener can call it
     * without a fragment instance.
     */
    public static void refreshDetailState() {
        OnRoadOrderDetailStatistics.getInstance().trackSwitchClick();
    }

    @Override
    public final void showEmpty() {
    }

    @Override
    public final void updateRejectButton(int countdown) {
        if (titleView == null) {
            return;
        }
        // For example, a countdown of 5 shows the reject label formatted with 5, while 0 or a
        // negative value falls back to the plain cancel label.
        if (countdown > 0) {
            titleView.setText(
                    getFormattedString(R.string.on_road_chain_order_reject_btn, countdown));
        } else {
            titleView.setText(R.string.on_road_cancel_order);
        }
    }

    @Override
    public final void showRejectFailed() {
        // The failure toast is shown only while the hosting activity is alive, so a late presenter
        // callback cannot toast on a dead activity.
        if (!ActivityUtils2.isActivityDead(getActivity())) {
            ToastUtils2.showFailureRes(getActivity(), R.string.on_road_chain_order_reject_failed);
        }
    }
}
