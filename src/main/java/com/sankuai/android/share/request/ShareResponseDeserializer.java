/*
 * Turns a short-URL service reply into a ShareShortUrlResponse by copying each entry of the
 * reply's data object into a map from string to string.
 */
package com.sankuai.android.share.request;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ShareResponseDeserializer implements JsonDeserializer<ShareShortUrlResponse> {
    @Override
    public final ShareShortUrlResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A response object is always returned. If code is missing or nonzero, or data is absent,
        // urls keeps its default null.
        ShareShortUrlResponse response = new ShareShortUrlResponse();
        JsonObject object = json.getAsJsonObject();

        // Example: {"code":0,"data":{"a":"s1","b":"s2"}} yields urls {a=s1, b=s2}, while
        // {"code":1,"data":{...}} yields urls null.
        if (object.has("code") && object.get("code").getAsInt() == 0 && object.has("data")) {
            object = object.get("data").getAsJsonObject();
            if (object != null) {
                Set<Map.Entry<String, JsonElement>> set = object.entrySet();
                if (set != null) {
                    Iterator<Map.Entry<String, JsonElement>> iterator = set.iterator();
                    Map<String, String> urlMap = new HashMap<>();
                    while (iterator.hasNext()) {
                        Map.Entry<String, JsonElement> entry = iterator.next();
                        // Each value must be a JSON primitive for getAsString; a nested object or
                        // array value makes Gson throw.
                        urlMap.put(entry.getKey(), entry.getValue().getAsString());
                    }
                    response.urls = urlMap;
                }
            }
        }

        return response;
    }
}
