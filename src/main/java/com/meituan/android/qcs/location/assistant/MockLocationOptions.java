/*
 * Builder-style options for a single mock fix: the provider name, the AstLocation to report and a
 * timestamp. Setters return this for chaining; provider defaults to "gps", location to null and
 * timestamp to 0.
 */
package com.meituan.android.qcs.location.assistant;

import com.meituan.android.qcs.location.assistant.mock.AstLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MockLocationOptions {

  public static ChangeQuickRedirect patchRedirect;

  public String provider;
  public AstLocation location;
  public long timestamp;

  public MockLocationOptions() {
    if (PatchProxy
        .isSupport(new Object[0], this, patchRedirect, false, "feca40b924570c1d738652c3292140aa",
                   4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                "feca40b924570c1d738652c3292140aa");
      return;
    }
    // Skipped when the constructor is redirected, which leaves provider null.
    this.provider = "gps";
  }

  /**
   * Keeps the reference; the AstLocation is not duplicated.
   */
  public final MockLocationOptions setLocation(AstLocation location) {
    this.location = location;
    return this;
  }

  /**
   * The only setter here routed through PatchProxy: the long is boxed for the check, and when
   * redirected the dispatched result is returned and timestamp is left unchanged.
   */
  public final MockLocationOptions setTimestamp(long j) {
    if (PatchProxy
        .isSupport(new Object[]{new Long(j)}, this, patchRedirect, false,
                   "22eb536d9c61f0cc38866a27dcad5fef", 4611686018427387904L)) {
      return (MockLocationOptions) PatchProxy
          .accessDispatch(new Object[]{new Long(j)}, this, patchRedirect, false,
                          "22eb536d9c61f0cc38866a27dcad5fef");
    }
    this.timestamp = j;
    return this;
  }

  public final MockLocationOptions setProvider(String str) {
    this.provider = str;
    return this;
  }
}
