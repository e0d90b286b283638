package com.meituan.qcs.r.module.dev.api;

import com.meituan.qcs.r.module.dev.api.bean.MockLocData;

import rx.Observable;

/**
 * LBS定位、地图的Debug配置
 */
public interface ILbsDebugConfig {
    /**
     * @return 获取sdk类型
     */
    int getMapSdk();

    /**
     * @return 获取sdk类型
     */
    Observable<Integer> observeMapSdk();

    /**
     * @return 获取定位sdk类型
     */
    int getLocSdk();

    /**
     * @return 获取定位sdk类型
     */
    Observable<Integer> observeLocSdk();

    /**
     * @return 返回当前模拟点信息
     */
    String getNewMockLocInfo();

    /**
     * 设置当前模拟点信息
     */
    void setNewMockLocInfo(final String newMockLocInfo);

    /**
     * 设置sdk类型
     * <p>
     * sdk 取值：1（腾讯）、2(高德）
     * </p>
     */
    void setMapSdk(final int sdk);

    /**
     * 设置定位sdk类型
     * <p>
     * sdk 取值：1（腾讯）、2(高德）
     * </p>
     */
    void setLocSdk(final int sdk);

    /**
     * 获取模拟导航计划中更多的配置（json字符串）
     *
     * @return 模拟导航配置
     */
    String getMockNaviConfig();

    /**
     * 设置模拟导航计划中更多的配置（json字符串）
     */
    void setMockNaviConfig(final String config);

    /**
     * 开始模拟定位
     *
     * @param mockLocData 模拟定位数据
     */
    void startMockLocation(final MockLocData mockLocData);
}
