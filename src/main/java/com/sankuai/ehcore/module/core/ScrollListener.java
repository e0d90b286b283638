package com.sankuai.ehcore.module.core;

/**
 * 滚动监听接口
 */
public interface ScrollListener {

    /**
     * @param offset 滚动偏移量
     */
    void onScrolled(int offset);

    /**
     * @param offset 滚动偏移量
     * @param animated 是否使用动画
     */
    void onScrollRequested(int offset, boolean animated);
}
