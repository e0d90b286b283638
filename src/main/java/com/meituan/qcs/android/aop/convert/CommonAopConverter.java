/*
 * Turns a raw response string into an AopData, or returns null when there is nothing to act on.
 * The top-level JSON must be an object. Its commonAopData object is mapped by Gson. The
 * requestCode inside a customData object is then copied on top, and an empty AopData is created
 * when only customData was present.
 */
package com.meituan.qcs.android.aop.convert;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.qcs.android.aop.model.AopData;
import com.sankuai.meituan.retrofit2.Converter;

import java.io.IOException;

/**
 * 通用AOP数据转换器
 */
public final class CommonAopConverter implements Converter {

    private Gson gson;
    private JsonParser parser;

    public CommonAopConverter() {
        gson = new Gson();
        parser = new JsonParser();
    }

    @Nullable
    @Override
    public Object convert(Object value) throws IOException {
        // The input is cast to String, so any other value fails with ClassCastException.
        return parseAopData((String) value);
    }

    @SuppressWarnings("WeakerAccess")
    @Nullable
    public AopData parseAopData(String json) {
        if (json == null) {
            return null;
        }
        // Malformed text makes the parser throw; it does not fall through to a null result.
        JsonElement element = parser.parse(json);
        if (!element.isJsonObject()) {
            return null;
        }

        AopData aopData = null;
        JsonObject jsonObj = element.getAsJsonObject();
        if (jsonObj.has("commonAopData") && jsonObj.get("commonAopData").isJsonObject()) {
            aopData = gson.fromJson(jsonObj.get("commonAopData"), AopData.class);
        }

        if (jsonObj.has("customData") && jsonObj.get("customData").isJsonObject()) {
            if (aopData == null) {
                aopData = new AopData();
            }
            if (jsonObj.get("customData").isJsonObject()) {
                JsonObject customData = jsonObj.get("customData").getAsJsonObject();
                // A number is accepted and read as text: {"customData":{"requestCode":123}} with
                // no commonAopData yields an AopData whose only set field is requestCode "123".
                if (customData.has("requestCode") && customData.get("requestCode").isJsonPrimitive()) {
                    aopData.requestCode = customData.get("requestCode").getAsString();
                }
            }
        }

        return aopData;
    }
}
