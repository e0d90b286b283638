package com.meituan.qcs.r.module.dev.api;

import com.meituan.qcs.r.module.dev.api.bean.DevHornConfig;

import java.util.List;

import rx.c_2;

/**
 * Debug data source for Horn-shaped configs and the currently chosen mock scene.
 */
public interface IDevData {
    c_2<DevHornConfig> observeConfig();

    c_2<DevHornConfig.SceneMock> observeScene();

    List<DevHornConfig> getAllConfigs();
}
