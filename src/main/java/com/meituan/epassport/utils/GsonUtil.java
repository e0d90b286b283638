/*
 * Wraps one shared Gson instance and exposes string and tree conversion helpers around it. The
 * instance writes null fields, is lenient about input syntax and stores java.util.Date as epoch
 * milliseconds. toJson and the three fromJson overloads catch any exception, log its message
 * through Logger.logError and return null, so callers must check for null rather than catch.
 * parseJsonObject has no such guard.
 */
package com.meituan.epassport.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.Date;

public final class GsonUtil {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Tag passed to Logger.logError for every conversion failure in this class.
     */
    private static final String TAG = "GsonUtil";
    /**
     * Built once at class load and shared by every helper and by getGson callers, so the Date
     * adapters and the lenient setting apply to all of them. With setLenient, Gson also reads
     * input that strict JSON rejects, such as unquoted names or single-quoted strings.
     */
    private static final Gson gson = new GsonBuilder().serializeNulls().registerTypeAdapter(Date.class,
            new JsonSerializer<Date>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.google.gson.JsonSerializer
                public final JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
                    Object[] objArr = {date, type, jsonSerializationContext};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                            "7c557a5e140ef82a2e841b540e58e3b6", 5188146770730811392L)) {
                        return (JsonElement) PatchProxy
                                .accessDispatch(objArr, this, changeQuickRedirect, false,
                                        "7c557a5e140ef82a2e841b540e58e3b6");
                    }
                    // A Date is written as its epoch milliseconds inside a JSON string; for
                    // example, a Date at 1500 ms becomes "1500" with quotes, not the number 1500.
                    return new JsonPrimitive(String.valueOf(date.getTime()));
                }

                // Gives the same result as serialize, which is the method Gson calls through the
                // JsonSerializer interface.
                public final JsonElement serializeDate(Date date, Type type,
                                                       JsonSerializationContext jsonSerializationContext) {
                    Object[] objArr = {date, type, jsonSerializationContext};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                            "7c557a5e140ef82a2e841b540e58e3b6", 5188146770730811392L)) {
                        return (JsonElement) PatchProxy
                                .accessDispatch(objArr, this, changeQuickRedirect, false,
                                        "7c557a5e140ef82a2e841b540e58e3b6");
                    }
                    return new JsonPrimitive(String.valueOf(date.getTime()));
                }
            }).registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
        public static ChangeQuickRedirect patchRedirect;

        @Override // com.google.gson.JsonDeserializer
        public final Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            Object[] objArr = {jsonElement, type, jsonDeserializationContext};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d5b66879d3a1095386a2d8f1d5009be1",
                    4611686018427387904L)) {
                return (Date) PatchProxy
                        .accessDispatch(objArr, this, changeQuickRedirect, false,
                                "d5b66879d3a1095386a2d8f1d5009be1");
            }
            // getAsLong accepts both a JSON number and a numeric string, so the serializer's
            // "1500" and a plain 1500 both read back as new Date(1500). A non-numeric string
            // throws NumberFormatException.
            return new Date(jsonElement.getAsLong());
        }

        // Gives the same result as deserialize, which is the method Gson calls through the
        // interface.
        public final Date deserializeDate(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            Object[] objArr = {jsonElement, type, jsonDeserializationContext};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy
                    .isSupport(objArr, this, changeQuickRedirect, false, "d5b66879d3a1095386a2d8f1d5009be1",
                            4611686018427387904L)) {
                return (Date) PatchProxy
                        .accessDispatch(objArr, this, changeQuickRedirect, false,
                                "d5b66879d3a1095386a2d8f1d5009be1");
            }
            return new Date(jsonElement.getAsLong());
        }
    }).setLenient().create();

    public static String toJson(final Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a0d67ec578c60c26ca8a0242d8324424",
                4611686018427387904L)) {
            return (String) PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "a0d67ec578c60c26ca8a0242d8324424");
        }
        String json;
        try {
            // Because nulls are serialized, a field set to null appears as "name": null instead of
            // being omitted.
            json = gson.toJson(obj);
            return json;
        } catch (Exception e) {
            // The failure is logged, not thrown, and the method returns null, so a null result
            // means serialization failed.
            Logger.logError(TAG, e.getMessage());
            json = null;
        }
        return json;
    }

    public static <T> T fromJson(final String str, final Class<T> cls) throws JsonSyntaxException {
        Object[] objArr = {str, cls};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ae7f75424802365cd480f07ded8d862a",
                4611686018427387904L)) {
            return (T) PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "ae7f75424802365cd480f07ded8d862a");
        }
        try {
            // Gson returns null without error for a null or empty str, so null here can mean empty
            // input as well as a parse failure.
            return gson.fromJson(str, cls);
        } catch (Exception e) {
            // Every exception, including JsonSyntaxException, is caught here, so callers get null
            // rather than the declared exception.
            Logger.logError(TAG, e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(final JsonElement jsonElement, final Class<T> cls) throws JsonSyntaxException {
        Object[] objArr = {jsonElement, cls};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "340650e8d868ef5b351d1f3225cd6a94",
                4611686018427387904L)) {
            return (T) PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "340650e8d868ef5b351d1f3225cd6a94");
        }
        try {
            // Works on an already parsed tree, so no syntax error can arise. A tree whose shape
            // does not fit cls fails instead, and that failure is logged and turned into null like
            // in the string overload.
            return gson.fromJson(jsonElement, cls);
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(final String str, final Type type) throws JsonSyntaxException {
        Object[] objArr = {str, type};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "43b520ed764c8a0fd43879fd3b0b4f70",
                4611686018427387904L)) {
            return (T) PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "43b520ed764c8a0fd43879fd3b0b4f70");
        }
        try {
            // Takes a Type so that generic targets, such as a List built with a TypeToken, keep
            // their element type. Errors are logged and become null.
            return gson.fromJson(str, type);
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Hands out the shared instance, with its Date adapters, null writing and lenient parsing, for
     * callers that need Gson directly.
     */
    public static Gson getGson() {
        return gson;
    }

    public static JsonObject parseJsonObject(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6dfaf84f63b65639ec57843893672329",
                4611686018427387904L)) {
            return (JsonObject) PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "6dfaf84f63b65639ec57843893672329");
        }
        // Unlike the helpers above, nothing is caught here. Malformed text throws
        // JsonSyntaxException, and valid JSON that is not an object, such as an array, throws
        // IllegalStateException from getAsJsonObject.
        return new JsonParser().parse(str).getAsJsonObject();
    }
}
