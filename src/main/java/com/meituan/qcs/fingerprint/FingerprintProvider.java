/*
 * Contract a host app implements to give the fingerprint code its Context, identity strings, an
 * optional Gson instance, screen metrics, the current Location and keyed string lookups. The
 * annotated methods promise non-null results except getGson, whose result callers must null-check.
 */
package com.meituan.qcs.fingerprint;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

public interface FingerprintProvider {
    @NonNull
    Context getContext();

    String getAppKey();

    int getPlatform();

    @NonNull
    String getEnvironment();

    @NonNull
    String getVersionName();

    @NonNull
    String getUserId();

    @NonNull
    String getDeviceToken();

    @Nullable
    Gson getGson();

    int getScreenWidth();

    int getScreenHeight();

    int getScreenDensity();

    String getString(String key);

    @NonNull
    Location getLocation();

    @Deprecated
    String getLegacyString(String key);

}
