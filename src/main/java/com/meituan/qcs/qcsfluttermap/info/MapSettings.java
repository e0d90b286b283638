/*
 * Plain holder of map display settings: label text and visibility, a location style for the
 * center, zoom bounds, bearing, gesture and layer toggles, and a map type, read and written
 * directly through public fields.
 */
package com.meituan.qcs.qcsfluttermap.info;

import com.meituan.qcs.android.map.model.LocationStyle;
import com.meituan.robust.ChangeQuickRedirect;

public class MapSettings {
  public static ChangeQuickRedirect patchRedirect;
  public static final class LabelInfo {
    public static ChangeQuickRedirect patchRedirect;
    public boolean visible;
    public String title;
    public String snippet;
    public int priority;

    /**
     * A new label starts visible with priority -1, while title and snippet stay null until set.
     */
    public LabelInfo() {
      visible = true;
      priority = -1;
    }
  }
  public LabelInfo label;
  public LocationStyle center;
  public double maxZoom;
  public double minZoom;
  public double bearing;

  public boolean zoomEnabled;
  public boolean rotateEnabled;
  public boolean tiltEnabled;
  public boolean scrollEnabled;
  public boolean trafficEnabled;
  public boolean buildingsEnabled;
  public int mapType;
}
