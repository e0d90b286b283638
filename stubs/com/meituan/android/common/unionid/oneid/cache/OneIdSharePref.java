// Stand-in for the OneID SDK's preference cache (com.meituan.android.common.unionid.oneid.cache): reads the app id the SDK keeps.
package com.meituan.android.common.unionid.oneid.cache;

import android.content.Context;
import android.content.SharedPreferences;

public final class OneIdSharePref {

    static final String PREFS = "oneid_pref";
    static final String KEY_APP_ID = "local_appid";

    private final SharedPreferences prefs;

    private OneIdSharePref(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static OneIdSharePref getInstance(Context context) {
        return new OneIdSharePref(context);
    }

    /** The app id kept in the app's preferences, or null. */
    public String getLocalAppid() {
        return prefs.getString(KEY_APP_ID, null);
    }
}
