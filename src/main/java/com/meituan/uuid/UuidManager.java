package com.meituan.uuid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the device UUID: made once on this device (64 hex characters), kept in the app's
 * preferences, handed to callbacks and to the registered listeners.
 */
public final class UuidManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    static final String PREFS = "mt_uuid";
    static final String KEY_UUID = "uuid";

    private static final UuidManager INSTANCE = new UuidManager();
    private static volatile ExtraInfoProvider extraInfoProvider;

    /** Told of every UUID obtained; callers add and remove themselves. */
    public final List<UuidListener> listeners = new CopyOnWriteArrayList<>();

    private volatile String uuid;

    private UuidManager() {
    }

    public static UuidManager getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the SDK's HTTP client and the provider of extra request info. The UUID is made on the
     * device, so the client is not used for it.
     */
    public static void init(Object httpClient, ExtraInfoProvider provider) {
        extraInfoProvider = provider;
    }

    static Map<String, String> extraInfo() {
        ExtraInfoProvider provider = extraInfoProvider;
        return provider == null ? null : provider.getExtraInfo();
    }

    /** The UUID, made and stored on first use. */
    public String getUuid(Context context) {
        String current = uuid;
        if (!TextUtils.isEmpty(current)) {
            return current;
        }
        if (context == null) {
            return "";
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        boolean created;
        synchronized (this) {
            if (!TextUtils.isEmpty(uuid)) {
                return uuid;
            }
            SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String stored = prefs.getString(KEY_UUID, null);
            created = !isValid(stored);
            if (created) {
                stored = newUuid();
                prefs.edit().putString(KEY_UUID, stored).apply();
            }
            uuid = stored;
        }
        notifyListeners(appContext, uuid);
        return uuid;
    }

    public void getUuid(Context context, UuidCallback callback) {
        String value = getUuid(context);
        if (callback != null) {
            callback.onUuid(context, value);
        }
    }

    public void requestUuid(Context context, UuidCallback callback) {
        getUuid(context, callback);
    }

    /** The Android id of this device, or "" when the system has none. */
    @SuppressLint("HardwareIds")
    public String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    private void notifyListeners(Context context, String value) {
        for (UuidListener listener : listeners) {
            listener.onUuidObtained(context, value);
        }
    }

    static boolean isValid(String value) {
        return value != null && value.length() == 64 && value.matches("[0-9a-fA-F]{64}");
    }

    private static String newUuid() {
        return (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "");
    }
}
