package com.sankuai.xm.imui.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A banner over a session's message list (an announcement, a notice).
 */
public interface IBannerAdapter {
    /** True: the banner lies over the list; false: the list starts below it. */
    boolean isOverlay();

    View onCreateView(LayoutInflater inflater, ViewGroup container);

    void onDestroy();
}
