/*
 * Copies a location fix into the LocationInfo2 bean used by the order data source, renaming some
 * fields on the way.
 */
package com.meituan.qcs.r.module.onroad.tools;

import android.support.annotation.Nullable;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.r.andorid.order.datasource.bean.LocationInfo2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocationBeanConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The method's own body never returns null. A null input yields a new bean with no setters
     * called, so its fields keep their default values.
     */
    public static LocationInfo2 toBean(@Nullable QcsLocation qcsLocation) {
        Object[] objArr = {qcsLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5ed04b69f8f50928a460fb17bb7b2eba", 4611686018427387904L)) {
            return (LocationInfo2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5ed04b69f8f50928a460fb17bb7b2eba");
        }
        LocationInfo2 locationInfo2 = new LocationInfo2();
        if (qcsLocation != null) {
            locationInfo2.setLatitude(qcsLocation.getLatitude());
            locationInfo2.setLongitude(qcsLocation.getLongitude());
            locationInfo2.setAccuracy(qcsLocation.getAccuracy());
            // The source detail is stored as the tag; below, the bearing becomes the direction and
            // the source provider becomes the SDK version, while the other fields keep their
            // meaning.
            locationInfo2.setTag(qcsLocation.sourceDetail);
            locationInfo2.setDirection(qcsLocation.getBearing());
            locationInfo2.setProvider(qcsLocation.getProvider());
            locationInfo2.setTimeStamp(qcsLocation.getTime());
            locationInfo2.setSdkVersion(qcsLocation.sourceProvider);
        }
        return locationInfo2;
    }
}
