/*
 * Single-method contract for reading a NaviLocation through getLastLocation.
 */
package com.meituan.qcs.android.navi.base.gpsprovider;

import com.meituan.qcs.android.navi.base.entry.NaviLocation;

/**
 * 提供最近一次的位置点
 */
public interface LocationProvider {

    NaviLocation getLastLocation();

}
