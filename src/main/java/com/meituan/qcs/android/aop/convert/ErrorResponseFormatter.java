/*
 * Edits a response object in place and returns that same object. Nothing changes unless
 * commonAopData or customData is present. Both keys are then dropped, and defaults are filled only
 * if no code key exists: code -4406, message, data, error 1, errorMsg and errorData.
 */
package com.meituan.qcs.android.aop.convert;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 移除AOP字段，缺少code时补充code、message、data及错误信息字段
 */
public final class ErrorResponseFormatter implements ResponseFormatter {

    @Override
    public JsonObject format(JsonObject json) {
        if (json.has("customData") || json.has("commonAopData")) {
            json.remove("commonAopData");
            json.remove("customData");
            if (!json.has("code")) {
                json.addProperty("code", -4406);
                json.addProperty("message", "");
                // Gson stores a null value as JsonNull, so data serialises as an explicit null
                // rather than being absent.
                json.add("data", null);
                json.addProperty("error", 1);
                json.addProperty("errorMsg", "");
                JsonParser defParser = new JsonParser();
                // The default errorData is parsed anew on each call, so every response receives
                // its own object.
                JsonObject defData = defParser.parse("{\"errorMsg\":{\"msgType\":1,\"toast\":{\"text\":\"\"},\"popUp\":null},\"message\":\"\"}").getAsJsonObject();
                json.add("errorData", defData);
            }
        }
        return json;
    }

}
