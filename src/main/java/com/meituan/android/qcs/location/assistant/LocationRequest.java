/*
 * Holds the settings for a location request as a mutable object that is configured through chained
 * setters. Each setter stores its argument and returns the same instance.
 */
package com.meituan.android.qcs.location.assistant;

import com.meituan.android.qcs.location.assistant.mock.AstLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class LocationRequest {

  public List<AstLocation> locations;
  public boolean useMock;
  public int sampleCount;
  public float ratio;

  /**
   * When PatchProxy reports a redirect, the dispatched code runs instead and neither default is
   * assigned, so sampleCount and ratio stay at 0.
   */
  public LocationRequest() {
    if (PatchProxy
        .isSupport(new Object[0], this, patchRedirect, false, "5d168b00d1891faed95fc6870bc6e73b",
                   4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                "5d168b00d1891faed95fc6870bc6e73b");
      return;
    }
    this.sampleCount = 80;
    this.ratio = 1.0f;
  }

  /**
   * Keeps the caller's list reference without copying or null-checking it, so later edits to that
   * list show through here.
   */
  public final LocationRequest setLocations(List<AstLocation> list) {
    this.locations = list;
    return this;
  }

  // Enables or disables mock mode according to the argument.
  public final LocationRequest setUseMock(boolean useMock) {
    this.useMock = useMock;
    return this;
  }

  public final LocationRequest setSampleCount(int i) {
    this.sampleCount = i;
    return this;
  }

  public final LocationRequest setRatio(float f) {
    this.ratio = f;
    return this;
  }

  public static ChangeQuickRedirect patchRedirect;
}
