/*
 * Resolves which number to dial for an order and tells the view what to do with it. The
 * constructor stores the view, the repository, the order id and the status. requestVirtualTel asks
 * the repository for a virtual number on an IO thread. Back on the main thread it has the view
 * dial that number, dial the phone passed in as a fallback, or show a message for error code 8405.
 * Each request's Subscription goes into a shared CompositeSubscription, which onDetachView clears
 * through unsubscribe so results arriving later are not delivered. preloadVirtualTel reports a
 * chat event for the stored order.
 */
package com.meituan.qcs.r.moudle.virtualtelprotect;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelContract.VirtualTelPresenterContract;
import com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelContract.VirtualTelRepository;
import com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelContract.VirtualTelView;
import com.meituan.qcs.r.moudle.virtualtelprotect.model.VirtualTelInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class VirtualTelPresenterImpl implements VirtualTelPresenterContract {
    /**
     * Checked at the top of the constructor and of most methods: when PatchProxy.isSupport reports
     * a replacement for that signature, accessDispatch runs it and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "VirtualTelPresenter";
    /**
     * Holds the subscriptions of in-flight virtual number requests. It is created once in the
     * constructor and only cleared, never replaced, so the presenter can keep issuing and tracking
     * requests after a detach.
     */
    private CompositeSubscription subscriptions;
    /**
     * Never null after construction; it stays an empty string when the caller passes a null or
     * empty order id.
     */
    public String orderId;
    public int orderStatus;
    VirtualTelView view;
    public VirtualTelRepository repository;

    /**
     * Static accessor the anonymous ApiCallback uses to read the view field each time a result is
     * delivered.
     */
    public static VirtualTelView getView(VirtualTelPresenterImpl presenter) {
        return presenter.view;
    }

    public final void bindView(VirtualTelView virtualTelView) {
    }

    @Override // com.meituan.qcs.rider.module.base.Presenter
    public final void onAttachView(com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelContract.VirtualTelView baseView) {
    }

    @Override // com.meituan.qcs.rider.module.base.Presenter
    public final void onDetachView(com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelContract.VirtualTelView baseView) {
        // Cancels every pending request so no dial or message reaches a detached view; the view
        // argument is not otherwise used.
        unsubscribe((VirtualTelView) baseView);
    }

    public VirtualTelPresenterImpl(VirtualTelView virtualTelView, VirtualTelRepository virtualTelRepository, @Nullable String orderId, int orderStatus) {
        if (PatchProxy.isSupport(new Object[]{virtualTelView, virtualTelRepository, orderId, Integer.valueOf(orderStatus)}, this, changeQuickRedirect, false, "905837bdfaba9187077e4565a98cd1c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{virtualTelView, virtualTelRepository, orderId, Integer.valueOf(orderStatus)}, this, changeQuickRedirect, false, "905837bdfaba9187077e4565a98cd1c5");
            return;
        }
        // The defaults are assigned before the argument check so that a missing id still leaves a
        // usable value. For example, orderId null with status 3 yields orderId "" and orderStatus
        // 3.
        this.subscriptions = new CompositeSubscription();
        this.orderId = "";
        this.orderStatus = 0;
        this.view = virtualTelView;
        this.repository = virtualTelRepository;
        if (!TextUtils.isEmpty(orderId)) {
            this.orderId = orderId;
        }
        this.orderStatus = orderStatus;
        Logger.trace(TAG, "mOrderId" + this.orderId + "mOrderStatus" + this.orderStatus);
    }

    @Override // com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelContract.VirtualTelPresenterContract
    public final void requestVirtualTel(String virtualPhone) {
        if (!PatchProxy.isSupport(new Object[]{virtualPhone}, this, changeQuickRedirect, false, "d188afa4dff3597bb920d163d336158b", 4611686018427387904L)) {
            // Without both a repository and a view the request is dropped silently, and
            // virtualPhone is not dialed either.
            if (this.repository != null && this.view != null) {
                // The network call runs on the IO scheduler and results are observed on the main
                // thread, because both callbacks touch the UI.
                Subscription subscription = this.repository.getVirtualTelNo(this.orderId, virtualPhone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<VirtualTelInfo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(VirtualTelInfo virtualTelInfo) {
                        if (PatchProxy.isSupport(new Object[]{virtualTelInfo}, this, changeQuickRedirect, false, "cc70682cb35504e1f55a0a135991a38d", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{virtualTelInfo}, this, changeQuickRedirect, false, "cc70682cb35504e1f55a0a135991a38d");
                        } else if (VirtualTelPresenterImpl.getView(VirtualTelPresenterImpl.this) != null) {
                            // The virtual number from the response is preferred. A null response
                            // or an empty virtualNumber falls back to dialing the virtualPhone
                            // given to requestVirtualTel, so a call can still be made.
                            if (virtualTelInfo != null && !TextUtils.isEmpty(virtualTelInfo.virtualNumber)) {
                                Logger.trace(VirtualTelPresenterImpl.TAG, "virtual tel:" + virtualTelInfo.virtualNumber);
                                VirtualTelPresenterImpl.getView(VirtualTelPresenterImpl.this).dialPhone(virtualTelInfo.virtualNumber);
                                return;
                            }
                            VirtualTelPresenterImpl.getView(VirtualTelPresenterImpl.this).dialPhone(virtualPhone);
                            Logger.trace(VirtualTelPresenterImpl.TAG, "virtual tel:" + virtualPhone);
                        }
                    }

                    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
                    public final void onApiError(@NonNull ApiException apiException) {
                        if (!PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "e9a47b2334472a473e79cf7018d289b9", 4611686018427387904L)) {
                            if (VirtualTelPresenterImpl.getView(VirtualTelPresenterImpl.this) != null) {
                                Logger.error(VirtualTelPresenterImpl.TAG, " request virtual tel failed", apiException);
                                if (apiException != null) {
                                    // Only error code 8405 is handled differently: the view shows
                                    // a message for that code, an event is reported, and nothing
                                    // is dialed. Any other code, or a null exception, falls
                                    // through to dialing virtualPhone.
                                    if (apiException.code == 8405) {
                                        VirtualTelPresenterImpl.getView(VirtualTelPresenterImpl.this).showMessage(apiException.code);
                                        GlobalSniffer.getInstance().reportEvent("qcs_r", "model_virtual_tel", "type_request_virtual_tel_error_8405");
                                        return;
                                    }
                                }
                                VirtualTelPresenterImpl.getView(VirtualTelPresenterImpl.this).dialPhone(virtualPhone);
                            }
                        } else {
                            PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "e9a47b2334472a473e79cf7018d289b9");
                        }
                    }
                });
                // Logged right after subscribing, before any response has arrived.
                Logger.trace(TAG, "virtual tel from order:" + virtualPhone);
                // Tracked so that onDetachView can cancel it through unsubscribe.
                this.subscriptions.add(subscription);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{virtualPhone}, this, changeQuickRedirect, false, "d188afa4dff3597bb920d163d336158b");
    }

    public final void unsubscribe(VirtualTelView virtualTelView) {
        if (PatchProxy.isSupport(new Object[]{virtualTelView}, this, changeQuickRedirect, false, "80a0ba6536ee2e076f16ef84236c6b0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{virtualTelView}, this, changeQuickRedirect, false, "80a0ba6536ee2e076f16ef84236c6b0f");
        } else if (this.subscriptions != null) {
            // clear() unsubscribes every tracked request but keeps the container usable, so later
            // requestVirtualTel calls are still tracked.
            this.subscriptions.clear();
        }
    }

    /**
     * Reports a chat event for the stored orderId and orderStatus, and does nothing when there is
     * no repository.
     */
    @Override // com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelContract.VirtualTelPresenterContract
    public final void preloadVirtualTel() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f8e1f922d63bfcd5d37dadce1de0afe3", 4611686018427387904L)) {
            VirtualTelRepository virtualTelRepository = this.repository;
            if (virtualTelRepository != null) {
                (virtualTelRepository.reportChatEvent(this.orderId, this.orderStatus).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(ApiCallback.empty());
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f8e1f922d63bfcd5d37dadce1de0afe3");
    }
}
