/*
 * Collects extra request parameters in two concurrent maps: fixed identity fields set through the
 * setters, and free-form tags from putTag. getParams merges both into a new map, turning the tags
 * into one JSON string under the "tag" key.
 */
package com.dianping.networklog;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogExtras {

    /**
     * getParams puts the tag JSON after copying commonParams, so it replaces any "tag" entry that
     * commonParams holds.
     */
    private static final String TAG_KEY = "tag";

    private static final String USER_ID_KEY = "userid";

    private static final String UNION_ID_KEY = "unionid";

    private static final String PUSH_TOKEN_KEY = "pushtoken";

    /**
     * Common Extra params.
     */
    ConcurrentHashMap<String, String> commonParams;

    /**
     * User-supplied tags.
     */
    private ConcurrentHashMap<String, String> tagMap;

    /**
     * Returns the tags as a JSON string, or an empty string when there are none.
     */
    public final String getTagJson() {
        // Stays empty when there are no tags or when building the JSON fails, which tells
        // getParams to leave the key out.
        String tagStr = "";

        JSONObject json = new JSONObject();
        if (!tagMap.isEmpty()) {
            Iterator<Map.Entry<String, String>> entryIterator = tagMap.entrySet().iterator();
            try {
                while (entryIterator.hasNext()) {
                    Map.Entry<String, String> entry = entryIterator.next();
                    json.put(entry.getKey(), entry.getValue());
                }
                tagStr = json.toString();
            } catch (JSONException e) {
                // A failure drops every tag, not just the entry that failed.
                e.printStackTrace();
            }
        }
        return tagStr;
    }

    public LogExtras() {
        // Both maps start empty; ConcurrentHashMap rejects null keys and values, and the empty
        // checks in the setters keep those out.
        commonParams = new ConcurrentHashMap<>();
        tagMap = new ConcurrentHashMap<>();
    }

    /**
     * Null or empty input is ignored, so an id that has been set cannot be cleared through this
     * setter.
     */
    public final void setUnionId(String unionId) {
        if (!TextUtils.isEmpty(unionId)) {
            commonParams.put(UNION_ID_KEY, unionId);
        }
    }

    public final void putTag(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            tagMap.put(key, value);
        }
    }

    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(commonParams);
        String tag = getTagJson();
        if (!TextUtils.isEmpty(tag)) {
            params.put(TAG_KEY, tag);
        }
        return params;
    }


    public final void setPushToken(String pushToken) {
        if (!TextUtils.isEmpty(pushToken)) {
            commonParams.put(PUSH_TOKEN_KEY, pushToken);
        }
    }

    public final void setUserId(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            commonParams.put(USER_ID_KEY, userId);
        }
    }
}
