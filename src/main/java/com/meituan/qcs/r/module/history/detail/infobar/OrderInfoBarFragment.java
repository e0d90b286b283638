/*
 * Shows one order's departure, destination, customer star score and blacklist flag, and wires a
 * call button and an IM button through services looked up with ServiceLocator. An order can arrive
 * before or after the view exists: setOrderInfo stores it and calls updateViews, which writes
 * nothing until the fragment is added and onViewCreated has bound the views. onViewCreated then
 * replays any stored order. The call and IM services are attached in onViewCreated, fed each order
 * in updateViews and released in onDestroy.
 */
package com.meituan.qcs.r.module.history.detail.infobar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.history.HistoryConfig;
import com.meituan.qcs.r.module.history.R;
import com.meituan.qcs.r.module.history.detail.HistoryDetailStatistics;
import com.meituan.qcs.r.module.im.api.ChatEntry;
import com.meituan.qcs.r.module.im.api.ChatMessage;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.im.api.SimpleCallback;
import com.meituan.qcs.r.module.orderui.model.OrderPaymentStatus;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.OrderInfo2;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.VirtualTelService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderInfoBarFragment extends BaseFragment {

    /**
     * Read by the PatchProxy.isSupport check at the top of each method; when that check passes,
     * accessDispatch runs instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Last non-null order passed to setOrderInfo; onViewCreated reads it to fill views that were
     * created after the order arrived.
     */
    @Nullable
    public OrderInfo orderInfo;
    /**
     * Set only in onViewCreated; updateViews treats a non-null value as the sign that the view
     * fields below are bound.
     */
    private View rootView;
    private ImageView blacklistIcon;
    private TextView scoreView;
    private TextView departureView;
    private TextView destinationView;
    /**
     * Chat entry taken from IMService in onViewCreated; while it is null, IM binding, message
     * delivery and dismiss are all skipped.
     */
    @Nullable
    private ChatEntry imService;

    /**
     * Looked up once in the constructor, so it already exists before any view; if it is null, the
     * call button is never attached, shown or bound to an order.
     */
    @Nullable
    private VirtualTelService virtualTelService;

    public OrderInfoBarFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5aaa1a89ab0f046fcb3d42754f8832ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5aaa1a89ab0f046fcb3d42754f8832ef");
            return;
        }
        virtualTelService = ServiceLocator.getDefaultService(VirtualTelService.class);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "343d5e294d5e29a1ec982a6a7a3a0f58", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "343d5e294d5e29a1ec982a6a7a3a0f58");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.history_fragment_order_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "f30fd048d6652d5e9cfc701feab48f94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "f30fd048d6652d5e9cfc701feab48f94");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        blacklistIcon = view.findViewById(R.id.iv_blacklisted);
        scoreView = view.findViewById(R.id.tv_evaluation_score);
        departureView = view.findViewById(R.id.tv_departure);
        destinationView = view.findViewById(R.id.tv_destination);

        final View callView = view.findViewById(R.id.iv_call_passenger);
        // attachView needs an Activity, so the button is left unattached while the fragment has
        // none.
        if (virtualTelService != null && getActivity() != null) {
            virtualTelService.attachView(getActivity(), callView, new com.meituan.qcs.r.moudle.virtualtelprotect.api.SimpleCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onDone() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5493fd317b5787fd2ce07f66c98cd655", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5493fd317b5787fd2ce07f66c98cd655");
                    } else {
                        HistoryDetailStatistics.getInstance().trackCallDriver();
                    }
                }
            });
            // Shown from the start; the first updateViews narrows this by order status and
            // displayTel.
            virtualTelService.setViewVisibility(View.VISIBLE);
        }

        final View imWrapper = view.findViewById(R.id.iv_im_wrapper);
        final ImageButton imButton = imWrapper.findViewById(R.id.iv_im);
        final TextView textView = imWrapper.findViewById(R.id.tv_im_message_count);

        // With IM enabled, a 24dp left margin separates the call button from the visible IM
        // button; otherwise the margin is zero. Both branches build fresh WRAP_CONTENT params, so
        // any layout params callView had are replaced either way.
        HistoryConfig tmp = ServiceLocator.getDefaultService(HistoryConfig.class);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (tmp != null && tmp.getSwitches().isImEnabled()) {
            imWrapper.setVisibility(View.VISIBLE);
            params.setMargins(DisplayUtils.dpToPx(getContext(), 24.0F), 0, 0, 0);
        } else {
            imWrapper.setVisibility(View.GONE);
            params.setMargins(0, 0, 0, 0);
        }
        callView.setLayoutParams(params);
        // If no IMService is registered, imService stays null and the IM button is never bound,
        // although it may still be visible when the IM switch is on.
        IMService imService1 = ServiceLocator.getDefaultService(IMService.class);
        if (imService1 != null) {
            imService = imService1.getChatEntry();
        }
        if (imService != null) {
            if (getActivity() != null) {
                imService.bind(getActivity(), imButton, textView, new SimpleCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onComplete() {
                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0c78f41990ef609d50b11194e6635e3a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0c78f41990ef609d50b11194e6635e3a");
                        } else {
                            HistoryDetailStatistics.getInstance().trackCallDriver();
                        }
                    }
                });
            }
        }
        // Replays an order that setOrderInfo stored before the view existed, when updateViews
        // could not yet write anything.
        if (orderInfo != null) {
            updateViews(orderInfo);
        }
    }

    /**
     * A null order is ignored, so the last stored order stays. If the view is not ready,
     * updateViews does nothing, and onViewCreated applies the stored order later.
     */
    public final void setOrderInfo(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, patchRedirect, false, "86bdb107b3c02f0ea6a74b632e3d944c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, patchRedirect, false, "86bdb107b3c02f0ea6a74b632e3d944c");
            return;
        }
        if (orderInfo == null) {
            return;
        }
        this.orderInfo = orderInfo;
        updateViews(orderInfo);
    }

    public final void updateViews(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, patchRedirect, false, "28bb0cb192ea28e08f05589ec59c4c73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, patchRedirect, false, "28bb0cb192ea28e08f05589ec59c4c73");
            return;
        }
        // All three conditions must hold, so calls made before onViewCreated or after the fragment
        // is removed change nothing.
        if (isAdded() && rootView != null && orderInfo != null) {
            // A null travelInfo leaves both address texts as they were rather than clearing them.
            if (orderInfo.travelInfo != null) {
                if (departureView != null) {
                    departureView.setText(orderInfo.travelInfo.departure);
                }
                if (destinationView != null) {
                    destinationView.setText(orderInfo.travelInfo.destination);
                }
            }
            if (scoreView != null) {
                // A null or empty star string hides the score view, so it never shows blank text.
                if (TextUtils.isEmpty(orderInfo.customerStar)) {
                    scoreView.setVisibility(View.GONE);
                } else {
                    scoreView.setVisibility(View.VISIBLE);
                    scoreView.setText(orderInfo.customerStar);
                }
            }

            if (virtualTelService != null) {
                // The call button is shown only when orderStatus equals the UNPAID or COMPLETED
                // value and displayTel is true. For example, a COMPLETED order with displayTel
                // false gives GONE, and bindOrder is not called.
                boolean telEnable = (orderInfo.orderStatus == OrderPaymentStatus.UNPAID.getValue() || orderInfo.orderStatus == OrderPaymentStatus.COMPLETED.getValue())
                        && orderInfo.displayTel;
                virtualTelService.setViewVisibility(telEnable ? View.VISIBLE : View.GONE);
                if (telEnable) {
                    // Only the id, status and virtual phone are copied into the service's own
                    // order type before binding.
                    OrderInfo2 orderInfo2 = new OrderInfo2();
                    orderInfo2.orderId = orderInfo.orderId;
                    orderInfo2.orderStatus = orderInfo.orderStatus;
                    orderInfo2.virtualPhone = orderInfo.virtualPhone;
                    virtualTelService.bindOrder(orderInfo2);
                }
            }

            if (imService != null) {
                // Each update sends the IM entry a message whose content is the order id and whose
                // messageType is the order status.
                ChatMessage message = new ChatMessage();
                message.content = orderInfo.orderId;
                message.messageType = orderInfo.orderStatus;
                imService.onMessage(message);
            }

            // update blacklist icon visibility
            if (blacklistIcon != null) {
                // Shown only when the order is marked as blacklisted; otherwise the icon is
                // hidden.
                blacklistIcon.setVisibility(orderInfo.isBlacklist ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c9d6fbde102ec6f8bc5fd05598449221", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c9d6fbde102ec6f8bc5fd05598449221");
            return;
        }
        // After the superclass call, the IM entry is dismissed and the call view detached, undoing
        // the bind and attachView done in onViewCreated.
        super.onDestroy();
        if (imService != null) {
            imService.dismiss();
        }
        if (virtualTelService != null) {
            virtualTelService.detachView();
        }
    }

}
