package com.meituan.qcs.r.module.orderui.listener;

/**
 * 费用相关的监听
 */
public interface OrderFeeListener {

    /**
     * 费用选择状态变化
     *
     * @param isChecked true： 选中状态 false：取消状态
     */
    void onFeeChecked(boolean isChecked);

    /**
     * 费用处理完成
     */
    void onFeeDone();
}
