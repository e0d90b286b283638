/*
 * Wraps one lazily built Gson instance, configured with a String deserializer and the Bundle
 * factory, behind static parse and serialize helpers. Every helper gets the instance through
 * getGson, so the registered adapters apply to all of them. Each helper rethrows Gson's
 * JsonParseException as the unchecked JsonException, so callers catch one exception type whatever
 * the cause. fromJsonArray first reads the text as a JsonArray, then converts each element to the
 * requested class in order.
 */
package com.meituan.banma.base.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class GsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built on first use by getGson and reused after that; read it through getGson so the
     * registered adapters always apply.
     */
    private static Gson gson;
    /**
     * Private monitor used only while building gson, so no other code locking on GsonUtils.class
     * contends with it.
     */
    private static final Object lock = new Object();

    /**
     * Takes a Class, so a generic target such as List<Foo> loses its element type; use
     * fromJsonType with a TypeToken type to keep it. A null str gives null, following Gson.
     */
    public static <T> T fromJson2(String str, Class<T> cls) {
        Object[] objArr = {str, cls};
        ChangeQuickRedirect changeQuickRedirect = GsonUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d3813a4039c29b0edd855fe4176c7a01", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d3813a4039c29b0edd855fe4176c7a01");
        }
        try {
            return getGson().fromJson(str, cls);
        } catch (JsonParseException e) {
            throw new JsonException(e);
        }
    }

    /**
     * Serializes with the shared instance; a null obj becomes the text null.
     */
    public static String toJson4(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = GsonUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "eee4ae49f180932ca81128cedb8ac6b3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "eee4ae49f180932ca81128cedb8ac6b3");
        }
        try {
            return getGson().toJson(obj);
        } catch (JsonParseException e) {
            throw new JsonException(e);
        }
    }

    public static <T> T fromJsonElement(JsonElement jsonElement, Class<T> cls) {
        Object[] objArr = {jsonElement, cls};
        ChangeQuickRedirect changeQuickRedirect = GsonUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c192c738d17aff5f5f372b4eb2e3f5f3", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c192c738d17aff5f5f372b4eb2e3f5f3");
        }
        try {
            return getGson().fromJson(jsonElement, cls);
        } catch (JsonParseException e) {
            throw new JsonException(e);
        }
    }

    /**
     * Use this instead of fromJsonElement when the target is generic, passing a Type taken from a
     * TypeToken.
     */
    public static <T> T fromJsonElementType(JsonElement jsonElement, Type type) {
        Object[] objArr = {jsonElement, type};
        ChangeQuickRedirect changeQuickRedirect = GsonUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0557b8d9bff97e018c129a6acb90ca4b", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0557b8d9bff97e018c129a6acb90ca4b");
        }
        try {
            return getGson().fromJson(jsonElement, type);
        } catch (JsonParseException e) {
            throw new JsonException(e);
        }
    }

    /**
     * For the text [{...},{...}] and cls Foo, the loop returns a two-element list of Foo in array
     * order. An element Gson cannot map throws JsonException, and no partial list is returned.
     */
    public static <T> List<T> fromJsonArray(String str, Class<T> cls) {
        Object[] objArr = {str, cls};
        ChangeQuickRedirect changeQuickRedirect = GsonUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ab66f90285997dfbed4d587062c1bb46", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ab66f90285997dfbed4d587062c1bb46");
        }
        try {
            JsonElement jsonElement = getGson().fromJson(str, JsonArray.class);
            if (!jsonElement.isJsonArray()) {
                throw new JsonException("json is not a json array");
            }
            ArrayList arrayList = new ArrayList();
            JsonArray asJsonArray = jsonElement.getAsJsonArray();
            int size = asJsonArray.size();
            // Each element is converted on its own against cls, so one type applies to every item;
            // an empty array returns an empty list.
            for (int i = 0; i < size; i++) {
                arrayList.add(getGson().fromJson(asJsonArray.get(i), cls));
            }
            return arrayList;
        } catch (JsonParseException e) {
            throw new JsonException(e);
        }
    }

    public static <T> T fromJsonType(String str, Type type) {
        Object[] objArr = {str, type};
        ChangeQuickRedirect changeQuickRedirect = GsonUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f0d7a983019a40aabb892c8d043cab36", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f0d7a983019a40aabb892c8d043cab36");
        }
        try {
            return getGson().fromJson(str, type);
        } catch (JsonParseException e) {
            throw new JsonException(e);
        }
    }

    /**
     * The outer null check skips locking once gson is set. The inner check, taken under lock,
     * stops a second builder run when two threads pass the outer check together.
     */
    public static Gson getGson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GsonUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ee75a7821a2a10aecd240b344c0b2c2f", 4611686018427387904L)) {
            return (Gson) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ee75a7821a2a10aecd240b344c0b2c2f");
        }
        if (gson == null) {
            synchronized (lock) {
                if (gson == null) {
                    // JsonStringDeserializer is registered for String, so every String value Gson
                    // reads goes through it. BundleAdapterFactory handles Bundle values.
                    gson = new GsonBuilder().registerTypeAdapter(String.class, new JsonStringDeserializer()).registerTypeAdapterFactory(new BundleAdapterFactory()).create();
                }
            }
        }
        return gson;
    }
}
