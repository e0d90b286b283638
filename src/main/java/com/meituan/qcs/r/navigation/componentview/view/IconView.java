package com.meituan.qcs.r.navigation.componentview.view;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Side icon button with normal, pressed and disabled images. Any of those images may be null, and
 * defaultIcon in inflate may also be null.
 */
public interface IconView {

    /**
     * 获取跟布局
     *
     * @return 根布局
     */
    View getView();

    /**
     * 获取子标题布局
     *
     * @return 子标题布局
     */
    InfoBarView getInfoBarView();

    /**
     * 设置图标资源
     *
     * @param iconResId 图标id
     */
    void setIconRes(int iconResId);

    /**
     * 获取图标是控件是否显示
     *
     * @return true为显示；false为隐藏
     */
    boolean isShown();

    /**
     * 控制显示隐藏
     *
     * @param visible true为显示；false为隐藏
     */
    void setVisible(boolean visible);

    /**
     * 设置图标显示图片
     *
     * @param icon 图片资源
     */
    void setIcon(@Nullable Drawable icon);

    /**
     * 设置图标按压显示图片
     *
     * @param icon 图片资源
     */
    void setPressedIcon(@Nullable Drawable icon);

    /**
     * 设置图标禁用显示图片
     *
     * @param icon 图片资源
     */
    void setDisabledIcon(@Nullable Drawable icon);

    /**
     * 设置标签文案
     *
     * @param label 标签文案
     */
    void setLabel(String label);

    /**
     * 设置图标点击事件
     *
     * @param listener 点击事件监听
     */
    void setOnClickListener2(@Nullable View.OnClickListener listener);

    /**
     * 初始化布局
     *
     * @param inflater    LayoutInflater
     * @param mApContains 父控件
     * @param defaultIcon 默认资源图片
     * @return 图标跟布局
     */
    @NonNull
    View inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup mApContains, @Nullable ImageView defaultIcon);
}
