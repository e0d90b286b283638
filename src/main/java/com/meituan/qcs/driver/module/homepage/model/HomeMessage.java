/*
 * Top message whose payload arrives as a JSON string in extra and is decoded into messageData by
 * parseExtraJson. The inherited messageDataType must already be set, because it chooses the
 * payload class. Only "EmptyDrivingDispatch" is decoded. Any other type gets a MessageData whose
 * data stays null.
 */
package com.meituan.qcs.driver.module.homepage.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 置顶消息
 */
public final class HomeMessage extends NotificationMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("extra")
    public String extra;

    public MessageData messageData;

    public rx.Subscription subscription;

    public final void parseExtraJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5c6d98fe29af48cff0fe94b02204f2be",4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5c6d98fe29af48cff0fe94b02204f2be");
        } else {
            try {
                // A null extra, malformed JSON or a non-object top level throws here and is
                // swallowed below, so messageData keeps its previous value.
                JsonObject extraJsonObject = new JsonParser().parse(extra).getAsJsonObject();

                if (extraJsonObject.has("data") && extraJsonObject.get("data").isJsonObject()) {
                    JsonObject dataJson = extraJsonObject.get("data").getAsJsonObject();

                    // A fresh MessageData replaces any earlier one on every call where data is an
                    // object.
                    messageData = new MessageData();

                    if (TextUtils.equals(messageDataType,"EmptyDrivingDispatch")) {
                        messageData.data = GsonHolder.getGson().fromJson(dataJson, EmptyDrivingDispatchMessage.class);
                    }
                }
            } catch (Exception ignored) {
            }
        }


    }

    public static final class MessageData {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Typed as Object so that any payload class can be held. Readers must check its runtime
         * class before casting.
         */
        @SerializedName("data")
        public Object data;
    }
}
