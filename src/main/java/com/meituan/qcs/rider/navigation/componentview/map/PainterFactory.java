/*
 * Defines how the navigation map obtains its painters: one method per drawn element. Each method
 * takes the Android context, the target QcsMap and either an SDK type or an optional starting
 * value. Every method is marked @Nullable, so callers must allow for a factory that declines to
 * draw an element.
 */
package com.meituan.qcs.rider.navigation.componentview.map;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.r.module.map.painter.api.BasePainter;
import com.meituan.qcs.r.navigation.componentview.map.painter.BaseNaviPainter;
import com.meituan.qcs.r.navigation.provider.passenger.PassengerPosition;

public interface PainterFactory {
    @Nullable
    BaseNaviPainter createNaviPainter(@NonNull Context context, @NonNull QcsMap map, @NonNull NaviSDKType type);

    @Nullable
    BasePainter<LatLng> createPointPainter(@NonNull Context context, @NonNull QcsMap map, @Nullable LatLng initialState);

    @Nullable
    BasePainter<LatLng> createTargetPainter(@NonNull Context context, @NonNull QcsMap map, @Nullable LatLng initialState);

    @Nullable
    BasePainter<PassengerPosition> createPassengerPainter(@NonNull Context context, @NonNull QcsMap map, @Nullable PassengerPosition initialState);

    @Nullable
    BasePainter<QcsLocation> createLocationPainter(@NonNull Context context, @NonNull QcsMap map, @Nullable QcsLocation initialState);
}
