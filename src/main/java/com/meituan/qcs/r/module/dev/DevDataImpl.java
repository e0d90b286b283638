/*
 * Gives IDevData callers read access to HornConfigManager's singleton state: two change streams
 * and a snapshot list of both channel configs.
 */
package com.meituan.qcs.r.module.dev;

import com.meituan.qcs.r.module.dev.api.IDevData;
import com.meituan.qcs.r.module.dev.api.bean.DevHornConfig;

import java.util.ArrayList;
import java.util.List;

public class DevDataImpl implements IDevData {


    @Override
    public final rx.Observable<DevHornConfig> observeConfig() {
        // The BehaviorSubject replays the latest config to each new subscriber, so a late observer
        // still gets the last published one.
        return com.meituan.qcs.r.module.dev.HornConfigManager.getInstance().configSubject.asObservable();
    }

    @Override
    public final rx.Observable<DevHornConfig.SceneMock> observeScene() {
        return com.meituan.qcs.r.module.dev.HornConfigManager.getInstance().binaryFileSubject.asObservable();
    }

    @Override
    public final List<DevHornConfig> getAllConfigs() {
        HornConfigManager manager = HornConfigManager.getInstance();
        ArrayList<DevHornConfig> arrayList = new ArrayList<>();
        // The order is QA first, then RD. The list is new on each call but holds the config
        // objects the manager has at that moment.
        arrayList.add(manager.qaConfig);
        arrayList.add(manager.rdConfig);
        return arrayList;
    }
}
