/*
 * Android view side of the virtual phone feature: it wraps a call button and its hosting activity,
 * and turns presenter callbacks into a call dialog or an error toast through VirtualTelUtils. The
 * button starts disabled. setVirtualTelArgs must be called with order info before the button does
 * anything. Each such call replaces the presenter, enables the button only when the order carries
 * a virtual phone, and installs a fresh click listener bound to that order. detachPresenter lets
 * the host cancel the current presenter's pending requests. Static accessors expose the activity,
 * presenter and service to code holding an instance.
 */
package com.meituan.qcs.r.moudle.virtualtelprotect;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelContract.VirtualTelPresenterContract;
import com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelContract.VirtualTelView;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.OrderInfo2;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.SimpleCallback;
import com.meituan.qcs.r.moudle.virtualtelprotect.utils.VirtualTelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VirtualTelViewImpl implements VirtualTelView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "VirtualTelView";
    @NonNull
    FragmentActivity activity;
    @NonNull
    public View button;
    public VirtualTelPresenterContract presenter;
    /**
     * Stored only to be handed out through getService; nothing in this class calls it.
     */
    @NonNull
    SimpleCallback service;

    @Override
    public final void setPresenter(Presenter basePresenter) {
    }

    public VirtualTelViewImpl(@NonNull FragmentActivity fragmentActivity, @NonNull View view, @NonNull SimpleCallback simpleCallback) {
        if (PatchProxy.isSupport(new Object[]{fragmentActivity, view, simpleCallback}, this, changeQuickRedirect, false, "596cd7fecc0cd7205ea56aa0cc92fb6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentActivity, view, simpleCallback}, this, changeQuickRedirect, false, "596cd7fecc0cd7205ea56aa0cc92fb6e");
            return;
        }
        this.activity = fragmentActivity;
        this.button = view;
        // Stays disabled until setVirtualTelArgs decides, from the order, whether a virtual phone
        // is available.
        this.button.setEnabled(false);
        this.service = simpleCallback;
    }

    /**
     * Creates a new presenter on every call. The previous presenter is detached first, so its
     * pending requests do not keep running.
     */
    public final void setVirtualTelArgs(@NonNull final OrderInfo2 orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, "b89fb7e681a35a9fab245f2666ff36e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, "b89fb7e681a35a9fab245f2666ff36e5");
            return;
        }
        if (this.presenter != null) {
            this.presenter.onDetachView(this);
        }
        // Each presenter gets its own repository instance plus a copy of orderId and orderStatus,
        // so later changes to the fields of orderInfo do not reach it.
        this.presenter = new VirtualTelPresenterImpl(this, new VirtualTelRepositoryImpl(), orderInfo.orderId, orderInfo.orderStatus);
        this.presenter.onAttachView(this);
        // An empty virtualPhone disables the button and reports an event carrying the id and
        // status without a separator. For example, orderId "A1" with status 2 gives
        // "orderId:A1order status:2".
        if (TextUtils.isEmpty(orderInfo.virtualPhone)) {
            Logger.trace(TAG, " the virtual phone from orderinfo is empty, orderId is:" + orderInfo.orderId + "order status:" + orderInfo.orderStatus);
            this.button.setEnabled(false);
            GlobalSniffer.getInstance().reportEvent("qcs_r", "model_virtual_tel", "type_empty_virtual_phone", "orderId:" + orderInfo.orderId + "order status:" + orderInfo.orderStatus);
        } else {
            this.button.setEnabled(true);
        }
        // Replaces the listener from any earlier call, so a click always acts on the latest
        // orderInfo.
        this.button.setOnClickListener(new VirtualTelButtonClickListener(this, orderInfo));
    }

    /**
     * The presenter reference is kept, so a later setVirtualTelArgs detaches it once more. Because
     * onDetachView only clears subscriptions, a second detach just clears an already empty set.
     */
    public final void detachPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a9f97631a61108dec03689619ed1136", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a9f97631a61108dec03689619ed1136");
        } else if (this.presenter != null) {
            this.presenter.onDetachView(this);
        }
    }

    public final void setButtonVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, "878bccec6dda5e6412b0a0005a5bc590", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, "878bccec6dda5e6412b0a0005a5bc590");
        } else if (this.button != null) {
            this.button.setVisibility(visibility);
        }
    }

    public final boolean isButtonVisible() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8a39e6fa2484446980081deffeb2384", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8a39e6fa2484446980081deffeb2384")).booleanValue();
        }
        // This throws if the button is null, unlike setButtonVisibility, which
        // checks for null.
        return this.button.getVisibility() == View.VISIBLE;
    }

    /**
     * Called by the presenter with either the virtual number or the fallback phone. The dialog is
     * shown on the stored activity.
     */
    @Override // com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelContract.VirtualTelView
    public final void dialPhone(String phone) {
        if (!PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, "4a076934fa63cf78e38e57c996debe34", 4611686018427387904L)) {
            VirtualTelUtils.showMakeCallDialog(this.activity, phone);
        } else {
            PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, "4a076934fa63cf78e38e57c996debe34");
        }
    }

    /**
     * Receives the API error code (8405 from the presenter shown here) and leaves the mapping to
     * text to VirtualTelUtils.showErrorToast.
     */
    @Override // com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelContract.VirtualTelView
    public final void showMessage(int code) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(code)}, this, changeQuickRedirect, false, "227287f7896894e8010860fb2f449176", 4611686018427387904L)) {
            VirtualTelUtils.showErrorToast(this.activity, code);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code)}, this, changeQuickRedirect, false, "227287f7896894e8010860fb2f449176");
    }

    public static FragmentActivity getActivity(VirtualTelViewImpl virtualTelViewImpl) {
        return virtualTelViewImpl.activity;
    }

    public static VirtualTelPresenterContract getPresenter(VirtualTelViewImpl virtualTelViewImpl) {
        return virtualTelViewImpl.presenter;
    }

    public static SimpleCallback getService(VirtualTelViewImpl virtualTelViewImpl) {
        return virtualTelViewImpl.service;
    }
}
