/*
 * Handles updates from the QA debug-kit channel. It mirrors the RD callback but writes qaConfig
 * and stamps version 2, so consumers can tell the two channels apart by version.
 */
package com.meituan.qcs.r.module.dev;

import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;

/**
 * 调试通道的回调监听
 */
public final class DebugKitPackageCallback implements HornConfigManager.ConfigListener {

    final HornConfigManager manager;

    public DebugKitPackageCallback(HornConfigManager hornConfigManager) {
        this.manager = hornConfigManager;
    }

    @Override
    public final void onConfigChanged(@Nullable final String res) {
        manager.qaConfig = manager.parseConfig(res); // 获取到config配置
        manager.qaConfig.version = 2; // 标示版本号为2
        manager.configSubject.onNext(manager.qaConfig); // 配置变更, 通知本地
        manager.registerBinaryFiles(manager.qaConfig); // 注册协议
        Logger.trace("", "qaConfig horn:" + manager.qaConfig.toString());
    }
}
