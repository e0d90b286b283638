package com.meituan.qcs.r.module.homepage.api;

/**
 * 权限申请接口
 */
public interface IGuidePermission {
    /**
     * 是否已授权
     */
    boolean isGuideGranted();

    /**
     * 显示引导弹框
     */
    void showGuide();

    /**
     * 关闭引导弹框
     */
    void dismissGuide();

    /**
     * 是否需要显示
     */
    boolean shouldShowGuide();

    /**
     * 重置授权信息
     */
    void resetGuide();

}
