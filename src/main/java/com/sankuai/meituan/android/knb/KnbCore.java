package com.sankuai.meituan.android.knb;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.sankuai.meituan.android.knb.preload.PreloadManager;

import org.json.JSONObject;

/**
 * The web container's remote switches and settings: the Horn config "knb_config", a JSON object
 * read afresh on each lookup (so a newer config applies at once).
 */
public final class KnbCore {
    public static final String HORN_TYPE = "knb_config";

    private KnbCore() {
    }

    private static JSONObject config() {
        String cached = Horn.accessCache(HORN_TYPE);
        if (TextUtils.isEmpty(cached)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(cached);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The value under key when it is of the given type; null otherwise. */
    public static <T> T getConfig(String key, Class<T> type) {
        Object value = config().opt(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return config().optBoolean(key, defaultValue);
    }

    /** Loads the launch pages named by the preload config into warm web views. */
    public static void startPreload() {
        Context context = KnbEnv.getInstance().getContext();
        if (context != null) {
            PreloadManager.getInstance().preloadLaunchPages(context);
        }
    }
}
