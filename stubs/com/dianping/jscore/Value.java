// Stands in for the Dianping JS engine's (jscore) value passed between Java and scripts. Its binary form
// (what JSExecutor returns) is the value's JSON text in UTF-8; no bytes or empty bytes are JS null.
package com.dianping.jscore;

import com.dianping.jscore.model.ArchiveException;
import com.dianping.jscore.model.Decoding;
import com.dianping.jscore.model.DecodingFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;

public class Value {
    /** null, String, Double, Boolean, JSONObject or JSONArray. */
    private final Object value;

    public Value() {
        value = null;
    }

    public Value(byte[] bytes) {
        value = parse(bytes);
    }

    public Value(String s) {
        value = s;
    }

    public Value(int i) {
        value = Double.valueOf(i);
    }

    public Value(double d) {
        value = Double.valueOf(d);
    }

    public Value(boolean b) {
        value = Boolean.valueOf(b);
    }

    public Value(JSONObject json) {
        value = json;
    }

    Value(Object plain, boolean unused) {
        value = plain;
    }

    private static Object parse(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        try {
            Object o = new JSONTokener(text).nextValue();
            if (o == JSONObject.NULL) {
                return null;
            }
            if (o instanceof Number) {
                return Double.valueOf(((Number) o).doubleValue());
            }
            return o;
        } catch (JSONException e) {
            return text;
        }
    }

    /** The plain Java form: null, String, Double, Boolean, JSONObject or JSONArray. */
    Object plain() {
        return value;
    }

    public boolean isNULL() {
        return value == null;
    }

    /** The text of a string value; other values as their JSON text; null for JS null. */
    public String string() throws ArchiveException {
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            return (String) value;
        }
        return toJson();
    }

    public Double number() throws ArchiveException {
        if (value instanceof Double) {
            return (Double) value;
        }
        if (value instanceof String) {
            try {
                return Double.valueOf((String) value);
            } catch (NumberFormatException e) {
                throw new ArchiveException("not a number: " + value);
            }
        }
        throw new ArchiveException("not a number: " + value);
    }

    public <T extends Decoding> T object(DecodingFactory<T> factory) throws ArchiveException {
        JSONObject json;
        if (value instanceof JSONObject) {
            json = (JSONObject) value;
        } else if (value instanceof String) {
            try {
                json = new JSONObject((String) value);
            } catch (JSONException e) {
                throw new ArchiveException("not an object: " + value);
            }
        } else {
            throw new ArchiveException("not an object: " + value);
        }
        T obj = factory.createInstance();
        obj.decode(json);
        return obj;
    }

    String toJson() {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        if (value instanceof Double) {
            double d = (Double) value;
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
                return String.valueOf((long) d);
            }
            return String.valueOf(d);
        }
        return value.toString();
    }

    public byte[] toBytes() {
        return toJson().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return toJson();
    }
}
