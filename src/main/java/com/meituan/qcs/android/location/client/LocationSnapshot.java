/*
 * Bundles a timestamp, a LocationListener2 value and the LocationOptions in force as public fields
 * with no logic.
 */
package com.meituan.qcs.android.location.client;

import com.meituan.robust.ChangeQuickRedirect;

public final class LocationSnapshot {

  public static ChangeQuickRedirect patchRedirect;
  public long timestamp;
  public LocationListener2 info;
  public LocationOptions options;
}
