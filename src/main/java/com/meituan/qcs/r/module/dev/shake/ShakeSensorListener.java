/*
 * Ties the shared detector's accelerometer registration to the app's foreground state. It relies
 * on start having set sensorManager and sensor, since both are read directly here.
 */
package com.meituan.qcs.r.module.dev.shake;

import android.hardware.SensorManager;

import com.meituan.qcs.r.module.toolkit.app.ActivityListener;

public final class ShakeSensorListener implements ActivityListener {
  final ShakeDetector detector;

  public ShakeSensorListener(ShakeDetector detector) {
    this.detector = detector;
  }

  @Override
  public final void onForeground() {
    detector.sensorManager.registerListener(detector, detector.sensor, SensorManager.SENSOR_DELAY_NORMAL);
  }

  @Override
  public final void onBackground() {
    detector.sensorManager.unregisterListener(detector);
  }
}
