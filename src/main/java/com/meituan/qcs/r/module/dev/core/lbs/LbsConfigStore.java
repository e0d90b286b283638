/*
 * Persists LBS debug settings in the private SharedPreferences file debug_lbs: map and location
 * SDK choices, the mock-enabled flag, a mock navigation JSON string and a mock location JSON
 * string. The two SDK setters also publish the new value on static BehaviorSubjects, which replay
 * the latest value to new subscribers. The navigation and mock-location strings are parsed with
 * Gson on each read, and each read falls back to a default when the parse gives nothing usable.
 */
package com.meituan.qcs.r.module.dev.core.lbs;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.qcs.location.assistant.mock.AstLocation;
import com.meituan.qcs.r.module.dev.api.bean.MockLocation;
import com.meituan.qcs.r.module.dev.DevConstants.SdkKeys;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public final class LbsConfigStore implements SdkKeys {
    SharedPreferences prefs;
    /**
     * Static, so all instances share one stream; nothing seeds it from prefs, so subscribers see
     * no value until setMapSdk runs in this process.
     */
    static rx.subjects.BehaviorSubject<Integer> mapSdkSubject = rx.subjects.BehaviorSubject.create();
    static rx.subjects.BehaviorSubject<Integer> locSdkSubject = rx.subjects.BehaviorSubject.create();

    LbsConfigStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("debug_lbs", Context.MODE_PRIVATE);
    }

    final int getMapSdk() {
        return prefs.getInt("map_sdk", 0);
    }

    final Observable<Integer> observeMapSdk() {
        return mapSdkSubject.asObservable();
    }

    /**
     * Zero or negative clears the key, so getMapSdk returns 0 again, yet the raw value, for
     * example -1, is still emitted to observers.
     */
    final void setMapSdk(final int sdk) {
        if (sdk <= 0) {
            prefs.edit().remove("map_sdk").apply();
        } else {
            prefs.edit().putInt("map_sdk", sdk).apply();
        }
        // 通知地图SDK更新
        mapSdkSubject.onNext(sdk);
    }

    final int getLocSdk() {
        return prefs.getInt("loc_sdk", 0);
    }

    final Observable<Integer> observeLocSdk() {
        return locSdkSubject.asObservable();
    }

    final void setLocSdk(@Nullable final int sdk) {
        if (sdk <= 0) {
            prefs.edit().remove("loc_sdk").apply();
        } else {
            prefs.edit().putInt("loc_sdk", sdk).apply();
        }
        locSdkSubject.onNext(sdk);
    }

    final void setMockLocEnabled(final boolean isEnabled) {
        prefs.edit().putBoolean("mock_loc_enable", isEnabled).apply();
    }

    final boolean isMockLocEnabled() {
        return prefs.getBoolean("mock_loc_enable", false);
    }

    final String getMockNaviConfig() {
        return prefs.getString("mock_navi_config", "");
    }

    final void setMockNaviConfig(final String config) {
        prefs.edit().putString("mock_navi_config", config).apply();
    }

    /**
     * Gson reads JSON numbers into a plain map as Double, hence the cast: a config of
     * {"nav_speed":60} gives 60.0 and then 60. A missing key or no map keeps 80, and a non-number
     * value such as a string fails the cast and is caught, also giving 80.
     */
    final int getNavSpeed() {
        Gson gson = new Gson();
        int navSpeed = 80;
        Map<String, Object> resultMap = gson.fromJson(getMockNaviConfig(), new HashMap<String, Object>().getClass());
        try {
            if (resultMap != null) {
                if (resultMap.get("nav_speed") != null) {
                    navSpeed = ((Double) resultMap.get("nav_speed")).intValue();
                }
            }
        } catch (Exception e) {
            navSpeed = 80;
        }
        return navSpeed;
    }

    /**
     * True only when nav_config parses to 1; the Double is truncated, so 1.7 also counts as 1.
     */
    final boolean isNavConfigOne() {
        return getNavConfig() == 1;
    }

    final boolean isNavConfigTwo() {
        return getNavConfig() == 2;
    }

    /**
     * Parsed the same way as getNavSpeed but with default 0, so a missing key or non-number value
     * matches neither isNavConfigOne nor isNavConfigTwo.
     */
    private int getNavConfig() {
        Gson gson = new Gson();
        int navConfig = 0;
        Map<String, Object> resultMap = gson.fromJson(getMockNaviConfig(), new HashMap<String, Object>().getClass());
        try {
            if (resultMap != null) {
                if (resultMap.get("nav_config") != null) {
                    navConfig = ((Double) resultMap.get("nav_config")).intValue();
                }
            }
        } catch (Exception e) {
            navConfig = 0;
        }
        return navConfig;
    }

    /**
     * Null or empty removes the key, which makes LbsDebugManager.restoreMockState turn mocking
     * off.
     */
    final void setNewMockLocInfo(final String newMockLocInfo) {
        if (TextUtils.isEmpty(newMockLocInfo)) {
            prefs.edit().remove("new_mock_loc_info").apply();
        } else {
            prefs.edit().putString("new_mock_loc_info", newMockLocInfo).apply();
        }
    }

    public final String getNewMockLocInfo() {
        return prefs.getString("new_mock_loc_info", "");
    }

    /**
     * Parses the stored JSON into MockLocation; when Gson returns null, a fresh instance with zero
     * coordinates and a null provider is returned instead, so the result is not null.
     */
    final MockLocation getMockLocation() {
        Gson gson = new Gson();
        MockLocation mockLocation = gson.fromJson(prefs.getString("new_mock_loc_info", ""), MockLocation.class);
        if (mockLocation == null) {
            mockLocation = new MockLocation();
        }
        return mockLocation;
    }

    /**
     * Copies coordinates and horizontal accuracy, narrowed to float, from getMockLocation, and
     * sets provider to network when the stored name matches it ignoring case, otherwise to gps.
     */
    final AstLocation toAstLocation() {
        AstLocation astLocation = new AstLocation();
        MockLocation mockLocation = getMockLocation();
        if (null == mockLocation) {
            astLocation.latitude = 40.022548;
            astLocation.longitude = 116.473039;
            astLocation.accuracy = 20.0F;
            astLocation.provider = "gps";
        } else {
            astLocation.latitude = mockLocation.latitude;
            astLocation.longitude = mockLocation.longitude;
            astLocation.accuracy = (float) mockLocation.horizontalAccuracy;
            if (null != mockLocation.provider
                    && mockLocation.provider.equalsIgnoreCase("network")) {
                astLocation.provider = "network";
            } else {
                astLocation.provider = "gps";
            }
        }
        astLocation.version = 2;
        return astLocation;
    }

}
