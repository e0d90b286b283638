/*
 * Contract a host implements to hand over its non-null NaviView, answer needRemindOpen3d, and show
 * or hide its progress bar.
 */
package com.meituan.qcs.r.module.onroad.ui;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.navi.NaviView;

/**
 * 地图相关封装
 */

public interface NaviContainer {
    @NonNull
    NaviView getNaviView();//获取导航View

    boolean needRemindOpen3d();

    void showProgressBar();

    void hideProgressBar();
}
