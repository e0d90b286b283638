/*
 * Converts a location-client QcsLocation into the order module's LocationInfo2. toOrderLocation is
 * static, so its Robust patch check passes null and true in place of an instance. Without a patch
 * it returns a new LocationInfo2 on every call, and for a null input that object keeps its default
 * field values.
 */
package com.meituan.qcs.r.android.moduleconfig.ordercenter;

import android.support.annotation.Nullable;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.r.andorid.order.datasource.bean.LocationInfo2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderLocationConverter {

    // Robust hot-patch redirect; when a patch is loaded, calls are dispatched to it
    public static ChangeQuickRedirect patchRedirect;

    public static LocationInfo2 toOrderLocation(@Nullable QcsLocation location) {
        final Object[] objects = new Object[]{location};
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (PatchProxy.isSupport(objects, null, redirectTarget, true, "88b57990463782e38653d0c77e361211", 4611686018427387904L)) {
            return (LocationInfo2) PatchProxy.accessDispatch(objects, null,
                    redirectTarget, true, "88b57990463782e38653d0c77e361211");
        }
        LocationInfo2 orderLocation = new LocationInfo2();
        // A null location is allowed: the caller gets an empty LocationInfo2 rather than null, so
        // callers need no null check.
        if (location != null) {
            orderLocation.setLatitude(location.getLatitude());
            orderLocation.setLongitude(location.getLongitude());
            orderLocation.accuracy = location.getAccuracy();
            // Latitude, longitude and timestamp go through setters, while accuracy, tag,
            // direction, provider and sdkVersion are assigned as plain fields; sourceDetail lands
            // in tag and sourceProvider in sdkVersion.
            orderLocation.tag = location.sourceDetail;
            orderLocation.direction = location.getBearing();
            orderLocation.provider = location.getProvider();
            orderLocation.setTimeStamp(location.getTime());
            orderLocation.sdkVersion = location.sourceProvider;
        }
        return orderLocation;
    }
}
