/*
 * Message-list card that keeps its payload as a raw JSON string in extra and lifts three fields
 * out of it on demand. parseExtraJson must run after Gson has filled extra. Until then cardCommon,
 * bizMsgId and bizMsgType stay null, and isOldVersionSupported reports true.
 */
package com.meituan.qcs.driver.module.homepage.model;

import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 消息列表中的卡片消息
 */
public final class CardMessage extends NotificationMessage {
    /**
     * Static redirect slot for the PatchProxy check below. The parsing body runs only when
     * PatchProxy.isSupport declines.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("extra")
    public String extra;
    @Nullable
    public CardCommon cardCommon;
    public String bizMsgId;
    public String bizMsgType;


    public final void parseExtraJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30acfef30c63695c55c96033cc0dd12f",4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30acfef30c63695c55c96033cc0dd12f");
        } else {
            try {
                // A null extra, invalid JSON or a top level that is not an object throws here. The
                // catch swallows it and leaves every field as it was.
                JsonObject extraJsonObject = new JsonParser().parse(extra).getAsJsonObject();

                // Each key is checked for presence and type before it is read, so a missing or
                // wrongly typed entry is skipped while the others are still read.
                if (extraJsonObject.has("data") && extraJsonObject.get("data").isJsonObject()) {
                    JsonObject dataJson = extraJsonObject.get("data").getAsJsonObject();


                    if (dataJson.has("cardCommon") && dataJson.get("cardCommon").isJsonObject()) {
                        JsonObject cardCommonJson = dataJson.get("cardCommon").getAsJsonObject();
                        cardCommon = GsonHolder.getGson().fromJson(cardCommonJson, CardCommon.class);
                    }

                    // isJsonPrimitive also admits numbers and booleans, and getAsString turns a
                    // number such as 42 into "42".
                    if (dataJson.has("bizMsgId") && dataJson.get("bizMsgId").isJsonPrimitive()) {
                        bizMsgId = dataJson.get("bizMsgId").getAsString();
                    }

                    if (dataJson.has("bizMsgType") && dataJson.get("bizMsgType").isJsonPrimitive()) {
                        bizMsgType = dataJson.get("bizMsgType").getAsString();
                    }


                }
            } catch (Exception ignored) {
            }
        }


    }

    /**
     * A card in the old list format: its extra carried no card descriptor (data.cardCommon), so it
     * is shown as a plain notice.
     */
    public final boolean isOldVersionSupported() {
        return cardCommon == null;
    }
}
