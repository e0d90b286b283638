/*
 * Detects a shake of the device from accelerometer readings and, on a shake, vibrates and opens
 * the developer screen. start looks up the sensor and leaves registration to a
 * foreground/background listener. Each accepted reading becomes the change from the previous
 * reading and is pushed into a sliding window, which decides whether enough recent changes were
 * large. The single shared instance keeps the last reading, its time and the window between
 * onSensorChanged calls.
 */
package com.meituan.qcs.r.module.dev.shake;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.module.dev.ui.DevActivity;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ShakeDetector implements SensorEventListener {
  public Context context;
  public SensorManager sensorManager;
  public Sensor sensor;

  private long lastEventTime;
  private Vector3 lastVector;
  private ShakeWindow window = new ShakeWindow();

  private static final class SingletonHolder {
    private static final ShakeDetector INSTANCE = new ShakeDetector();

    private SingletonHolder() {
    }
  }

  private ShakeDetector() {
  }

  public static ShakeDetector getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public final void start(Context context) {
    // The application context is kept so it stays valid after any activity ends; it is later used
    // to start DevActivity.
    this.context = context.getApplicationContext();
    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    // Without a sensor service nothing is registered and no listener is added, so the detector
    // stays inactive.
    if (sensorManager == null) {
      return;
    }
    sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

    // start does not register for events itself; the listener registers and unregisters as the app
    // enters and leaves the foreground.
    ActivityTracker.getInstance().addListener(new ShakeSensorListener(this));
  }

  private void unregister() {
    sensorManager.unregisterListener(this);
  }

  private void register() {
    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
  }

  @Override
  public final void onSensorChanged(SensorEvent event) {
    if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
      return;
    }

    // Readings under 50 ms after the last accepted one are dropped without updating lastEventTime,
    // so the gap is measured from the last accepted reading.
    if (TimeUtils.currentTimeMillis() - lastEventTime < TimeUnit.MILLISECONDS.toMillis(50)) {
      return;
    }

    // Lower the threshold after a pause between sensor events
    if (TimeUtils.currentTimeMillis() - lastEventTime > TimeUnit.MILLISECONDS.toMillis(100)) {
      window.setThreshold(0.4);
    }

    lastEventTime = TimeUtils.currentTimeMillis();
    Vector3 accelVector = new Vector3(event.values[0], event.values[1], event.values[2]);

    // The first reading only seeds the baseline, because a change needs two readings.
    Vector3 lastVector = this.lastVector;
    if (lastVector == null) {
      this.lastVector = accelVector;
      return;
    }

    // Using the change between readings cancels the steady pull of gravity, so only sudden
    // movement counts.
    Vector3 diffVector = Vector3.subtract(accelVector, lastVector);
    this.lastVector = accelVector;

    window.addSample(diffVector);
    if (window.isShaking()) {
      vibrateAndLaunchDev(this.context);
      // Clearing the window stops the same burst of samples from triggering another launch on the
      // next reading.
      window.reset();
    }
  }

  @Override
  public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    // ignore
  }

  private void vibrateAndLaunchDev(Context context) {
    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    if (vibrator != null) {
      vibrator.vibrate(TimeUnit.MILLISECONDS.toMillis(200));
    }

    Intent devIntent = new Intent(context, DevActivity.class);
    // A new-task flag is needed because the activity is started from the application context
    // rather than from an activity.
    devIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(devIntent);
  }

  /**
   * A window of accelerometer events
   */
  final static class ShakeWindow {
    private static final int MAX_ENTRIES = 20;
    private static final int MIN_ENTRIES = 5;

    List<Vector3> entries = new LinkedList<>();

    /**
     * A higher value means the shake gesture is more strict
     * (requires more movement).
     */
    double threshold = 0.6d;

    /**
     * Number of entries in the window that exceed the magnitude limit
     */
    int shakeCount;

    private ShakeWindow() {
    }

    /**
     * Trimming runs before the add, so the window can hold up to MAX_ENTRIES + 1 samples.
     */
    private void addSample(Vector3 sample) {
      trimEntries();
      if (sample.isOverLimit()) {
        shakeCount++;
      }
      entries.add(sample);
    }

    private void trimEntries() {
      while (entries.size() > MAX_ENTRIES) {
        Vector3 entry = entries.remove(0);
        if (entry.isOverLimit()) {
          shakeCount--;
        }
      }
    }

    private void reset() {
      entries.clear();
      shakeCount = 0;
    }

    /**
     * For example, with 10 samples and threshold 0.6, at least 6 must be over the limit; 5 or
     * fewer samples never count as a shake.
     */
    private boolean isShaking() {
      return entries.size() > MIN_ENTRIES
          && shakeCount >= entries.size() * threshold;
    }

    private void setThreshold(double threshold) {
      this.threshold = threshold;
    }
  }

  /**
   * A point in 3D space
   */
  final static class Vector3 {
    private static final int MAGNITUDE_LIMIT = 10;

    float accelX;
    float accelY;
    float accelZ;

    private Vector3(float x, float y, float z) {
      this.accelX = x;
      this.accelY = y;
      this.accelZ = z;
    }

    private double magnitude() {
      return Math.sqrt(accelX * accelX + accelY * accelY + accelZ * accelZ);
    }

    private static Vector3 subtract(Vector3 v1, Vector3 v2) {
      return new Vector3(v1.accelX - v2.accelX, v1.accelY - v2.accelY, v1.accelZ - v2.accelZ);
    }

    /**
     * For example, a change of (6, 8, 0) has magnitude 10 and does not count, while (6, 8, 1)
     * gives about 10.05 and does.
     */
    final boolean isOverLimit() {
      return magnitude() > MAGNITUDE_LIMIT;
    }
  }
}
