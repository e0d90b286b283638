// Stand-in for the locate SDK's inertial-navigation (megrez) model class RotatedSensorData (that model package is not in the tree).
package com.meituan.android.common.locate.megrez.library.model;

/** Sensor readings the inertial engine has rotated into the earth frame; the native engine fills it in. */
public class RotatedSensorData {
}
