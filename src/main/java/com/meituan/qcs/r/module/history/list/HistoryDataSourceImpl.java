/*
 * Builds the two remote requests the history list needs. Each call gets an IHistoryService from
 * the NetworkServiceImpl singleton and returns its Observable as is, so subscribing and choosing
 * threads are left to the caller. The presenter does that for order pages.
 */
package com.meituan.qcs.r.module.history.list;

import com.meituan.qcs.r.module.history.model.Banner;
import com.meituan.qcs.r.module.history.model.OrderHistory;
import com.meituan.qcs.r.module.history.service.IHistoryService;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class HistoryDataSourceImpl implements OrderListContract.DataSource {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final rx.Observable<OrderHistory> loadOrderHistory(int page) {
        Object[] objArr = {Integer.valueOf(page)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // As in every method here, a patched replacement reported by PatchProxy takes over and the
        // request below is not built.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c7c7942639e82d13f868cc7a282ac30a", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c7c7942639e82d13f868cc7a282ac30a");
        }
        // The page size is fixed at 20, and page is forwarded unchanged; the presenter counts
        // pages from 1.
        return NetworkServiceImpl.getInstance().create(IHistoryService.class).getOrderHistory(20, page);
    }

    @Override
    public final rx.Observable<List<Banner>> loadBanner() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c06b427d6f8c49992419efa5fe7860a7", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c06b427d6f8c49992419efa5fe7860a7");
        }
        // The banner request takes no paging, only this one fixed key.
        return NetworkServiceImpl.getInstance().create(IHistoryService.class).getBanner("DRIVER_ORDER_LIST_ADVANCE");
    }
}
