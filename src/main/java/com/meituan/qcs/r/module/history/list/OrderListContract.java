/*
 * Ties the history list screen to its presenter and data source: the view sends refresh and
 * loadMore to the presenter, which reads pages and banners from DataSource as RxJava Observables
 * and reports through the View2 callbacks.
 */
package com.meituan.qcs.r.module.history.list;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.history.model.Banner;
import com.meituan.qcs.r.module.history.model.DayOrderList;
import com.meituan.qcs.r.module.history.model.OrderHistory;
import com.meituan.qcs.r.module.network.exception.ApiException;

import java.util.List;

public interface OrderListContract {

    interface View2 extends BaseView {
        void onNoHistoryData(boolean isFirstPageEmpty);

        void notifyDataSetChanged(List<DayOrderList> dayOrderList);

        void notifyDataSetAppended(List<DayOrderList> dayOrderList);

        void onLoadDataFailed(ApiException e);

        void setBannerInfo(Banner info);

        void hideBanner();
    }

    interface Presenter extends com.meituan.qcs.rider.module.base.Presenter<View2> {
        void refresh();

        void loadMore();
    }

    interface DataSource {
        /**
         * Page size fixed by the contract; loadOrderHistory itself takes only the page number.
         */
        int PAGE_SIZE = 20;

        rx.Observable<OrderHistory> loadOrderHistory(int pageNo);

        rx.Observable<List<Banner>> loadBanner();
    }
}
