/*
 * Drives an order screen that shows one order and can add an entry to a driver blacklist.
 * Attaching a view starts a fetch of the order from the order-detail source, and the outcome goes
 * to the view as onOrderFetched or onFetchFailed. addToBlacklist sends its argument to the history
 * service and reports success or failure back to the view. Every request is kept in one
 * CompositeSubscription so that detaching cancels them all, and callbacks run on the Android main
 * thread, where they read the view through getView and null-check it. The constructor must run
 * first, since it creates the subscription set that every other method uses.
 */
package com.meituan.qcs.r.module.history.detail;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.history.model.CommonResponse;
import com.meituan.qcs.r.module.history.service.IHistoryService;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class DriverBlacklistPresenter implements OrderCancelContract.OrderCancelPresenter {
    /**
     * Shared by the guard at the top of every method here, which hands it to PatchProxy to decide
     * whether the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only by refreshOrder, which asks it for the order whose id was given to the
     * constructor.
     */
    private OrderCancelContract.OrderDetailSource repository;
    @NonNull
    private CompositeSubscription subscriptions;
    /**
     * Set once in the constructor, so each refreshOrder call fetches the same order again.
     */
    private String orderId;
    /**
     * May be null, so every use here, including those inside the callbacks, checks it first.
     */
    OrderCancelContract.OrderCancelView view;
    /**
     * Guards addToBlacklist against overlapping requests. It is set before the request is
     * subscribed and cleared in both callbacks, and again when the view detaches, as a request
     * cut off there never calls back.
     */
    boolean addingBlacklist;

    @Override
    public final void onAttachView(OrderCancelContract.OrderCancelView pageView) {
        Object[] objArr = {(OrderCancelContract.OrderCancelView) pageView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy supports this call, the dispatched code takes the place of the body and
        // the method returns at once; the same guard, each with its own key string, opens every
        // method and callback below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c1832160b4fa78eaa6e96245ffccef43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c1832160b4fa78eaa6e96245ffccef43");
            return;
        }
        // Loading begins as soon as a view attaches, so the view first receives onStartLoading and
        // later exactly one of onOrderFetched or onFetchFailed, unless a detach cancels the
        // request first.
        refreshOrder();
    }

    @Override
    public final void onDetachView(OrderCancelContract.OrderCancelView pageView) {
        Object[] objArr = {(OrderCancelContract.OrderCancelView) pageView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f89a0e48e634062138759538a84a672a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f89a0e48e634062138759538a84a672a");
            return;
        }
        // Unsubscribes every pending fetch and blacklist call, so no callback reaches a view that
        // has been torn down. addingBlacklist is cleared here because a cut-off request cannot.
        subscriptions.clear();
        this.addingBlacklist = false;
    }

    /**
     * Uses the same guard key and body as onDetachView, so either path leaves the presenter in the
     * same state: nothing pending and the blacklist flag cleared.
     */
    public final void detachView(OrderCancelContract.OrderCancelView pageView) {
        Object[] objArr = {pageView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f89a0e48e634062138759538a84a672a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f89a0e48e634062138759538a84a672a");
            return;
        }
        subscriptions.clear();
        this.addingBlacklist = false;
    }

    /**
     * Uses the same guard key and body as onAttachView and likewise starts a fresh order fetch.
     */
    public final void attachView(OrderCancelContract.OrderCancelView pageView) {
        Object[] objArr = {pageView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c1832160b4fa78eaa6e96245ffccef43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c1832160b4fa78eaa6e96245ffccef43");
            return;
        }
        refreshOrder();
    }

    /**
     * The first argument is the order id that refreshOrder fetches; the view and the source are
     * stored as given.
     */
    public DriverBlacklistPresenter(String str, OrderCancelContract.OrderCancelView orderCancelView, OrderCancelContract.OrderDetailSource orderDetailSource) {
        Object[] objArr = {str, orderCancelView, orderDetailSource};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9f5fffee733cee6cf18017daeea82977", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9f5fffee733cee6cf18017daeea82977");
            return;
        }
        // Every later method adds to or clears this set, so it has to exist before any attach or
        // request.
        this.subscriptions = new CompositeSubscription();
        this.addingBlacklist = false;
        this.orderId = str;
        this.repository = orderDetailSource;
        this.view = orderCancelView;
    }

    @Override // com.meituan.qcs.r.module.history.detail.OrderCancelContract.OrderCancelPresenter
    public final void refreshOrder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c55229d1fb4cfc88177df4e19a656be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7c55229d1fb4cfc88177df4e19a656be");
            return;
        }
        // Only the loading indicator depends on the view; the fetch below is started even when no
        // view is set.
        if (this.view != null) {
            this.view.onStartLoading();
        }
        // Results are moved to the main thread before any callback touches the view, and the
        // subscription is stored so that a detach cancels a fetch still in flight.
        this.subscriptions.add((this.repository.fetchOrder(this.orderId).observeOn(AndroidSchedulers.mainThread())).subscribe(new ApiCallback<OrderInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(OrderInfo orderInfo) {
                Object[] objArr2 = {orderInfo};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "d81d399b46fd1c121eaf1b119bd92f50", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "d81d399b46fd1c121eaf1b119bd92f50");
                    return;
                }
                // The view is read again when the result arrives and is used only if it is still
                // non-null.
                if (DriverBlacklistPresenter.getView(DriverBlacklistPresenter.this) != null) {
                    DriverBlacklistPresenter.getView(DriverBlacklistPresenter.this).onOrderFetched(orderInfo);
                }
            }

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public final void onApiError(@NonNull ApiException apiException) {
                Object[] objArr2 = {apiException};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "c5719173e0ffed149dd9c9f49245b534", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "c5719173e0ffed149dd9c9f49245b534");
                } else if (DriverBlacklistPresenter.getView(DriverBlacklistPresenter.this) != null) {
                    DriverBlacklistPresenter.getView(DriverBlacklistPresenter.this).onFetchFailed(apiException);
                }
            }
        }));
    }

    /**
     * Calls made while a request is in flight are dropped, not queued: with two quick taps, the
     * first sets the flag and sends, the second sees true and returns, and a third tap after
     * either callback sends again.
     */
    @Override // com.meituan.qcs.r.module.history.detail.OrderCancelContract.OrderCancelPresenter
    public final void addToBlacklist(final String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e232a02d6d1f995bb0b99e9d4231eee9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e232a02d6d1f995bb0b99e9d4231eee9");
        } else if (!this.addingBlacklist) {
            this.addingBlacklist = true;
            // String.valueOf turns a null argument into the text null, so concat never receives
            // null here.
            Logger.trace("BlacklistDialogPresenter", "confirmAddBlacklist:".concat(String.valueOf(str)));
            // The service is obtained from the NetworkServiceImpl singleton on each call; the
            // request is subscribed on the io scheduler, and its callbacks are observed on the
            // main thread.
            this.subscriptions.add((NetworkServiceImpl.getInstance().create(IHistoryService.class).addDriverBlacklist(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new ApiCallback<CommonResponse>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(CommonResponse commonResponse) {
                    Object[] objArr2 = {commonResponse};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "6dd206881e943614bac0123aa24672e0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "6dd206881e943614bac0123aa24672e0");
                        return;
                    }
                    if (DriverBlacklistPresenter.getView(DriverBlacklistPresenter.this) != null) {
                        // Passes the original argument back so the view knows which entry was
                        // added.
                        DriverBlacklistPresenter.getView(DriverBlacklistPresenter.this).onAddBlacklistSuccess(str);
                    }
                    // The flag is cleared only after the view is notified, so a call to
                    // addToBlacklist made from inside onAddBlacklistSuccess is still ignored.
                    DriverBlacklistPresenter.this.addingBlacklist = false;
                }

                @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
                public final void onApiError(@NonNull ApiException apiException) {
                    Object[] objArr2 = {apiException};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "a9a9e5a7b8a84f5ef8400d362219e694", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "a9a9e5a7b8a84f5ef8400d362219e694");
                        return;
                    }
                    if (DriverBlacklistPresenter.getView(DriverBlacklistPresenter.this) != null) {
                        DriverBlacklistPresenter.getView(DriverBlacklistPresenter.this).onAddBlacklistFailed(apiException);
                    }
                    // Clearing the flag on failure as well lets the user retry after an error.
                    DriverBlacklistPresenter.this.addingBlacklist = false;
                }
            }));
        }
    }

    /**
     * Static accessor through which the anonymous callbacks reach the view field of their
     * enclosing presenter.
     */
    public static OrderCancelContract.OrderCancelView getView(DriverBlacklistPresenter driverBlacklistPresenter) {
        return driverBlacklistPresenter.view;
    }

    /**
     * Resets the blacklist flag of the given presenter, ignores z and always returns false.
     */
    public static boolean clearAddingFlag(DriverBlacklistPresenter driverBlacklistPresenter, boolean z) {
        driverBlacklistPresenter.addingBlacklist = false;
        return false;
    }
}
