package com.meituan.qcs.r.navigation.componentview.view;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Card view for the navigation screen. Inflate builds the root inside the given parent, and the
 * returned root must not be null.
 */
public interface NaviCardView {

    /**
     * 获取跟布局
     *
     * @return 根布局
     */
    View getRootView();

    /**
     * 获取头部布局
     *
     * @return 头部布局
     */
    HeaderView getHeaderView();

    /**
     * 控制显示隐藏
     *
     * @param visible true为显示；false为隐藏
     */
    void setVisible(boolean visible);

    /**
     * 初始化布局
     *
     * @param inflater    LayoutInflater
     * @param mApContains 父控件
     * @return 跟布局
     */
    @NonNull
    View inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup mApContains);
}
