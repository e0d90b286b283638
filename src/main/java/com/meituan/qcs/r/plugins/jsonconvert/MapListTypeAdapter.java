/*
 * Converts between JSON streams and plain Java maps, lists and values for Dart. read recurses once
 * per nested array or object, and number decides the Java type of each numeric literal. write
 * mirrors this, walking maps and lists recursively and handing only other objects to a plain Gson.
 */
package com.meituan.qcs.r.plugins.jsonconvert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads untyped JSON into maps and lists the way Dart expects them: objects keep their key order,
 * whole numbers stay whole (Integer, or Long past the int range) instead of Gson's Double, other
 * numbers are Double. Writes maps, lists and plain values back; any other value as Gson writes it.
 */
public final class MapListTypeAdapter extends TypeAdapter<Object> {

    private static final Gson PLAIN = new Gson();

    @Override
    public Object read(JsonReader in) throws IOException {
        // Peeking first lets each branch consume exactly one whole value, which the array and
        // object loops rely on when they recurse.
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedHashMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    // Keys land in a LinkedHashMap in stream order; a repeated key keeps its first
                    // position but takes the last value.
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                // The literal's text is read rather than a double, so large whole numbers keep
                // every digit.
                return number(in.nextString());
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                throw new IllegalStateException("Unexpected JSON token " + token);
        }
    }

    /**
     * Whole literals try long first: "42" gives Integer 42 and "3000000000" gives a Long. Anything
     * Long.parseLong rejects, such as "1.0" or "1e3", becomes a Double, so 1.0 stays 1.0. A whole
     * literal beyond the long range also falls through to Double.
     */
    private static Object number(String text) {
        try {
            long value = Long.parseLong(text);
            if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                return (int) value;
            }
            return value;
        } catch (NumberFormatException notWhole) {
            return Double.parseDouble(text);
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else if (value instanceof Map) {
            out.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys are written with String.valueOf, so non-string keys appear as their text
                // and a null key as null.
                out.name(String.valueOf(entry.getKey()));
                write(out, entry.getValue());
            }
            out.endObject();
        } else if (value instanceof List) {
            out.beginArray();
            for (Object item : (List<?>) value) {
                write(out, item);
            }
            out.endArray();
        } else if (value instanceof String) {
            out.value((String) value);
        } else if (value instanceof Boolean) {
            out.value((Boolean) value);
        } else if (value instanceof Number) {
            out.value((Number) value);
        } else {
            // Other objects go through Gson's default tree form, so they are written by Gson's own
            // field rules rather than by this adapter's.
            PLAIN.toJson(PLAIN.toJsonTree(value), out);
        }
    }
}
