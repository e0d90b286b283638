/*
 * Builds a device identifier from the phone's telephony ids. The result is cached in a static
 * field, so only the first call queries the system. The read path depends on API level: two slots
 * on API 26+ and on 23–25, and a single slot-less value below that. The helpers each return ""
 * when READ_PHONE_STATE is not granted. Whatever is found is combined, and a constant default is
 * used when nothing is.
 */
package com.meituan.qcs.android.navi.base.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class DeviceIdUtil2 {

    private static final String DEFAULT_IMEI = "000000000000000";
    /**
     * Process-wide cache. Because the stored value is never empty, every call after the first
     * returns it directly, including when it is the default.
     */
    private static String cachedId;

    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }
        String imei = "";
        String meid = "";
        String deviceId = "";
        try {
            // On API 26+ both values come from getImeiBySlot, slot 0 into imei and slot 1 into
            // meid. On API 23–25 both come from getDeviceIdBySlot for the same slots. Below 23
            // only imei is filled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //android8.0以上。
                imei = getImeiBySlot(context, 0);
                meid = getImeiBySlot(context, 1);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //android6.0以上。
                imei = getDeviceIdBySlot(context, 0);
                meid = getDeviceIdBySlot(context, 1);
            } else {
                imei = getDeviceIdLegacy(context);
                //android6.0以下
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Two non-empty values are joined with "|", so "A" and "B" give "A|B". A single non-empty
        // value is used alone.
        if (!TextUtils.isEmpty(imei) && !TextUtils.isEmpty(meid)) {
            deviceId = imei + "|" + meid;
        } else if (!TextUtils.isEmpty(imei)) {
            deviceId = imei;
        } else if (!TextUtils.isEmpty(meid)) {
            deviceId = meid;
        }
        // A null or empty result from every read ends here, and the default constant is cached
        // like any real id.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DEFAULT_IMEI;
        }
        cachedId = deviceId;
        return deviceId;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static String getImeiBySlot(Context context, int slotId) {
        String imei = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The system call is made only when the permission is granted; otherwise the initial "" is
        // returned. This empty result leads getDeviceId to its fallback.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imei = tm.getImei(slotId);
        }
        return imei;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static String getMeidBySlot(Context context, int slotId) {
        String meid = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            meid = tm.getMeid(slotId);
        }
        return meid;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static String getDeviceIdBySlot(Context context, int slotId) {
        String deviceId = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            deviceId = tm.getDeviceId(slotId);
        }
        return deviceId;
    }

    private static String getDeviceIdLegacy(Context context) {
        String imei = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imei = tm.getDeviceId();
        }
        return imei;
    }
}
