/*
 * Page name strings for the history list page and its order detail page.
 */
package com.meituan.qcs.r.module.history;

public interface PageNames {

    /**
     * 历史订单
     */
    String MY_HISTORY_WAYBILL_PAGE = "myHistoryWayill";

    /**
     * 历史订单-详情页
     */
    String HISTORY_ORDER_DETAIL_PAGE = "historyOrderDetail";
}
