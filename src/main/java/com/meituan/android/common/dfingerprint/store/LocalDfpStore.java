package com.meituan.android.common.dfingerprint.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.dfingerprint.interfaces.DeviceInfoProvider;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The fingerprint SDK's own settings file: the device id, its expiry, the last sync time and the
 * last battery level. A missing number reads as -1.
 */
public class LocalDfpStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect quickRedirect;

    private static final String SETTINGS_FILE_NAME = "sec_dfp_settings";
    private static final String ID_KEY = "dfp_id";
    private static final String EXP_TIME_KEY = "dfp_exp_time";
    private static final String LAST_SYNC_TIME = "dfp_last_sync_time";
    private static final String LAST_B_KEY = "dfp_lastB";

    private static volatile LocalDfpStore instance;
    private final SharedPreferences prefs;

    public LocalDfpStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static LocalDfpStore getInstance(DeviceInfoProvider host) {
        if (instance == null) {
            synchronized (LocalDfpStore.class) {
                if (instance == null) {
                    instance = new LocalDfpStore(host.getContext());
                }
            }
        }
        return instance;
    }

    /** The store for the host, null when the host has no context. */
    public static LocalDfpStore of(DeviceInfoProvider host) {
        if (host == null || host.getContext() == null) {
            return null;
        }
        return getInstance(host);
    }

    public long readLong(String key) {
        return prefs.getLong(key, -1L);
    }

    public void writeLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean saveValue(String value) {
        return prefs.edit().putString(ID_KEY, value).commit();
    }

    public String readValue() {
        return prefs.getString(ID_KEY, "");
    }

    public String getDfpId() {
        return readValue();
    }

    public void saveSyncTime(long syncTime) {
        writeLong(EXP_TIME_KEY, syncTime);
    }

    public long readSyncTime() {
        return readLong(EXP_TIME_KEY);
    }

    /** Records when the id was last written; FingerprintStore.isSyncDue reads it back. */
    public void writeLast(long time) {
        writeLong(LAST_SYNC_TIME, time);
    }

    public void setLastBatteryLevel(long level) {
        writeLong(LAST_B_KEY, level);
    }
}
