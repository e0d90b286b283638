/*
 * Gson deserializer that lets a String-typed field accept any JSON value, so parsing does not fail
 * when a number, object or array arrives where text was expected.
 */
package com.meituan.banma.base.common.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public final class JsonStringDeserializer implements JsonDeserializer<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Object[] objArr = new Object[]{json, typeOfT, context};
        ChangeQuickRedirect changeQuickRedirect = JsonStringDeserializer.changeQuickRedirect;
        // When a Robust patch redirect is installed and claims this method, the patched version's
        // result is returned and the body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "994e91d9286948be9d67bbb88d31279a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "994e91d9286948be9d67bbb88d31279a");
        } else if (json == null) {
            return null;
        }
        // Primitives yield their text, so 123 becomes "123" and true becomes "true"; objects and
        // arrays yield their serialized JSON, so {"a":1} becomes the literal text {"a":1}.
        return json.isJsonPrimitive() ? json.getAsString() : json.toString();
    }
}
