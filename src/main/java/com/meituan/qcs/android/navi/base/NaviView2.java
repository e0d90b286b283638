package com.meituan.qcs.android.navi.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.navi.base.callback.LifecycleCallback;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.android.navi.base.lockcar.LockCarController;

/**
 * Navigation view that receives Activity lifecycle events through LifecycleCallback, so the host
 * must forward each of them.
 */
public interface NaviView2 extends LifecycleCallback {

    /**
     * 获取地图实例
     *
     * @return [QcsMap]
     */
    @Nullable
    QcsMap getQcsMap();


    /**
     * 获取Navigator实例
     *
     * @return {@link Navigator}
     */
    @Nullable
    Navigator getNavigator();


    /**
     * 获取NaviView设置接口
     *
     * @return {@link NaviViewSetting}
     */
    @Nullable
    NaviViewSetting getNaviViewSetting();

    /**
     * 设置或取消显示导航面板
     *
     * @param navigationPanelVisible 设置或取消
     */
    void setNaviNavigationPanelVisible(boolean navigationPanelVisible);

    /**
     * 设置或取消显示箭头诱导
     *
     * @param laneGuidedVisible 显示或隐藏
     */
    void setNaviGuidedLaneVisible(boolean laneGuidedVisible);

    /**
     * 设置显示或者隐藏实景图
     *
     * @param enlargedIntersectionVisible 设置或取消
     */
    void setNaviEnlargedIntersectionVisible(boolean enlargedIntersectionVisible);

    /**
     * 设置显示或者隐藏实景图进度条
     *
     * @param progressVisible 设置或取消
     */
    void setNaviEnlargedIntersectionProgressVisible(boolean progressVisible);

    /**
     * 获得实景图宽与高的比
     *
     * @return [float]
     */
    float getEnlargedIntersectionAspectRatio();

    /**
     * 锁车控制器
     *
     * @return [LockCarController]
     */
    @NonNull
    LockCarController getLockCar();

    /**
     * 获取{@link NaviSDKType}
     *
     * @return [NaviSDKType]
     */
    @NonNull
    NaviSDKType getType();

    /**
     * The Android view to add to the layout; it is never null, unlike the map, navigator and
     * settings getters above.
     */
    @NonNull
    View getView();

    /**
     * Width and height are passed together with a layout params value for the view to apply to
     * itself.
     */
    void updateLayout(int width, int height, int layoutParams);

}
