package com.meituan.qcs.r.navigation.componentview.view;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Title row of a card or panel. bindViews attaches already-inflated views, and setTitle accepts
 * null.
 */
public interface HeaderView {

    /**
     * 快捷绑定绑定构造器传入的数据
     *
     * @param targetView 绑定跟视图
     * @param mRoot        标题标签
     * @param mIcon        图标控件
     */
    void bindViews(View targetView, TextView mRoot, ImageView mIcon);

    /**
     * 设置标题内容
     *
     * @param title 标题内容
     */
    void setTitle(@Nullable CharSequence title);

    /**
     * 控制显示隐藏
     *
     * @param visible true为显示；false为隐藏
     */
    void setVisible(boolean visible);
}
