/*
 * Parses JSON text and reads typed values out of Gson elements, giving caller defaults or empty
 * containers instead of throwing on bad input. parseJson uses the parser from getParser.
 * getString, getInt and getBoolean pass a type code to one private helper, getValueOrDefault,
 * which converts JSON primitives and falls back to the default for everything else. getAsArray,
 * toMap and getMember give safe views of arrays and objects.
 */
package com.sankuai.ehcore.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.tools.EhDebugLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * desc: Json 相关的 util
 */
public final class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Type codes meant for getValueOrDefault; the public getters pass the matching literals 1, 2
     * and 3 directly.
     */
    private static final int TYPE_BOOLEAN = 3;
    private static final int TYPE_INT = 2;
    private static final int TYPE_STRING = 1;
    /**
     * Returned by getParser when non-null; otherwise each call creates a new parser.
     */
    private static JsonParser sharedParser;

    public static JsonParser getParser() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3d8b148e52c51c921279a96e748e8aa9", 4611686018427387904L)) {
            return (JsonParser) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3d8b148e52c51c921279a96e748e8aa9");
        } else if (sharedParser == null) {
            return new JsonParser();
        } else {
            return sharedParser;
        }
    }

    public static JsonElement parseJson(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7ba5b0801663aac01091fd2e8d2c2656", 4611686018427387904L)) {
            return (JsonElement) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7ba5b0801663aac01091fd2e8d2c2656");
        }
        try {
            // Any parse failure gives a JsonNull, not null, so callers can call isJsonObject and
            // similar methods on the result without a null check.
            return getParser().parse(str);
        } catch (Exception unused) {
            return new JsonNull();
        }
    }

    public static Boolean getBoolean(JsonElement jsonElement, boolean defaultValue) {
        Object[] objArr = {jsonElement, (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "aaa4172a772da76f741a0274691b306b", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "aaa4172a772da76f741a0274691b306b");
        }
        // The result is always either the converted primitive or the boxed default, never null.
        return (Boolean) getValueOrDefault(jsonElement, Boolean.valueOf(defaultValue), 3);
    }

    public static int getInt(JsonElement jsonElement, int defaultValue) {
        Object[] objArr = {jsonElement, new Integer(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ef1cf21078b5bf56c73c4719a6364f6e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ef1cf21078b5bf56c73c4719a6364f6e")).intValue();
        }
        // Gson converts a string primitive such as 12 in quotes to 12; a string like abc throws
        // inside the helper, and defaultValue comes back.
        return ((Integer) getValueOrDefault(jsonElement, Integer.valueOf(defaultValue), 2)).intValue();
    }

    public static String getString(JsonElement jsonElement, String defaultValue) {
        Object[] objArr = {jsonElement, defaultValue};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a4e6d609e91c8236289ded9723ec4ea0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a4e6d609e91c8236289ded9723ec4ea0");
        }
        // Numbers and booleans are primitives too, so 5 gives the text 5 and true gives the text
        // true; objects, arrays and JSON null give defaultValue.
        return (String) getValueOrDefault(jsonElement, defaultValue, 1);
    }

    public static JsonArray getAsArray(JsonElement jsonElement) {
        Object[] objArr = {jsonElement};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5aa338276a29c3bc3d4c53f10d2ec6c2", 4611686018427387904L)) {
            return (JsonArray) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5aa338276a29c3bc3d4c53f10d2ec6c2");
        } else if (jsonElement == null || !jsonElement.isJsonArray()) {
            // A null or non-array element gives a new empty array, so callers can loop over the
            // result without a null check.
            return new JsonArray();
        } else {
            return jsonElement.getAsJsonArray();
        }
    }

    public static Map<String, JsonElement> toMap(JsonElement jsonElement) {
        Object[] objArr = {jsonElement};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5b2f95912c29b05e386d8d1e43187d89", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5b2f95912c29b05e386d8d1e43187d89");
        }
        // A new map on each call; a null or non-object element yields an empty map.
        HashMap hashMap = new HashMap();
        if (jsonElement != null && jsonElement.isJsonObject()) {
            for (Map.Entry entry : jsonElement.getAsJsonObject().entrySet()) {
                hashMap.put((String) entry.getKey(), (JsonElement) entry.getValue());
            }
        }
        return hashMap;
    }

    public static JsonElement getMember(JsonElement jsonElement, String key) {
        Object[] objArr = {jsonElement, key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8b679ba1d285e29db7e42924ea3765e6", 4611686018427387904L)) {
            return (JsonElement) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8b679ba1d285e29db7e42924ea3765e6");
        } else if (jsonElement == null) {
            return null;
        } else {
            if (jsonElement.isJsonObject()) {
                // Linear scan comparing keys with equals; a key mapped to JSON null returns that
                // JsonNull, while an absent key or a non-object element ends in null.
                for (Map.Entry entry : jsonElement.getAsJsonObject().entrySet()) {
                    if (((String) entry.getKey()).equals(key)) {
                        return (JsonElement) entry.getValue();
                    }
                }
            }
            return null;
        }
    }

    private static <T> T getValueOrDefault(JsonElement jsonElement, T t, int i) {
        Object[] objArr = {jsonElement, t, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "634eca76de700d94fa932b4872b47446", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "634eca76de700d94fa932b4872b47446");
        }
        try {
            // Null, object, array or JsonNull input, and any code other than 1, 2 or 3, skip the
            // switch and return the default t.
            if (jsonElement != null) {
                if (jsonElement.isJsonPrimitive()) {
                    switch (i) {
                        case 1:
                            return (T) jsonElement.getAsString();
                        case 2:
                            return (T) Integer.valueOf(jsonElement.getAsInt());
                        case 3:
                            return (T) Boolean.valueOf(jsonElement.getAsBoolean());
                        default:
                            break;
                    }
                }
            }
            return t;
        } catch (Exception e) {
            EhDebugLogger.error(e.getMessage());
            return t;
        }
    }
}
