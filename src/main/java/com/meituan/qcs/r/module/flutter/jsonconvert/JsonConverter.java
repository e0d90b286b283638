package com.meituan.qcs.r.module.flutter.jsonconvert;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.meituan.qcs.r.plugins.jsonconvert.MapListTypeAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

/**
 * 序列化工具类
 */
public class JsonConverter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The shared adapter is registered for both Map<String, Object> and List<Object>, so untyped
     * maps and lists nested in JSON go through MapListTypeAdapter instead of Gson's default
     * handling.
     */
    @SuppressWarnings("unchecked")
    private static Gson gson = new GsonBuilder()
            .registerTypeAdapter(new TypeToken<Map<String, Object>>() {
            }.getType(), new MapListTypeAdapter())
            .registerTypeAdapter(new TypeToken<List<Object>>() {
            }.getType(), new MapListTypeAdapter())
            .create();

    /**
     * These tokens match the types registered above; decoding with them is what makes
     * MapListTypeAdapter apply.
     */
    public static final TypeToken<Map<String, Object>> TYPE_TOKEN_MAP = new TypeToken<Map<String, Object>>() {
    };
    public static final TypeToken<List<Object>> TYPE_TOKEN_LIST = new TypeToken<List<Object>>() {
    };

    /**
     * 泛型反解析
     *
     * @param json
     * @param typeToken
     */
    public static <T> T fromJson(JsonElement json, TypeToken<T> typeToken) {
        if (PatchProxy.isSupport(new Object[]{json, typeToken}, null, changeQuickRedirect, true, "f8a5f737975e173e3b1481a0c94ab294", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{json, typeToken}, null, changeQuickRedirect, true, "f8a5f737975e173e3b1481a0c94ab294");
        }
        // Decodes with the custom-configured Gson instance, not a plain one.
        return gson.fromJson(json, typeToken.getType());
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        if (PatchProxy.isSupport(new Object[]{json, typeToken}, null, changeQuickRedirect, true, "a6030ef86f7a5b6a486e48426053d6c1", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{json, typeToken}, null, changeQuickRedirect, true, "a6030ef86f7a5b6a486e48426053d6c1");
        }
        return gson.fromJson(json, typeToken.getType());
    }

    /**
     * 泛型序列化
     */
    public static <T> String beanToJson(T bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, null, changeQuickRedirect, true, "785bdf5cea4fb5ca919dedbf7babccaf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bean}, null, changeQuickRedirect, true, "785bdf5cea4fb5ca919dedbf7babccaf");
        }
        return gson.toJson(bean);
    }

    /**
     * 泛型序列化转化成Map
     */
    public static <T> Map<String, Object> beanToMap(T bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, null, changeQuickRedirect, true, "d674837ef17dd7938115199aa64fabde", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{bean}, null, changeQuickRedirect, true, "d674837ef17dd7938115199aa64fabde");
        }
        // Round-trips the bean through a JSON string. The map therefore holds only what Gson
        // serializes, and nested values come back shaped by MapListTypeAdapter. For example, a bean
        // with fields a=1 and b="x" becomes {"a":…, "b":"x"}.
        return fromJson(beanToJson(bean), TYPE_TOKEN_MAP);
    }

}
