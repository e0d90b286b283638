/*
 * Returns the telephony device ID when READ_PHONE_STATE is granted and that ID is non-empty.
 * Otherwise it hashes Build field lengths, the Android ID and the Wi-Fi MAC address with MD5 and
 * keeps the first 15 uppercase hex characters. Any throwable yields the fixed string DeviceId0.
 */
package com.sankuai.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceUtils2 {
    public static ChangeQuickRedirect patchRedirect;

    @SuppressLint("HardwareIds, MissingPermission")
    public static String getDeviceId(Context context) {
        Object[] args = new Object[]{context};
        // When a registered patch supports this call, its result is returned and the rest of the
        // method is skipped.
        if (PatchProxy.isSupport(args, null, patchRedirect, true, "7c0cadc862806bec1c22d6eb7b044478",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, patchRedirect, true,
                    "7c0cadc862806bec1c22d6eb7b044478");
        }
        String result;
        try {
            String deviceId = null;
            String m = null;
            if (context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    deviceId = tm.getDeviceId();
                }
            }
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId.trim();
            }
            StringBuilder info = new StringBuilder();
            info.append("35");
            // Each Build field adds one digit, its length mod 10, so a 12-character BOARD appends
            // 2; with the leading 35 and thirteen fields the builder holds 15 digits.
            info.append(Build.BOARD.length() % 10);
            info.append(Build.BRAND.length() % 10);
            info.append(Build.CPU_ABI.length() % 10);
            info.append(Build.DEVICE.length() % 10);
            info.append(Build.DISPLAY.length() % 10);
            info.append(Build.HOST.length() % 10);
            info.append(Build.ID.length() % 10);
            info.append(Build.MANUFACTURER.length() % 10);
            info.append(Build.MODEL.length() % 10);
            info.append(Build.PRODUCT.length() % 10);
            info.append(Build.TAGS.length() % 10);
            info.append(Build.TYPE.length() % 10);
            info.append(Build.USER.length() % 10);
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A failure while reading the MAC address is swallowed, so m stays null and hashing
            // still proceeds.
            try {
                WifiInfo winfo = null;
                if (wifi != null) winfo = wifi.getConnectionInfo();
                if (winfo != null) m = winfo.getMacAddress();
            } catch (Throwable ignore) {
            }

            // 首尾拼接的是字面 "null"
            String rawData = (String) null + info + id + m + (String) null;
            MessageDigest digest = null;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            // If MD5 were unavailable, digest would still be null here and the resulting exception
            // would land in the outer catch.
            digest.update(rawData.getBytes(), 0, rawData.length());
            byte[] md5data = digest.digest();

            StringBuilder ret = new StringBuilder();
            for (byte b : md5data) {
                int i = (b & 0xFF);
                // Pads small values so every byte yields two hex characters: byte 0x0A gives i=10
                // and appends 0 then a, while a negative byte such as -1 becomes 255 through the
                // mask and appends ff.
                if (i <= 0xF) {
                    ret.append("0");
                }

                ret.append(Integer.toHexString(i));
            }
            result = ret.toString().toUpperCase();
            // An MD5 digest is 16 bytes, giving 32 hex characters, which are cut to the first 15
            // here.
            if (result.length() > 15) {
                result = result.substring(0, 15);
            }
            result = result.trim();

        } catch (Throwable ex) {
            // Any exception from the lookups or hashing returns this fixed ID instead of
            // propagating.
            result = "DeviceId0";
        }
        return result;
    }
}
