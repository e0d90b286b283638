package com.meituan.qcs.rider.module.im.inner.quickreply;

/**
 * 快捷回复卡片展示和消失时，用于回调外部的接口
 *
 */
public interface QuickReplyCallback {

    /**
     * 卡片消失时的回调
     */
    void onDismiss();

    /**
     * 卡片可见性变化时的回调
     *
     * @param visiable 展示
     */
    void onVisibilityChanged(boolean visiable);
}
