package com.meituan.android.paybase.widgets.powerfulrecyclerview.listener;

/**
 * A footer view of a PowerfulRecyclerView, told when more items start and finish loading.
 */
public interface Footer {
    void onLoading();

    void onLoadComplete();
}
