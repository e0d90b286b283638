/*
 * Stores two integer settings, a map SDK type and a location provider type, in a private
 * SharedPreferences file. The file is reached through one lazily created shared instance.
 */
package com.meituan.qcs.android.lbsconfig.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;

public class SdkPreferences {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String PREFERENCE_NAME = "dynamic_preference";

    private static final String KEY_MAP_SDK_TYPE = "map_sdk_type";

    private static final String KEY_LOCATION_PROVIDER_TYPE = "location_provider_type";

    /**
     * Volatile so that the double-checked null test in getInstance sees a fully built instance
     * when other threads created it.
     */
    private static volatile SdkPreferences instance = null;
    public SharedPreferences preferences;

    public SdkPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static SdkPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkPreferences.class) {
                if (instance == null) {
                    // Only the first caller's context is used; later calls return this instance
                    // whatever context they pass.
                    instance = new SdkPreferences(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final void setMapSdkType(int type) {
        // apply() writes to disk asynchronously, but a get made right afterwards already returns
        // the new value.
        preferences.edit().putInt(KEY_MAP_SDK_TYPE, type).apply();
    }

    // The argument is ignored; the default is always 2.
    public final int getMapSdkType(int defaultType) {
        return preferences.getInt(KEY_MAP_SDK_TYPE, 2);
    }

    public final void setLocationProviderType(int type) {
        preferences.edit().putInt(KEY_LOCATION_PROVIDER_TYPE, type).apply();
    }

    // The argument is ignored; the default is always 2.
    public final int getLocationProviderType(int defaultType) {
        return preferences.getInt(KEY_LOCATION_PROVIDER_TYPE, 2);
    }

}
