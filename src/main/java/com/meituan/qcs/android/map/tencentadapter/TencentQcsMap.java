package com.meituan.qcs.android.map.tencentadapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.android.map.AbstractMapView;
import com.meituan.qcs.android.map.business.MapViewportHelper;
import com.meituan.qcs.android.map.meituanadapter.mapsdk.MeituanMapImpl;
import com.sankuai.meituan.mapsdk.tencentadapter.TencentMTMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

/**
 * The map over a Tencent map: the map SDK's Tencent adapter (TencentMTMap) drives the Tencent map,
 * and the MTMap layer above it (MeituanMapImpl) turns it into a QcsMap.
 */
public class TencentQcsMap extends MeituanMapImpl {

    public TencentQcsMap(TencentMap tencentMap, MapViewportHelper paddingHolder, @NonNull Context context) {
        super(null, new TencentMTMap(tencentMap, paddingHolder == null ? null : paddingHolder.getMapView()),
                AbstractMapView.MAP_TYPE_TENCENT, context);
        mPaddingHolder = paddingHolder;
    }
}
