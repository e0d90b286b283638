package com.tencent.map.search;

import com.tencent.map.navi.data.RouteData;

import java.util.ArrayList;

/**
 * 路线搜索回调接口
 */
public interface SearchCallback {

    /**
     * 搜索进度变化
     * @param percentage 进度
     */
    void onProgress(int percentage);

    /**
     * 路线搜索结果回调
     * @param status 状态码
     * @param routes 路线列表
     * @param rawResponse 原始响应数据
     */
    void onRouteResult(int status, ArrayList<RouteData> routes, byte[] rawResponse);

    /**
     * 错误回调
     * @param module 模块编号
     * @param code 错误码
     * @param message 错误信息
     */
    void onError(int module, int code, String message);

    /**
     * 失败回调
     * @param module 模块编号
     * @param code 错误码
     * @param message 错误信息
     */
    void onFailure(int module, int code, String message);
}
