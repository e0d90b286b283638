/*
 * Stores one authorization result per provider as a JSON string in a private preferences file,
 * keyed by the provider name. saveResult writes an entry, getResult rebuilds it with the key as
 * its type, and isResultValid tests that rebuilt result against the clock. The URL methods pass
 * this manager and the provider name to OauthHelper.
 */
package com.sankuai.meituan.oauth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each provider's authorization result (in preferences, so it outlives the process) and
 * builds the provider URLs from the provider's AuthInfo2.
 */
public final class OauthManager {
    private static final String PREFS = "oauth_results";
    private static volatile OauthManager instance;
    private final SharedPreferences prefs;
    private final Map<String, AuthInfo2> providers = new HashMap<>();

    private OauthManager(Context context) {
        // Keeps the application context so the singleton holds no activity; contexts passed on
        // later getInstance calls are ignored.
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static OauthManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OauthManager.class) {
                if (instance == null) {
                    instance = new OauthManager(context);
                }
            }
        }
        return instance;
    }

    public AuthInfo2 getProvider(String provider) {
        return providers.get(provider);
    }

    public OauthResult getResult(String provider) {
        // A missing entry and an empty one both give null.
        String json = prefs.getString(provider, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            OauthResult result = new OauthResult();
            result.setType(provider);
            // Null fields are never saved, because JSONObject.put with null removes the key, so
            // the null fallback restores them as null; a missing expiredAt reads as 0.
            result.setAccessToken(object.optString("accessToken", null));
            result.setExpiredAt(object.optLong("expiredAt"));
            result.setUserId(object.optString("userId", null));
            result.setOpenId(object.optString("openId", null));
            result.setUserName(object.optString("userName", null));
            return result;
        } catch (JSONException e) {
            // Corrupt JSON is treated as no saved result.
            return null;
        }
    }

    public void saveResult(OauthResult result) {
        if (result == null || TextUtils.isEmpty(result.getType())) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("accessToken", result.getAccessToken());
            object.put("expiredAt", result.getExpiredAt());
            object.put("userId", result.getUserId());
            object.put("openId", result.getOpenId());
            object.put("userName", result.getUserName());
            // apply writes to disk in the background but updates the in-memory copy at once, so a
            // following getResult already sees this entry; saving the same type again replaces it.
            prefs.edit().putString(result.getType(), object.toString()).apply();
        } catch (JSONException ignored) {
        }
    }

    /**
     * A stored token that has not expired yet.
     */
    public boolean isResultValid(String provider) {
        OauthResult result = getResult(provider);
        // expiredAt is in epoch milliseconds: a result with expiredAt 0 or any past time is
        // invalid, and so is one without a token.
        return result != null && !TextUtils.isEmpty(result.getAccessToken())
                && result.getExpiredAt() > System.currentTimeMillis();
    }

    public String getUserInfoUrl(String provider) {
        return OauthHelper.buildApiUrl(this, provider);
    }

    public String fetchUrl(String provider) {
        return OauthHelper.buildTencentToken(this, provider);
    }

    public String getShareUrl(String provider) {
        return OauthHelper.buildSignedUrl(this, provider);
    }
}
