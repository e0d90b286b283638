// Stand-in for the AMap SDK's bundled JSON writer com.amap.api.col.n3.a (obfuscated name, not served by any registry).
package com.amap.api.col.n3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/** Writes an object's fields (its own and inherited, static ones aside) as a JSON object text. */
public final class a_2 {

    private a_2() {
    }

    public static String a(Object o) {
        if (o == null) {
            return null;
        }
        try {
            return toJson(o).toString();
        } catch (JSONException | IllegalAccessException e) {
            return null;
        }
    }

    private static Object toJson(Object o) throws JSONException, IllegalAccessException {
        if (o == null) {
            return JSONObject.NULL;
        }
        if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character
                || o instanceof Enum) {
            return o instanceof Character || o instanceof Enum ? o.toString() : o;
        }
        if (o instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) o) {
                array.put(toJson(item));
            }
            return array;
        }
        if (o instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                object.put(String.valueOf(e.getKey()), toJson(e.getValue()));
            }
            return object;
        }
        JSONObject object = new JSONObject();
        for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || object.has(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                object.put(f.getName(), toJson(f.get(o)));
            }
        }
        return object;
    }
}
