package com.meituan.qcs.r.module.homepage.api;

import com.meituan.qcs.r.module.homepage.api.listener.MapListener;

import java.util.List;

/**
 * Runtime permission requests with an optional explanation shown to the user.
 */
public interface IApplyPermission {

    /**
     * 申请权限
     *
     * @param permissions 权限列表
     * @param showMessage 是否显示权限话术提示
     * @param listener    监听回调
     */
    void requestPermissions(List<String> permissions, boolean showMessage, MapListener listener);

    /**
     * 是否授权
     */
    boolean isPermissionGranted();

    /**
     * 是否授权
     */
    boolean checkPermissions(List<String> permissions);

    /**
     * 进入设置界面
     */
    void openSettings();

    /**
     * 取消请求回调
     */
    void cancelRequest();

    /**
     * 关闭权限话术弹框
     */
    void dismissDialog();
}
