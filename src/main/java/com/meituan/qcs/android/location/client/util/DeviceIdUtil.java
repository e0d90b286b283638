/*
 * Reads the phone's hardware identifiers (IMEI, and on API 26 and above also MEID) and returns
 * them as a small JSON string, keeping the first non-empty result in a static field. getDeviceInfo
 * is the only public entry: it returns the cached value if one exists, checks READ_PHONE_STATE,
 * then picks one of three readers by SDK level: a single getDeviceId below 23, per-slot
 * getDeviceId(i) for 23 to 25, and per-slot getImei(i) plus getMeid(i) from 26. Both multi-slot
 * readers fall back to the single-id reader when getPhoneCount reports no slots. Every method
 * first asks PatchProxy whether a replacement is registered on changeQuickRedirect, and if so
 * returns that result instead of running its own body.
 */
package com.meituan.qcs.android.location.client.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdUtil {

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the JSON from the last successful read. The value "" means nothing has been read or
     * nothing was found, so an empty result is never treated as cached and the lookup runs again
     * on the next call.
     */
    private static String cachedDeviceId = "";

    /**
     * Returns "" for a null context, a denied permission, or when every slot yields nothing. If a
     * reader throws, the exception is printed and the current cache value is returned, normally
     * "", because the assignment to the cache never happens.
     */
    public static String getDeviceInfo(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "37efcfa73e65a49fab5f69374ceecbbb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "37efcfa73e65a49fab5f69374ceecbbb");
        }
        try {
            // This check runs before the null-context test, so once a value is cached even a null
            // context receives it.
            if (!TextUtils.isEmpty(cachedDeviceId)) {
                return cachedDeviceId;
            }
            if (context == null) {
                return "";
            }
            if (ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                // Below API 23 the result is returned here; the later branches only assign the
                // cache and fall through to the final return.
                if (Build.VERSION.SDK_INT < 23) {
                    cachedDeviceId = getImeiJson(telephonyManager);
                    return cachedDeviceId;
                }

                if (Build.VERSION.SDK_INT < 26) {

                    cachedDeviceId = getMultiSimImeis(telephonyManager);
                } else if (Build.VERSION.SDK_INT >= 26) {
                    cachedDeviceId = getImeiAndMeid(telephonyManager);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedDeviceId;
    }

    /**
     * Example: if getDeviceId returns X, the result is {"imei":"X"}. A null or empty id gives ""
     * rather than an empty JSON object.
     */
    private static String getImeiJson(TelephonyManager telephonyManager)
            throws JSONException {
        Object[] args = {telephonyManager};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "49f75395cf0b1ddaad8757da8244ac05", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "49f75395cf0b1ddaad8757da8244ac05");
        }
        JSONObject resultJson = new JSONObject();
        String imei = telephonyManager.getDeviceId();
        if (TextUtils.isEmpty(imei)) {
            return "";
        }

        resultJson.put("imei", imei);

        return resultJson.toString();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("MissingPermission")
    private static String getMultiSimImeis(TelephonyManager telephonyManager) throws JSONException {
        Object[] args = {telephonyManager};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "c54342d7a3425537a6c0a4265700b6a2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "c54342d7a3425537a6c0a4265700b6a2");
        }
        JSONObject resultJson = new JSONObject();
        List<String> resultList = new ArrayList<>();
        int phoneCount = telephonyManager.getPhoneCount();

        if (phoneCount <= 0) {
            return getImeiJson(telephonyManager);
        } else {
            // Slots are read in index order and repeats are dropped. So ids A in slot 0, A in slot
            // 1 and B in slot 2 give the list [A, B].
            for (int i = 0; i < phoneCount; i++) {
                String imei = telephonyManager.getDeviceId(i);
                if (!TextUtils.isEmpty(imei) && !resultList.contains(imei)) {
                    resultList.add(imei);
                }
            }
            if (resultList.isEmpty()) {
                return "";
            }
            // The ids are joined with '|' in slot order, so [A, B] becomes {"imei":"A|B"}.
            StringBuilder sb = new StringBuilder();
            if (resultList.size() > 0) {
                sb.append(resultList.get(0));
                for (int i = 1; i < resultList.size(); i++) {
                    sb.append('|').append(resultList.get(i));
                }
            }
            resultJson.put("imei", sb.toString());
        }
        return resultJson.toString();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @SuppressLint("MissingPermission")
    private static String getImeiAndMeid(TelephonyManager telephonyManager) throws JSONException {
        Object[] args = {telephonyManager};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "aae8b201bc0f4ad06b0df60de556aa4a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "aae8b201bc0f4ad06b0df60de556aa4a");
        }
        JSONObject resultJson = new JSONObject();
        List<String> resultList = new ArrayList<>();
        int phoneCount = telephonyManager.getPhoneCount();

        if (phoneCount <= 0) {
            return getImeiJson(telephonyManager);
        } else {
            // Uses getImei(i) in place of getDeviceId(i), with the same order-preserving
            // de-duplication.
            for (int i = 0; i < phoneCount; i++) {
                String imei = telephonyManager.getImei(i);
                if (!TextUtils.isEmpty(imei) && !resultList.contains(imei)) {
                    resultList.add(imei);
                }
            }
            StringBuilder sb = new StringBuilder();
            if (resultList.size() > 0) {
                sb.append(resultList.get(0));
                for (int i = 1; i < resultList.size(); i++) {
                    sb.append('|').append(resultList.get(i));
                }
            }
            // The imei key is written even when its value is empty, so a device with only a MEID M
            // gives {"imei":"","meid":"M"}.
            resultJson.put("imei", sb.toString());

            List<String> meidList = new ArrayList<>();
            for (int i = 0; i < phoneCount; i++) {
                String meid = telephonyManager.getMeid(i);
                if (!TextUtils.isEmpty(meid) && !meidList.contains(meid)) {
                    meidList.add(meid);
                }
            }
            // Returns "" only when both lists are empty. Otherwise both keys are present: IMEIs A
            // and B with no MEID give imei "A|B" and meid "".
            if (resultList.isEmpty() && meidList.isEmpty()) {
                return "";
            }
            StringBuilder meidBuilder = new StringBuilder();
            if (meidList.size() > 0) {
                meidBuilder.append(meidList.get(0));
                for (int i = 1; i < meidList.size(); i++) {
                    meidBuilder.append('|').append(meidList.get(i));
                }
            }
            resultJson.put("meid", meidBuilder.toString());
        }
        return resultJson.toString();
    }
}
