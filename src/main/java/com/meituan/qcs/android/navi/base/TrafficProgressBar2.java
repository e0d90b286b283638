package com.meituan.qcs.android.navi.base;

import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.qcs.android.navi.base.entry.NaviColorScheme;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;

/**
 * Traffic progress bar of one SDK type. It shows nothing until attachTo binds it to a NaviView2.
 */
public interface TrafficProgressBar2 {
    /**
     * 获取类型
     *
     * @return [NaviSDKType] see {@link NaviSDKType}
     */
    @Nullable
    NaviSDKType getType();

    /**
     * May be null when the SDK has no such view.
     */
    @Nullable
    View getView();

    /**
     * 绑定到NaviView2
     *
     * @param naviView [NaviView2]
     * @return attach or no
     */
    boolean attachTo(NaviView2 naviView);

    /**
     * 设置可见性
     *
     * @param isVisible visibility
     */
    void setVisible(boolean isVisible);

    /**
     * 设置自定义样式：
     *
     * @param colorScheme [NaviColorScheme]
     */
    void setStyle(NaviColorScheme colorScheme);

    /**
     * Clears the current progress and style so the bar can be reused.
     */
    void reset();

    /**
     * 值提供者
     */
    interface ValueProvider<T> {

        /**
         * May return null when no value is available yet.
         */
        @Nullable
        T get();
    }
}
