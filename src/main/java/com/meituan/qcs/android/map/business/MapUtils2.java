/*
 * Static map helpers: dp and pixel conversion by the system display density, swapping a color's
 * alpha, degrees per pixel that fit a bounds box into a view, and points placed around a center at
 * a distance. dpToPx, pxToDp, applyAlpha, getLatLngPerPixel and getRadiusPoints first ask
 * PatchProxy.isSupport about a replacement on changeQuickRedirect and, when it reports one, return
 * PatchProxy.accessDispatch's result instead of running their own body. The only shared state is
 * sharedValue, touched by nothing but its getter and setter.
 */
package com.meituan.qcs.android.map.business;

import android.content.res.Resources;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.LatLngBounds2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class MapUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static int sharedValue = 0;

    public static int dpToPx(float dp) {
        Object[] objArr = {Float.valueOf(dp)};
        ChangeQuickRedirect changeQuickRedirect = MapUtils2.changeQuickRedirect;
        // Adding 0.5 before the int cast truncates rounds positive values half up, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b46d779c3f0c0e0c5dcf4c0dd49fefb3", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b46d779c3f0c0e0c5dcf4c0dd49fefb3")).intValue() : (int) ((dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    public static float pxToDp(float px) {
        Object[] objArr = {Float.valueOf(px)};
        ChangeQuickRedirect changeQuickRedirect = MapUtils2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9b0f30f3142aa69d39dcaec869abf182", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9b0f30f3142aa69d39dcaec869abf182")).floatValue();
        }
        // No rounding, so the result can be fractional: 28 px at density 2.75 gives about 10.18
        // dp.
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getSharedValue() {
        return sharedValue;
    }

    public static void setSharedValue(int value) {
        sharedValue = value;
    }

    // Replaces the alpha byte of the color with the given fraction (0..1).
    public static int applyAlpha(float alpha, int color) {
        Object[] objArr = {Float.valueOf(alpha), Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect = MapUtils2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "038d69becab2c34797dded9d8e59ad66", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "038d69becab2c34797dded9d8e59ad66")).intValue();
        }
        if (alpha == 1.0f) {
            return color;
        }
        // Fractions outside 0..1 are clamped, and the product is truncated: 0.5 gives (int)127.5 =
        // 127, so the top byte becomes 0x7F.
        int min = Math.min(255, Math.max(0, (int) (alpha * 255.0f)));
        // The mask keeps only the RGB bytes; a shifted alpha of 128 or more makes the int
        // negative, which is the normal form of such an ARGB value.
        return (min << 24) + (16777215 & color);
    }

    // Returns the latitude and longitude degrees per pixel needed to fit the bounds into the given size.
    public static double[] getLatLngPerPixel(int width, int height, LatLngBounds2 latLngBounds2) {
        Object[] objArr = {Integer.valueOf(width), Integer.valueOf(height), latLngBounds2};
        ChangeQuickRedirect changeQuickRedirect = MapUtils2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c0408b837601de83532bceee4e09ee8b", 4611686018427387904L)) {
            return (double[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c0408b837601de83532bceee4e09ee8b");
        }
        // Stays {0, 0} when the bounds or a corner is missing or invalid, when a size is not
        // positive, or when the cosine below is exactly zero.
        double[] dArr = {0.0d, 0.0d};
        if (latLngBounds2 != null && latLngBounds2.northeast != null && latLngBounds2.southwest != null && height > 0 && width > 0 && latLngBounds2.northeast.isValid() && latLngBounds2.southwest.isValid()) {
            double latSpan = Math.abs(latLngBounds2.southwest.latitude - latLngBounds2.northeast.latitude);
            double lngSpan = Math.abs(latLngBounds2.southwest.longitude - latLngBounds2.northeast.longitude);
            double latPerPixel = latSpan / height;
            // Longitude per pixel is scaled by the cosine of the southwest latitude so it can be
            // compared with latitude per pixel.
            double scaledLngPerPixel = (lngSpan / width) * Math.cos(Math.toRadians(latLngBounds2.southwest.latitude));
            double cos = Math.cos(Math.toRadians(latLngBounds2.southwest.latitude));
            if (BigDecimal.ZERO.compareTo(BigDecimal.valueOf(cos)) != 0) {
                // The axis needing more degrees per pixel wins and the other is derived through
                // cos. E.g. a 0.01° by 0.02° box at southwest latitude 60° (cos 0.5) in 50x100 px:
                // lat 0.0001, scaled lng 0.0004 × 0.5 = 0.0002, so the else branch yields {0.0002,
                // 0.0004}.
                if (latPerPixel >= scaledLngPerPixel) {
                    dArr[0] = latPerPixel;
                    dArr[1] = latPerPixel / cos;
                } else {
                    double lngPerPixel = lngSpan / width;
                    dArr[0] = lngPerPixel * cos;
                    dArr[1] = lngPerPixel;
                }
            }
        }
        return dArr;
    }

    // Points at the given distance (meters) from the center, every quarter turn from 0 to 2*PI inclusive.
    public static List<LatLng> getRadiusPoints(LatLng latLng, double distance) {
        Object[] objArr = {latLng, Double.valueOf(distance)};
        ChangeQuickRedirect changeQuickRedirect = MapUtils2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7eda0f16489a4d1cd1381a273d663752", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7eda0f16489a4d1cd1381a273d663752");
        }
        ArrayList arrayList = new ArrayList();
        // A null center throws here.
        double latRad = (latLng.latitude * 3.141592653589793d) / 180.0d;
        double lngRad = (latLng.longitude * 3.141592653589793d) / 180.0d;
        // Since sin drives latitude and cos drives longitude, angle 0 puts a point due east of the
        // center and PI/2 due north.
        for (double angle = 0.0d; angle <= 6.283185307179586d; angle += 1.5707963267948966d) {
            double angularDistance = distance / 6378100.0d;
            double sin = latRad + (Math.sin(angle) * angularDistance);
            // Dividing by cos of the center latitude widens the longitude step so the east-west
            // offset matches the north-south one; the divisor approaches zero near the poles.
            double cos = lngRad + ((Math.cos(angle) * angularDistance) / Math.cos(latRad));
            arrayList.add(new LatLng((sin * 180.0d) / 3.141592653589793d, (cos * 180.0d) / 3.141592653589793d));
        }
        return arrayList;
    }

    public static float invertRotation(float degrees) {
        // E.g. 90 becomes 270, while 0 stays 0 rather than becoming 360.
        return degrees == 0.0f ? 0.0f : 360.0f - degrees;
    }
}
