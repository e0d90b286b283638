/*
 * Supplies app and device values through the FingerprintProvider interface. Most values are read
 * live from the Application given to the constructor or from app-wide singletons. Missing values
 * become non-null fallbacks: an empty string for the version, user id and device token, and a new
 * Location when none is stored. Screen size and density come from the current display metrics on
 * each call; they are not cached.
 */
package com.meituan.qcs.rider.android.fingerprint;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.fingerprint.FingerprintProvider;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.module.toolkit.UUIDProvider;

import java.nio.charset.Charset;

/**
 * What the app hands the device fingerprint collector: its context, app key, version, the signed-in
 * driver, the device's uuid, the screen and the last location.
 */
public final class FingerprintSourceImpl implements FingerprintProvider {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Application application;

    public FingerprintSourceImpl(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    public Context getContext() {
        return application;
    }

    @Override
    public String getAppKey() {
        return "qcs_ivi";
    }

    @Override
    public int getPlatform() {
        return 1;
    }

    @NonNull
    @Override
    public String getEnvironment() {
        return "";
    }

    @NonNull
    @Override
    public String getVersionName() {
        try {
            // Flags 0 requests no extra package details. An unknown package name is caught below
            // and also yields an empty string.
            String name = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @NonNull
    @Override
    public String getUserId() {
        // Any exception along this chain is caught, including a NullPointerException if
        // getDriver() returns null, so the caller always gets a string.
        try {
            String uid = DriverManagerImpl.getInstance().getDriver().getUid();
            return uid == null ? "" : uid;
        } catch (Exception e) {
            return "";
        }
    }

    @NonNull
    @Override
    public String getDeviceToken() {
        String uuid = UUIDProvider.getUuid();
        return uuid == null ? "" : uuid;
    }

    @Nullable
    @Override
    public Gson getGson() {
        return null;
    }

    @Override
    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    @Override
    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    @Override
    public int getScreenDensity() {
        return metrics().densityDpi;
    }

    /**
     * @return the collected fingerprint JSON in the form it is sent (Base64 of its UTF-8 bytes)
     */
    @Override
    public String getString(String key) {
        // A null key gives an empty string. Otherwise the UTF-8 bytes are Base64-encoded with
        // NO_WRAP, so the result has no line breaks; for example, "ab" becomes "YWI=".
        return key == null ? "" : Base64.encodeToString(key.getBytes(UTF_8), Base64.NO_WRAP);
    }

    @NonNull
    @Override
    public Location getLocation() {
        Location location = LocationStore.getInstance().getLocation();
        // With no stored location, a new Location is returned whose latitude and longitude are 0,
        // 0, which keeps the @NonNull contract.
        return location != null ? location : new Location("");
    }

    @Deprecated
    @Override
    public String getLegacyString(String key) {
        // Delegates to getString, so both methods return the same encoding for the same key.
        return getString(key);
    }

    private DisplayMetrics metrics() {
        return application.getResources().getDisplayMetrics();
    }
}
