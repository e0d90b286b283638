package com.meituan.qcs.r.module.history;

/**
 * 历史订单模块功能开关
 */
public interface HistoryFlags {

    /**
     * 历史订单入口
     */
    boolean isTripHistoryEnabled();

    /**
     * 历史订单详情
     */
    boolean isOrderDetailEnabled();

}
