/*
 * Static helpers that turn the SDK's own camera models (CameraPosition, LatLng, LatLngBounds) into
 * AMap CameraUpdate objects by converting coordinates and calling
 * com.amap.api.maps.CameraUpdateFactory. Each method first asks the Robust PatchProxy whether a
 * patch handles it; if one does, the patched result is returned and the body is skipped. Methods
 * that take a model object run it through nullCheck and return null instead of throwing when it is
 * null, so callers must accept a null CameraUpdate. Pixel and zoom arguments pass through to AMap
 * unchanged.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.graphics.Point;
import android.support.annotation.NonNull;

import com.amap.api.maps.CameraUpdate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public class GaodeCameraUpdateFactory {

    /**
     * Shared by the PatchProxy check at the top of every method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CameraUpdate zoomIn() {
        // If a patch handles this method, its CameraUpdate is returned and the AMap call below is
        // not made; the same guard opens every method here.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0277c1a670e6864048630af4cb3cc262", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0277c1a670e6864048630af4cb3cc262");
        }
        return com.amap.api.maps.CameraUpdateFactory.zoomIn();
    }

    public static CameraUpdate zoomOut() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "59cb2b1d69afc5b0491a625346f5682a", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "59cb2b1d69afc5b0491a625346f5682a");
        }
        return com.amap.api.maps.CameraUpdateFactory.zoomOut();
    }

    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        if (PatchProxy.isSupport(new Object[]{new Float(xPixel), new Float(yPixel)}, null, changeQuickRedirect, true, "62e26592669bb941ded46ade2b527cb7", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{new Float(xPixel), new Float(yPixel)}, null, changeQuickRedirect, true, "62e26592669bb941ded46ade2b527cb7");
        }
        // Forwards to scrollBy2, so both names share one code path, and a patch on scrollBy2 also
        // changes scrollBy's result when scrollBy itself is unpatched.
        return scrollBy2(xPixel, yPixel);
    }

    public static CameraUpdate scrollBy2(float xPixel, float yPixel) {
        if (PatchProxy.isSupport(new Object[]{new Float(xPixel), new Float(yPixel)}, null, changeQuickRedirect, true, "3bd325f4b576aea1ad8253287c1757c0", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{new Float(xPixel), new Float(yPixel)}, null, changeQuickRedirect, true, "3bd325f4b576aea1ad8253287c1757c0");
        }
        return com.amap.api.maps.CameraUpdateFactory.scrollBy(xPixel, yPixel);
    }

    /**
     * zoom is an absolute level, while zoomBy below shifts the current level by amount; neither
     * value is range-checked here.
     */
    public static CameraUpdate zoomTo(float zoom) {
        if (PatchProxy.isSupport(new Object[]{new Float(zoom)}, null, changeQuickRedirect, true, "a2c926d19bc56c1a14aaead26f12b132", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{new Float(zoom)}, null, changeQuickRedirect, true, "a2c926d19bc56c1a14aaead26f12b132");
        }
        return com.amap.api.maps.CameraUpdateFactory.zoomTo(zoom);
    }

    public static CameraUpdate zoomBy(float amount) {
        if (PatchProxy.isSupport(new Object[]{new Float(amount)}, null, changeQuickRedirect, true, "dbde32044449be736710810910f3f560", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{new Float(amount)}, null, changeQuickRedirect, true, "dbde32044449be736710810910f3f560");
        }
        return com.amap.api.maps.CameraUpdateFactory.zoomBy(amount);
    }

    /**
     * Unlike the model-based methods, focus is not run through nullCheck and is handed straight to
     * AMap as a screen Point.
     */
    public static CameraUpdate zoomBy(float amount, @NonNull Point focus) {
        if (PatchProxy.isSupport(new Object[]{new Float(amount), focus}, null, changeQuickRedirect, true, "1f7cb25029953e2b78e89784879ada1d", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{new Float(amount), focus}, null, changeQuickRedirect, true, "1f7cb25029953e2b78e89784879ada1d");
        }
        return com.amap.api.maps.CameraUpdateFactory.zoomBy(amount, focus);
    }

    public static CameraUpdate newCameraPosition(@NonNull CameraPosition cameraPosition) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition}, null, changeQuickRedirect, true, "a3b5f9cc57c9a63cf8359118a583ddd1", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{cameraPosition}, null, changeQuickRedirect, true, "a3b5f9cc57c9a63cf8359118a583ddd1");
        }
        // A null position gives null rather than an exception. For example,
        // newCameraPosition(null) builds the varargs array {null}, nullCheck returns true, and
        // this method returns null.
        if (nullCheck(cameraPosition)) {
            return null;
        }

        // MapModelConverter maps the SDK CameraPosition to AMap's type before AMap builds the
        // update.
        com.amap.api.maps.model.CameraPosition cameraPosition2 = MapModelConverter.toAmapCameraPosition(cameraPosition);
        return com.amap.api.maps.CameraUpdateFactory.newCameraPosition(cameraPosition2);
    }

    public static CameraUpdate newLatLng(@NonNull LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, null, changeQuickRedirect, true, "43d22d838f89f8160f1101c2075e10df", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{latLng}, null, changeQuickRedirect, true, "43d22d838f89f8160f1101c2075e10df");
        }
        if (nullCheck(latLng)) {
            return null;
        }

        return com.amap.api.maps.CameraUpdateFactory.newLatLng(MapModelConverter.toAmapLatLng(latLng));
    }

    public static CameraUpdate newLatLngZoom(@NonNull LatLng latLng, float zoom) {
        if (PatchProxy.isSupport(new Object[]{latLng, new Float(zoom)}, null, changeQuickRedirect, true, "856c03f0876e8cf90dc0f60b27e78a49", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{latLng, new Float(zoom)}, null, changeQuickRedirect, true, "856c03f0876e8cf90dc0f60b27e78a49");
        }
        if (nullCheck(latLng)) {
            return null;
        }

        // Builds the AMap LatLng directly from latitude and longitude, rather than through
        // MapModelConverter.toAmapLatLng as newLatLng does.
        return com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(latLng.latitude, latLng.longitude), zoom);
    }

    public static CameraUpdate newLatLngBounds(@NonNull LatLngBounds bounds, int padding) {
        if (PatchProxy.isSupport(new Object[]{bounds, new Integer(padding)}, null, changeQuickRedirect, true, "6c767039131c7e2be4787a2f8c97d1bb", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{bounds, new Integer(padding)}, null, changeQuickRedirect, true, "6c767039131c7e2be4787a2f8c97d1bb");
        }
        if (nullCheck(bounds)) {
            return null;
        }

        // Only the bounds are converted; padding goes to AMap unchanged.
        return com.amap.api.maps.CameraUpdateFactory.newLatLngBounds(MapModelConverter.toAmapLatLngBounds(bounds), padding);
    }

    public static CameraUpdate newLatLngBounds(@NonNull LatLngBounds bounds, int width, int height, int padding) {
        if (PatchProxy.isSupport(new Object[]{bounds, new Integer(width), new Integer(height), new Integer(padding)}, null, changeQuickRedirect, true, "3b9e5941001c9efa552723030a2b6bc4", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{bounds, new Integer(width), new Integer(height), new Integer(padding)}, null, changeQuickRedirect, true, "3b9e5941001c9efa552723030a2b6bc4");
        }
        if (nullCheck(bounds)) {
            return null;
        }

        // width, height and padding are passed to AMap unchanged alongside the converted bounds.
        return com.amap.api.maps.CameraUpdateFactory.newLatLngBounds(MapModelConverter.toAmapLatLngBounds(bounds), width, height, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(@NonNull LatLngBounds bounds, int left, int right, int top, int bottom) {
        if (PatchProxy.isSupport(new Object[]{bounds, new Integer(left), new Integer(right), new Integer(top), new Integer(bottom)}, null, changeQuickRedirect, true, "fe94b4366f6889aadb16328c2f76abfc", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{bounds, new Integer(left), new Integer(right), new Integer(top), new Integer(bottom)}, null, changeQuickRedirect, true, "fe94b4366f6889aadb16328c2f76abfc");
        }
        if (nullCheck(bounds)) {
            return null;
        }

        // The insets keep the order left, right, top, bottom on both sides, which differs from the
        // left, top, right, bottom order of android.graphics.Rect.
        return com.amap.api.maps.CameraUpdateFactory.newLatLngBoundsRect(MapModelConverter.toAmapLatLngBounds(bounds), left, right, top, bottom);
    }

    /**
     * Returns true when the array itself is null or any element is null, and false for an empty
     * array. For example, nullCheck(bounds) with a non-null bounds scans {bounds}, finds no null
     * and returns false, so the caller goes on to convert.
     */
    private static boolean nullCheck(Object... objects) {
        if (PatchProxy.isSupport(new Object[]{objects}, null, changeQuickRedirect, true, "e923e82da90b6752714bbd757b5b734f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{objects}, null, changeQuickRedirect, true, "e923e82da90b6752714bbd757b5b734f")).booleanValue();
        }
        if (objects != null) {
            for (Object object : objects) {
                if (object == null) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
}
