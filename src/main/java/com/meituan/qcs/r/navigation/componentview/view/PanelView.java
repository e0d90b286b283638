package com.meituan.qcs.r.navigation.componentview.view;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Switchable panel. Inflate must be called before show, hide or reset has a root view to act on.
 */
public interface PanelView {

    /**
     * 显示面板
     */
    void show();

    /**
     * 隐藏面板
     */
    void hide();

    void reset();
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
     * 设置切换面板点击监听
     *
     * @param listener 切换面板点击监听
     */
    void setOnClickListener(View.OnClickListener listener);
}
