package com.meituan.android.paybase.widgets.powerfulrecyclerview.listener;

/**
 * A pull-to-refresh header, told how far it is pulled and in which refresh state it is.
 */
public interface Header2 {
    void onPullToRefresh();

    void onReleaseToRefresh();

    void onRefreshing();

    void onRelease(float offset, float percent);

    void onPull(float offset, float percent);
}
