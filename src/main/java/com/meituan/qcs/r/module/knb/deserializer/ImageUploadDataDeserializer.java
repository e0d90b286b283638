/*
 * Turns a JSON response into ImageUploadServiceData by reading only its "data" member. Gson calls
 * deserialize, which hands off to parseUploadData. A missing member, or a failed parse of it,
 * yields null instead of an exception.
 */
package com.meituan.qcs.r.module.knb.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.image.ImageUploadServiceData;

import java.lang.reflect.Type;

public final class ImageUploadDataDeserializer implements JsonDeserializer<ImageUploadServiceData> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final ImageUploadServiceData deserialize(JsonElement json, Type typeOfT,
        JsonDeserializationContext context) throws JsonParseException {
        return parseUploadData(json, typeOfT, context);
    }

    public final ImageUploadServiceData parseUploadData(JsonElement json, Type typeOfT,
        JsonDeserializationContext context) throws JsonParseException {
        // When the patch redirect reports support, the call goes through PatchProxy and that
        // result is returned in place of the body below.
        if (PatchProxy.isSupport(new Object[] {json, typeOfT, context}, this, changeQuickRedirect, false,
            "3aa93c96845e298a2be1bcb63d20cdd3", 4611686018427387904L)) {
            return (ImageUploadServiceData) PatchProxy.accessDispatch(new Object[] {json, typeOfT, context}, this,
                changeQuickRedirect, false, "3aa93c96845e298a2be1bcb63d20cdd3");
        }
        // getAsJsonObject throws if the element is not a JSON object, so only an object reaches
        // the "data" check.
        JsonObject giveAward = json.getAsJsonObject();
        if (giveAward.has("data")) {
            try {
                // A fresh Gson has no adapters registered, so the member is mapped field by field
                // and never calls back into this deserializer. Any exception, such as a type
                // mismatch, becomes null.
                return new Gson().fromJson(giveAward.get("data"), ImageUploadServiceData.class);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
