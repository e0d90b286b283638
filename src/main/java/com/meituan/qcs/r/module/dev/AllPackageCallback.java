/*
 * Handles updates from the RD channel: each enabled change replaces the manager's rdConfig with
 * the parsed payload, stamps it version 1, publishes it, then registers its binary files.
 */
package com.meituan.qcs.r.module.dev;

import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;

/**
 * 正式通道回调监听
 */
public final class AllPackageCallback implements HornConfigManager.ConfigListener {


    final HornConfigManager manager;


    public AllPackageCallback(HornConfigManager hornConfigManager) {
        this.manager = hornConfigManager;
    }

    @Override
    public final void onConfigChanged(@Nullable final String res) {
        manager.rdConfig = manager.parseConfig(res); // 获取到config配置
        manager.rdConfig.version = 1; // 标示版本号为1
        // rdConfig is assigned before publishing, so a subscriber reading the manager's configs
        // sees the new value.
        manager.configSubject.onNext(manager.rdConfig); // 配置变更, 通知本地
        manager.registerBinaryFiles(manager.rdConfig); // 注册协议
        Logger.trace("", "rdConfig horn:" + manager.rdConfig.toString());
    }
}
