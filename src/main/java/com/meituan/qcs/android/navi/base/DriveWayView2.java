package com.meituan.qcs.android.navi.base;

import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.qcs.android.navi.base.enums.NaviSDKType;

/**
 * 可行驶区域（车道级）View
 */
public interface DriveWayView2 {
    /**
     * 获取车道级View对象
     *
     * @return [View]
     */
    @Nullable
    View getView();

    /**
     * 获取类型
     *
     * @return [NaviSDKType] see {@link NaviSDKType}
     */
    @Nullable
    NaviSDKType getType();

    /**
     * 绑定导航View
     *
     * @param naviView [NaviView2]
     */
    void bindNaviView(NaviView2 naviView);

    /**
     * Releases what this view holds; after this call the view returned by getView should not be
     * reused.
     */
    void destroy();
}
