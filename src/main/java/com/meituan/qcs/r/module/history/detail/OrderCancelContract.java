/*
 * Defines the contract for a cancelled order's detail screen. The presenter adds to a blacklist
 * with a reason and refreshes the order, and reports back through view callbacks for loading,
 * success and ApiException failure. OrderDetailSource supplies an order as an rx Observable keyed
 * by a string id.
 */
package com.meituan.qcs.r.module.history.detail;

import android.support.annotation.NonNull;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.network.exception.ApiException;

import rx.Observable;

public interface OrderCancelContract {
    interface OrderCancelPresenter extends Presenter<OrderCancelView> {
        void addToBlacklist(String reason);

        void refreshOrder();
    }

    interface OrderCancelView extends BaseView {
        void onAddBlacklistFailed(ApiException e);

        void onAddBlacklistSuccess(String str);

        void onFetchFailed(ApiException e);

        void onOrderFetched(@NonNull OrderInfo orderInfo);

        void onStartLoading();
    }

    interface OrderDetailSource {
        Observable<OrderInfo> fetchOrder(String str);
    }
}
