/*
 * Does the same in-place cleanup as the error formatter, but a response that had AOP keys and no
 * code only gains code -4406, an empty msg and a JSON null data.
 */
package com.meituan.qcs.android.aop.convert;

import com.google.gson.JsonObject;

/**
 * 移除AOP字段，缺少code时补充code、msg、data字段
 */
public final class LegacyResponseFormatter implements ResponseFormatter {

    @Override
    public JsonObject format(JsonObject json) {
        if (json.has("customData") || json.has("commonAopData")) {
            json.remove("commonAopData");
            json.remove("customData");
            if (!json.has("code")) {
                json.addProperty("code", -4406);
                json.addProperty("msg", "");
                json.add("data", null);
            }
        }
        return json;
    }
}
