package com.meituan.qcs.r.navigation.componentview.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.qcs.r.navigation.provider.tipmsg.TipMessage;

/**
 * Bottom panel of the navigation screen, made of a header, an info bar, a subtitle and a click
 * listener. A null subtitle or null listener is accepted.
 */
public interface BottomPanelView {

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
     * 获取子标题布局
     *
     * @return 子标题布局
     */
    InfoBarView getInfoBarView();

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

    /**
     * 设置语音播报数据
     *
     * @param message 语音播报数据
     */
    void setTipMessage(TipMessage message);

    /**
     * 设置是否展开状态
     *
     * @param expanded true为展开；false为收起
     */
    void setExpanded(boolean expanded);

    /**
     * 设置子标题
     *
     * @param subtitle 子标题内容
     */
    void setSubtitle(@Nullable String subtitle);

    /**
     * 设置底部布局点击事件
     *
     * @param clickListener 点击事件监听
     */
    void setOnClickListener(@Nullable View.OnClickListener clickListener);
}
