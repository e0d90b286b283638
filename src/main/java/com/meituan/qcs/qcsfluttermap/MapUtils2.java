/*
 * Stateless helpers that convert between dp and px using the system display density. A third
 * helper compares, tolerating nulls, the bitmaps two IconProviders produce for a context.
 */
package com.meituan.qcs.qcsfluttermap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MapUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Multiplies by the system density and adds 0.5 before the int cast, which rounds positive
     * values to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28. For negative input
     * the cast truncates toward zero, so -10dp gives -27.
     */
    public static int dpToPx(float dp) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(dp)}, null, changeQuickRedirect2, true, "5f948739c2d4f2c942e53c51d589bd8e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Float.valueOf(dp)}, null, changeQuickRedirect2, true, "5f948739c2d4f2c942e53c51d589bd8e")).intValue();
        }
        return (int) ((dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * The inverse conversion applies no rounding: 28px at density 2.75 gives about 10.18dp, not
     * 10.
     */
    public static float pxToDp(float px) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(px)}, null, changeQuickRedirect2, true, "8bc672005bc1c1ca46d3dd1dd38ef899", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{Float.valueOf(px)}, null, changeQuickRedirect2, true, "8bc672005bc1c1ca46d3dd1dd38ef899")).floatValue();
        }
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Returns true when both providers are the same object or both are null. Otherwise both icons
     * are fetched and compared with Bitmap.sameAs, which checks dimensions, config and pixel data.
     * Two distinct providers whose icons are both null also count as equal, because the identity
     * test sees null == null.
     */
    public static boolean bitmapsEqual(Context context, IconProvider lhs, IconProvider rhs) {
        Object[] objArr = {context, lhs, rhs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "679ede594f7ac5c02eb81868f8dd9cf7", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "679ede594f7ac5c02eb81868f8dd9cf7")).booleanValue();
        }
        if (lhs == rhs) {
            return true;
        }
        if (lhs == null || rhs == null) {
            return false;
        }
        Bitmap lBitmap = lhs.getIcon(context);
        Bitmap rBitmap = rhs.getIcon(context);
        if (lBitmap == rBitmap) {
            return true;
        } else if (lBitmap == null) {
            return false;
        } else {
            if (rBitmap != null) {
                return lBitmap.sameAs(rBitmap);
            }
            return false;
        }
    }
}
