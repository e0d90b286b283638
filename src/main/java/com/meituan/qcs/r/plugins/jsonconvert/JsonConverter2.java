/*
 * Wraps one shared Gson instance for converting between JSON, maps, lists and typed objects. The
 * static block registers MapListTypeAdapter for Map<String, Object> and for List<Object>, so a
 * conversion aimed at MAP_TYPE or LIST_TYPE goes through that adapter instead of Gson's default
 * handling. toMap and fromMap work in two steps through a JSON string, so anything Gson skips when
 * serializing, such as transient fields, is lost along the way.
 */
package com.meituan.qcs.r.plugins.jsonconvert;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

public final class JsonConverter2 {
    /**
     * Each guarded method checks this redirect first and returns the dispatched result when
     * PatchProxy reports support for the call.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static Gson gson;
    /**
     * These tokens carry the same generic types that are registered below, so passing them to
     * fromJson selects MapListTypeAdapter.
     */
    public static final TypeToken<Map<String, Object>> MAP_TYPE;
    public static final TypeToken<List<Object>> LIST_TYPE;

    static {
        // Gson matches these registrations by exact type, so a target such as Map<String, String>
        // falls back to Gson's default map handling and does not use the custom adapter.
        Gson build =
                new GsonBuilder()
                        .registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                        }.getType(), new MapListTypeAdapter())
                        .registerTypeAdapter(new TypeToken<List<Object>>() {
                        }.getType(), new MapListTypeAdapter())
                        .create();
        gson = build;
        MAP_TYPE = new TypeToken<Map<String, Object>>() {};
        LIST_TYPE = new TypeToken<List<Object>>() {};
    }

    public static <T> T fromJson(JsonElement json, TypeToken<T> type) {
        if (PatchProxy.isSupport(new Object[]{json, type}, null, patchRedirect, true, "8b729a208a0b457b888ea2d1ed55d8c5", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{json, type}, null, patchRedirect, true, "8b729a208a0b457b888ea2d1ed55d8c5");
        }
        // With MAP_TYPE or LIST_TYPE, MapListTypeAdapter builds the result from the element tree.
        return gson.fromJson(json, type.getType());
    }

    public static <T> T fromJson(String json, TypeToken<T> type) {
        if (PatchProxy.isSupport(new Object[]{json, type}, null, patchRedirect, true, "8455d51d46598bacd89fc7d59caf3f84", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{json, type}, null, patchRedirect, true, "8455d51d46598bacd89fc7d59caf3f84");
        }
        // Malformed JSON makes Gson throw JsonSyntaxException, and this method does not catch it.
        return gson.fromJson(json, type.getType());
    }

    public static <T> String toJson(T body) {
        if (PatchProxy.isSupport(new Object[]{body}, null, patchRedirect, true, "ad334ea98cd76384939aeed099bc5418", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{body}, null, patchRedirect, true, "ad334ea98cd76384939aeed099bc5418");
        }
        // The object is serialized using its runtime class; a null body becomes the text null.
        return gson.toJson(body);
    }

    public static <T> Map<String, Object> toMap(T body) {
        if (PatchProxy.isSupport(new Object[]{body}, null, patchRedirect, true, "370910454c934467c0100d7ecce1d18e", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{body}, null, patchRedirect, true, "370910454c934467c0100d7ecce1d18e");
        }
        // An object with fields a=1 and b="x" becomes {"a":1,"b":"x"} and is then parsed back by
        // MapListTypeAdapter, so the value types in the map depend on that adapter.
        return fromJson(toJson(body), MAP_TYPE);
    }

    /**
     * For a Map argument, Java picks this overload over the generic toJson because it is more
     * specific.
     */
    public static String toJson(Map map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, patchRedirect, true, "2af1249deecb4f2bda7560ac5379451a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{map}, null, patchRedirect, true, "2af1249deecb4f2bda7560ac5379451a");
        }
        return gson.toJson(map);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (PatchProxy.isSupport(new Object[]{json, clazz}, null, patchRedirect, true, "5c5509748d5c9abf1b2fe8d3dba7b344", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{json, clazz}, null, patchRedirect, true, "5c5509748d5c9abf1b2fe8d3dba7b344");
        }
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromMap(Map map, Class<T> clazz) {
        if (PatchProxy.isSupport(new Object[]{map, clazz}, null, patchRedirect, true, "7514ac1cd49a11fa9daa1667d71ffac5", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{map, clazz}, null, patchRedirect, true, "7514ac1cd49a11fa9daa1667d71ffac5");
        }
        // Keys become JSON names that must match the target's field names; for example, {"id":3}
        // read into a class with an int id field gives id 3.
        final String json = toJson(map);
        return fromJson(json, clazz);
    }
}
