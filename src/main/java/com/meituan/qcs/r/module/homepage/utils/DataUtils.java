/*
 * Null-safe helpers for loosely typed data: a string fallback, a list fallback, and a map copy
 * made by a Gson round trip.
 */
package com.meituan.qcs.r.module.homepage.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DataUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static String nonNullString(String str) {
        // For example, null becomes "" and "abc" is returned as the same instance.
        return str == null ? "" : str;
    }

    public static List nonNullList(List list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a0fc1b818eac88dbf19407780d2fbf91", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a0fc1b818eac88dbf19407780d2fbf91");
        }
        // A null list becomes a new empty ArrayList; a non-null list is returned as is.
        return list == null ? new ArrayList<>() : list;
    }

    public static Map<String, Object> normalizeMap(Map<String, Object> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7d2a4df83157963b08599685148e1a7b", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7d2a4df83157963b08599685148e1a7b");
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        try {
            Gson gson = new Gson();
            // Serializing and reparsing as a raw Map yields a fresh tree of Gson's default types.
            // Nested objects become maps and numbers come back as Double, so an Integer 3 reads as
            // 3.0.
            return gson.fromJson(gson.toJson(map), Map.class);
        } catch (JsonSyntaxException e) {
            // A parse error or NullPointerException yields an empty HashMap instead of
            // propagating.
            return hashMap;
        } catch (NullPointerException e) {
            return hashMap;
        }
    }
}
