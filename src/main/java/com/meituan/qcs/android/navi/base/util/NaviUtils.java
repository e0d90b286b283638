/*
 * Static helpers for the navigation module that build log-friendly strings for coordinates and
 * errors, convert density units and coordinate types, downscale bitmaps and produce an MD5 hex
 * digest of the app's signing certificate. init must run first to store the application context.
 * Until it has run, dipToPx and spToPx return their input unchanged and getSignature returns an
 * empty string.
 */
package com.meituan.qcs.android.navi.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.widget.Toast;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.PoiLatLng;

import java.security.MessageDigest;

public final class NaviUtils {

    /**
     * Holds the application context rather than the caller's context; it is set once by init and
     * read by the conversion and signature helpers.
     */
    private static Context appContext;

    /**
     * Only the first call takes effect and later contexts are ignored. Storing
     * getApplicationContext keeps the static field from holding an activity.
     */
    public static void init(@NonNull Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static String latLngToString(LatLng latLng) {
        // Null gives an empty string; a point at 39.9, 116.4 gives "lat:39.9,lng:116.4".
        return latLng == null ? "" : "lat:" + latLng.latitude + ",lng:" + latLng.longitude;
    }

    public static String naviErrorToString(NaviError error) {
        return error == null ? "" : new StringBuilder(error.toString()).append("[errorCode:")
                .append(error.errorCode).append(" , message:").append(error.errorMessage).append("]").toString();
    }

    /**
     * Multiplies by the display density, so 10 on a density of 2.0 gives 20 pixels.
     */
    public static float dipToPx(float dipValue) {
        if (appContext == null) {
            return dipValue;
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                appContext.getResources().getDisplayMetrics());
    }

    public static float spToPx(float spValue) {
        if (appContext == null) {
            return spValue;
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                appContext.getResources().getDisplayMetrics());
    }

    /**
     * Returns the same instance when it is already a PoiLatLng, otherwise a new one with the same
     * coordinates; null stays null.
     */
    public static PoiLatLng toPoiLatLng(LatLng latLng) {
        if (latLng instanceof PoiLatLng) {
            return (PoiLatLng) latLng;
        }
        return latLng != null ? new PoiLatLng(latLng.latitude, latLng.longitude) : null;
    }

    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        // Scales only when both sides exceed the targets, and each axis is scaled on its own, so
        // the aspect ratio can change. For example, 200x100 to 100x50 uses factors 0.5 and 0.5,
        // while 200x40 with a target height of 50 is returned as is.
        if (width > newWidth && height > newHeight) {
            Matrix matrix = new Matrix();
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
            Bitmap newBitmap = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
            // The source is recycled after scaling, so callers must use only the returned bitmap
            // and not touch origin again.
            if (!origin.isRecycled()) {
                origin.recycle();
            }
            return newBitmap;
        }
        return origin;
    }

    public static String getSignature() {
        try {
            // Hashes the first signing certificate. Any failure, including init not having been
            // called, ends in an empty string.
            return md5Hex(appContext.getPackageManager().getPackageInfo(appContext.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String md5Hex(byte[] data) {
        try {
            StringBuilder result = new StringBuilder();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(data);
            byte[] dataMD5 = md.digest();
            for (byte aDataMD5 : dataMD5) {
                String h = Integer.toHexString(0xFF & aDataMD5);
                // Pads single-digit values with a leading zero, so byte 0x0A becomes "0a" and a
                // successful digest always gives 32 lowercase hex characters.
                if (h.length() == 1) {
                    result.append("0");
                    result.append(Integer.toHexString(0xFF & aDataMD5));
                } else {
                    result.append(Integer.toHexString(0xFF & aDataMD5));
                }
            }
            return result.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
}
