package com.meituan.android.paybase.widgets.powerfulrecyclerview.listener;

/**
 * Told when the list has been scrolled to its end and more items should be loaded.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
