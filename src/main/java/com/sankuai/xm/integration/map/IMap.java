package com.sankuai.xm.integration.map;

import android.content.Context;

import com.sankuai.xm.integration.IIntegrable;

/**
 * 地图功能接口
 */
public interface IMap extends IIntegrable {
    /**
     * 打开地图
     * @param context Context
     * @param params 地图参数
     * */
    void show(Context context, MapParams params);
}
