/*
 * Exposes the debug Horn config and its scene mocks as Rx streams, plus a list snapshot of all
 * configs.
 */
package com.meituan.qcs.r.module.dev.api;

import com.meituan.qcs.r.module.dev.api.bean.DevHornConfig;

import java.util.List;

import rx.Observable;

public interface IDevData {
    Observable<DevHornConfig> observeConfig();

    Observable<DevHornConfig.SceneMock> observeScene();

    List<DevHornConfig> getAllConfigs();
}
