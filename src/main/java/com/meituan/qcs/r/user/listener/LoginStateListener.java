package com.meituan.qcs.r.user.listener;

/**
 * 登录状态监听器。
 */
public interface LoginStateListener {

    /**
     * 供持有者在登录状态回调
     */
    void onLogin();

    /**
     * 供持有者在登出状态回调
     */
    void onLogout();

    /**
     * 供持有者在登录信息更新时调用
     */
    void onLogUpdate();

    /**
     * 供持有者在登录取消时调用
     */
    void onLogCancel();
}
