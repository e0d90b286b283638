package com.meituan.android.common.locate;

/**
 * Receives location results by callback; onLocationChanged is its only method.
 */
public interface LocationListener2 {


  /**
   * 以回调形式传递定位结果
   * @param location 定位结果
   */
  void onLocationChanged(MtLocation location);
}
