/*
 * Supplies the most recent known location for order requests, or null when none is available.
 */
package com.meituan.qcs.r.andorid.order.datasource;

import android.support.annotation.Nullable;

import com.meituan.qcs.r.andorid.order.datasource.bean.LocationInfo2;

public interface OrderLocationProvider {
    @Nullable
    LocationInfo2 getLastKnownLocation();
}
