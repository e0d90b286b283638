/*
 * Loads order history grouped by day, one page at a time, and passes the results to the attached
 * view. refresh restarts at page 1 and replaces the list, while loadMore moves on one page and
 * appends. Both go through requestHistory, which fetches on the io scheduler and delivers on the
 * Android main thread. The static callbacks read the shared page, initialPage and isRefresh fields
 * and roll page back when a request fails or returns no days.
 */
package com.meituan.qcs.r.module.history.list;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.history.model.DayOrderList;
import com.meituan.qcs.r.module.history.model.OrderHistory;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;

public final class HistoryListPresenterImpl implements OrderListContract.Presenter {
    /**
     * Static hook read at the top of every method here: when PatchProxy reports support for a
     * call, accessDispatch runs with the same arguments and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private OrderListContract.DataSource dataSource;
    /**
     * Holds every in-flight history request; clear unsubscribes them but keeps the composite
     * usable, so one instance serves the whole presenter.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    OrderListContract.View2 view;
    /**
     * Page number sent with the current or next request; starts at 1.
     */
    int page;
    /**
     * True when the current load began from refresh or construction, so a non-empty result
     * replaces the list instead of being appended.
     */
    boolean isRefresh;
    /**
     * Last page known to have loaded; page is reset to this value on error or an empty result.
     */
    int initialPage;

    @Override
    public final void onAttachView(OrderListContract.View2 view2) {
        Object[] objArr = {view2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c63fafced6129a7f67ab5a7e781929c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c63fafced6129a7f67ab5a7e781929c2");
        } else {
            // Attaching only records a page view; requests start from refresh or loadMore.
            reportStatistics();
        }
    }

    @Override
    public final void onDetachView(OrderListContract.View2 view2) {
        Object[] objArr = {view2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a1de43144f61fb4f83d2c6c90aa1e10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a1de43144f61fb4f83d2c6c90aa1e10");
        } else if (this.subscriptions != null) {
            // Stops pending callbacks from reaching a detaching view; the null check covers a
            // constructor whose body was redirected and never created the composite.
            this.subscriptions.clear();
        }
    }

    public HistoryListPresenterImpl(OrderListContract.DataSource dataSource, OrderListContract.View2 view) {
        Object[] objArr = {dataSource, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "76a7712955c43819a1252cfe6cbabb4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "76a7712955c43819a1252cfe6cbabb4e");
            return;
        }
        // Starting state matches a refresh, and initialPage equals page, so an empty first result
        // leaves page at 1.
        this.page = 1;
        this.isRefresh = true;
        this.initialPage = this.page;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.dataSource = dataSource;
        this.view = view;
    }

    @Override // com.meituan.qcs.r.module.history.list.OrderListContract.Presenter
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf2f5cf6da20f2e1018ea86d0d66494d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf2f5cf6da20f2e1018ea86d0d66494d");
            return;
        }
        // Pending requests, including an unfinished loadMore, are dropped first so a late append
        // cannot land after the list is replaced.
        this.subscriptions.clear();
        this.isRefresh = true;
        this.page = 1;
        this.initialPage = this.page;
        requestHistory();
        reportStatistics();
    }

    @Override // com.meituan.qcs.r.module.history.list.OrderListContract.Presenter
    public final void loadMore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5465dda756883f531286dab0bfd175a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5465dda756883f531286dab0bfd175a");
            return;
        }
        this.isRefresh = false;
        this.initialPage = this.page;
        // For example, with page 3 shown, initialPage becomes 3 and page 4; if page 4 fails or
        // comes back empty, page returns to 3, so the next loadMore asks for 4 again.
        this.page = this.initialPage + 1;
        requestHistory();
    }

    private void requestHistory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7346807b993e1c789b19930bf9109a14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7346807b993e1c789b19930bf9109a14");
            return;
        }
        // The page is read at call time; the network work runs on the io scheduler and results
        // arrive on the main thread, where the view can be touched.
        rx.Observable d = this.dataSource.loadOrderHistory(this.page).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        // Stored so refresh and onDetachView can cancel it; the callback forwards results and
        // errors to the static helpers with this presenter as their first argument.
        this.subscriptions.add(d.subscribe(new ApiCallback<OrderHistory>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public final void onApiError(@NonNull ApiException apiException) {
                Object[] objArr2 = {apiException};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "29bcefa659bbb3cf6b241694b73b31d1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "29bcefa659bbb3cf6b241694b73b31d1");
                } else {
                    HistoryListPresenterImpl.handleLoadError(HistoryListPresenterImpl.this, apiException);
                }
            }

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public final void onSuccess(OrderHistory orderHistory) {
                Object[] objArr2 = {orderHistory};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ba109842e17ffe4714038ec2d1c1ad8b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ba109842e17ffe4714038ec2d1c1ad8b");
                } else {
                    HistoryListPresenterImpl.renderHistoryPage(HistoryListPresenterImpl.this, orderHistory);
                }
            }
        }));
    }

    private void reportStatistics() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3057aca42c50db973c1506ec2fcff004", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3057aca42c50db973c1506ec2fcff004");
        } else {
            // Called on attach and on each refresh, not on loadMore.
            OrderHistoryStatistics.getInstance().pageView();
        }
    }

    /**
     * Picks one of three view calls: no data, replace, or append.
     */
    public static void renderHistoryPage(HistoryListPresenterImpl historyListPresenterImpl, OrderHistory orderHistory) {
        Object[] objArr = {orderHistory};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, historyListPresenterImpl, changeQuickRedirect, false, "0969b74c882cc7dad0695196d0c8df83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, historyListPresenterImpl, changeQuickRedirect, false, "0969b74c882cc7dad0695196d0c8df83");
            return;
        }
        // A null response or null day list is handled the same way as an empty one.
        List<DayOrderList> dayOrderLists = (orderHistory == null || orderHistory.dayVOList == null) ? Collections.emptyList() : orderHistory.dayVOList;
        if (dayOrderLists.isEmpty()) {
            // nothing came back: stay on the last loaded page
            historyListPresenterImpl.page = historyListPresenterImpl.initialPage;
            // isRefresh tells the view whether the empty result came from a refresh or from
            // loading more.
            historyListPresenterImpl.view.onNoHistoryData(historyListPresenterImpl.isRefresh);
            return;
        }
        // A refresh replaces the list with the new days; a loadMore adds them after those already
        // shown.
        if (historyListPresenterImpl.isRefresh) {
            historyListPresenterImpl.view.notifyDataSetChanged(dayOrderLists);
            return;
        }
        historyListPresenterImpl.view.notifyDataSetAppended(dayOrderLists);
    }

    /**
     * Restores the page counter and reports the failure, checking the view for null first.
     */
    public static void handleLoadError(HistoryListPresenterImpl historyListPresenterImpl, ApiException apiException) {
        Object[] objArr = {apiException};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, historyListPresenterImpl, changeQuickRedirect, false, "33be405b730a673de87259a4abefe338", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, historyListPresenterImpl, changeQuickRedirect, false, "33be405b730a673de87259a4abefe338");
            return;
        }
        // Undoes loadMore's increment so a retry asks for the same page; after a refresh both
        // values are already 1.
        historyListPresenterImpl.page = historyListPresenterImpl.initialPage;
        OrderListContract.View2 view2 = historyListPresenterImpl.view;
        if (view2 != null) {
            view2.onLoadDataFailed(apiException);
        }
    }
}
