/*
 * Wraps one shared Gson instance for converting between objects, JSON text, JSON trees and generic
 * maps. The instance is built once in the static initializer, with MapListTypeAdapter registered
 * for exactly Map<String, Object> and List<Object>. Those types, requested through mapType or
 * listType, decode through that adapter, while all other types use Gson's defaults. toMap chains
 * toJson and fromJson, so its result follows the JSON form of the object rather than its Java
 * fields.
 */
package com.meituan.qcs.r.module.toolkit.jsonconvert;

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
 * 完全封装JSON序列化、反序列化的工具类
 */

public final class JsonHelper {
    /**
     * A true PatchProxy.isSupport result diverts each method to PatchProxy.accessDispatch instead
     * of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static Gson gson;
    static {
        // registerTypeAdapter matches the exact type, so a token such as Map<String, String> or
        // ArrayList<Object> does not reach MapListTypeAdapter.
        gson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<Map<String, Object>>(){}.getType(),
                        new MapListTypeAdapter())
                .registerTypeAdapter(new TypeToken<List<Object>>(){}.getType(),
                        new MapListTypeAdapter())
                .create();
    }
    public static final TypeToken<Map<String, Object>> mapType =
            new TypeToken<Map<String, Object>>() {};
    public static final TypeToken<List<Object>> listType = new TypeToken<List<Object>>() {};

    public static <T> T fromJson(JsonElement json, TypeToken<T> token) {
        if (PatchProxy.isSupport(new Object[]{json, token}, null, changeQuickRedirect, true, "a11975a1d52dd6b4db663ea73ebabf22", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{json, token}, null, changeQuickRedirect, true, "a11975a1d52dd6b4db663ea73ebabf22");
        }
        return gson.fromJson(json, token.getType());
    }

    public static <T> T fromJson(String json, TypeToken<T> token) {
        if (PatchProxy.isSupport(new Object[]{json, token}, null, changeQuickRedirect, true, "f04cdc757b9af132d722a8e8ee543100", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{json, token}, null, changeQuickRedirect, true, "f04cdc757b9af132d722a8e8ee543100");
        }
        // Gson returns null for a null string.
        return gson.fromJson(json, token.getType());
    }

    public static <T> String toJson(T obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, null, changeQuickRedirect, true, "6f9644dd885d30ca8aef6e75f27822cf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{obj}, null, changeQuickRedirect, true, "6f9644dd885d30ca8aef6e75f27822cf");
        }
        return gson.toJson(obj);
    }

    public static <T> Map<String, Object> toMap(T obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, null, changeQuickRedirect, true, "085da45da615d76bc41206c06d6b6ec4", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{obj}, null, changeQuickRedirect, true, "085da45da615d76bc41206c06d6b6ec4");
        }
        // The value round-trips through text. For example, an object with field a = 1 becomes
        // {"a":1}, which is then parsed with mapType, so fields Gson skips, such as transient
        // ones, never appear in the map.
        return fromJson(toJson(obj), mapType);
    }
}
