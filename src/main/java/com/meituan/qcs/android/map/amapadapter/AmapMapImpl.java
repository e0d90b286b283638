package com.meituan.qcs.android.map.amapadapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.meituan.qcs.android.map.AbstractMapView;
import com.meituan.qcs.android.map.business.MapViewportHelper;
import com.meituan.qcs.android.map.meituanadapter.mapsdk.MeituanMapImpl;
import com.sankuai.meituan.mapsdk.gaodeadapter.AMapStyleAdapter;

/**
 * The map over an AMap instance: the map SDK's AMap adapter (GaodeMTMap) drives AMap, and the
 * MTMap layer above it (MeituanMapImpl) turns it into a QcsMap.
 */
public class AmapMapImpl extends MeituanMapImpl {

    public AmapMapImpl(AMap aMap, MapViewportHelper paddingHolder, @NonNull Context context) {
        super(null, new AMapStyleAdapter(aMap, paddingHolder == null ? null : paddingHolder.getMapView()),
                AbstractMapView.MAP_TYPE_AMAP, context);
        mPaddingHolder = paddingHolder;
    }
}
