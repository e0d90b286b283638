/*
 * Reads two JSON strings from HornShareConfig. The first maps channel names to booleans and
 * decides whether redirect is enabled; it defaults to true when the config is absent, unparsable
 * or has no usable entry for the channel. The second maps URL prefixes to objects; the "channel"
 * array of the first prefix that matches the given URL is returned, or null on any failure.
 */
package com.sankuai.android.share.util;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.plugins.HornShareConfig;

import java.util.Map;

public final class ShareRedirectConfig {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Field looked up inside the object matched by URL prefix.
     */
    private static final String channelKey = "channel";
    public static final String otherRedirectKey = "share_other_redirect";

    public static boolean isRedirectEnabled(String channel) {
        if (PatchProxy.isSupport(new Object[]{channel}, null, patchRedirect, true, "5de6fd1da5ef66395374ef6ee6a0ddda", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{channel}, null, patchRedirect, true, "5de6fd1da5ef66395374ef6ee6a0ddda");
        }
        // A null or empty backflow config means every channel is enabled.
        String backFlowStr = HornShareConfig.getInstance().getBackflowConfig();
        if (null == backFlowStr || backFlowStr.length() <= 0) {
            return true;
        }
        JsonObject backFlowJsonObject = null;
        try {
            // A parse error or a non-object root leaves the object null, which falls through to
            // true.
            backFlowJsonObject = new JsonParser().parse(backFlowStr).getAsJsonObject();
        } catch (Exception e) {

        }

        // Example: config {"a": false} with channel "a" returns false; an absent channel, or a
        // value that getAsBoolean cannot read, returns true.
        if (null != backFlowJsonObject && null != backFlowJsonObject.get(channel)) {
            try {
                return backFlowJsonObject.get(channel).getAsBoolean();
            } catch (Exception e) {

            }
        }
        return true;
    }

    /**
     * Returns null when the config is null or unparsable, when no key prefixes the URL, or when
     * the matched value has no usable "channel" array.
     */
    public static JsonArray getUserDefinedChannels(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, patchRedirect, true, "1b8f302b2072c37100209d5350c2bef1", 4611686018427387904L)) {
            return (JsonArray) PatchProxy.accessDispatch(new Object[]{url}, null, patchRedirect, true, "1b8f302b2072c37100209d5350c2bef1");
        }
        String userDefinedConfig = HornShareConfig.getInstance().getUserDefinedConfig();
        if (null == userDefinedConfig) {
            return null;
        }

        JsonObject userDefinedJsonObject = null;
        try {
            userDefinedJsonObject = new JsonParser().parse(userDefinedConfig).getAsJsonObject();
        } catch (Exception e) {
        }

        if (null == userDefinedJsonObject) {
            return null;
        }
        JsonElement jsonElement = null;
        // The first key, in the object's iteration order, that is a prefix of the URL wins. An
        // empty URL matches nothing.
        for (Map.Entry<String, JsonElement> entry : userDefinedJsonObject.entrySet()) {
            if (!TextUtils.isEmpty(url) && url.startsWith(entry.getKey())) {
                jsonElement = entry.getValue();
                break;
            }
        }

        // If no key matched, jsonElement is null and the resulting exception is caught, giving
        // null. A non-object value or a non-array "channel" is caught in the same way.
        try {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (null == jsonObject) {
                return null;
            }
            return jsonObject.getAsJsonArray(channelKey);
        } catch (Exception e) {
        }
        return null;
    }
}
