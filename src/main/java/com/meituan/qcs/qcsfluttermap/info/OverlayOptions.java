/*
 * Holds overlay drawing settings: a polyline style object from the map library, plus a z-index and
 * an alpha that both start at -1 to mean unset.
 */
package com.meituan.qcs.qcsfluttermap.info;

import com.meituan.qcs.android.map.model.PolylineOptions2;
import com.meituan.robust.ChangeQuickRedirect;

public final class OverlayOptions {
  public static ChangeQuickRedirect patchRedirect;
  public static final int ALIGN_LEFT = 0;
  public static final int ALIGN_CENTER = 1;
  public static final int ALIGN_RIGHT = 2;

  public PolylineOptions2 style;

  public int zIndex;

  public double alpha;

  public OverlayOptions() {
    zIndex = -1;
    alpha = -1;
    style = new PolylineOptions2();
  }

}
