package com.meituan.qcs.android.aop.convert;

import com.google.gson.JsonObject;

/**
 * 接口响应数据格式化
 */
public interface ResponseFormatter {

    /**
     * 格式化接口数据
     *
     * @param json 接口的json数据格式
     * @return 格式化后的json
     */
    JsonObject format(JsonObject json);
}
