/*
 * Static helpers for the logger: size conversion, reading and parsing the app version, finding
 * local midnight from the server clock, and converting a map to JSON. The version name is read
 * from the package manager and cached for later calls.
 */
package com.dianping.networklog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogUtils2 {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static double toKilobytes(long bytes) {
        // Rounds half-up to two decimals; for example, 1000 bytes gives 0.9765625 and then 0.98.
        return new BigDecimal(bytes/1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static int getVersionCode(Context context) {
        try {
            String versionName = getVersionName(context);
            // Takes the first run of digits and dots and removes the dots, so "10.2.401-beta"
            // becomes 102401; no match, or a number too large for an int, returns 0.
            Pattern pattern = Pattern.compile("(\\d+\\.?)+");
            Matcher matcher = pattern.matcher(versionName);
            if (matcher.find()) {
                String matchedVersionName = matcher.group();
                return Integer.parseInt(matchedVersionName.replace(".", ""));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Today Millis of the local timezone.
     *
     * @return today's time in milliseconds relative to the local timezone.
     */
    public static synchronized long getTodayMillis() {
        final long now = getServerTime();
        long todayMillis = 0;
        try {
            // Formatting to a date-only string and parsing it back gives local midnight of the
            // server-time day; the method is synchronized because SimpleDateFormat is not
            // thread-safe. Returns 0 if this fails.
            todayMillis = dateFormat.parse(dateFormat.format(new Date(now))).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return todayMillis;
    }

    public static JSONObject mapToJson(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            // Null input or an empty map gives null, while a map whose entries all have empty keys
            // or values gives an empty object.
            return null;
        }

        JSONObject json = new JSONObject();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            try {
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    json.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return json;
    }

    private static String cachedVersionName;

    /**
     * Current timestamp as provided by the time library.
     */
    public static long getServerTime() {
        return com.meituan.android.time.d.b();
    }

    private static synchronized String getVersionName(Context context) {
        // An empty cached value triggers another lookup, so an app with an empty version name
        // queries the package manager on every call.
        if (TextUtils.isEmpty(cachedVersionName)) {
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                cachedVersionName = info.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (cachedVersionName == null) {
            cachedVersionName = "";
        }

        return cachedVersionName;
    }

    public static long getLocalTime() {
        return System.currentTimeMillis();
    }
}
