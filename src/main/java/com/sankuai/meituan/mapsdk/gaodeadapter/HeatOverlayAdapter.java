/*
 * Presents a heat map drawn by an AMap tile overlay as the SDK's PointsOverlay, with
 * HeatOverlayOptions holding the settings and the data points. The visibility and z-index setters
 * update both the options and the tile overlay, while the getters read only the options. When the
 * options are null, getters return defaults and setters do nothing. Removal unregisters the
 * adapter from the map's overlay keeper, removes the tiles and reports the removal through
 * MapReport. As in GroundOverlayAdapter, a PatchProxy redirect, when present, replaces each method
 * body except getPointCount.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.amap.api.maps.model.TileOverlay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.business.MapReport;
import com.sankuai.meituan.mapsdk.maps.interfaces.PointsOverlay;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng;

import java.util.ArrayList;
import java.util.List;

public final class HeatOverlayAdapter implements PointsOverlay {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Public and possibly null; every method here that reads it checks for null first and falls back
   * to a default or does nothing.
   */
  public HeatOverlayOptions heatOptions;
  private GaodeMTMap map;
  /**
   * Used only to supply a Context when removal is reported; it may be null.
   */
  private View view;
  public TileOverlay tileOverlay;

  public HeatOverlayAdapter(TileOverlay tileOverlay, HeatOverlayOptions heatOptions, GaodeMTMap map, View view) {

    if (PatchProxy.isSupport(new Object[]{tileOverlay, heatOptions, map, view}, this, changeQuickRedirect, false, "3f3ab3b0a8bf9cc9b07f8babf575439b", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{tileOverlay, heatOptions, map, view}, this, changeQuickRedirect, false, "3f3ab3b0a8bf9cc9b07f8babf575439b");
      return;
    }
    this.tileOverlay = tileOverlay;
    this.heatOptions = heatOptions;
    this.map = map;
    this.view = view;
  }

  @Override
  public final void remove() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "044ac052b70ecd3318a1ab5f6fbfbef2", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "044ac052b70ecd3318a1ab5f6fbfbef2");
      return;
    }
    // The overlay keeper is optional; without it the tile overlay is still removed and the report
    // still sent.
    if (map.getOverlayKeeper() != null) {
      map.getOverlayKeeper().removeOverlay(this);
    }
    tileOverlay.remove();
    // A null view yields a null Context rather than skipping the report.
    Context context = view == null ? null : view.getContext();
    MapReport.removePolyline(context, 0, map.getPlatform());
  }

  @Override
  public final String getId() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d1a001e50e2b04db953c21a2f3d888a", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d1a001e50e2b04db953c21a2f3d888a");
    }
    return tileOverlay.getId();
  }

  @Override
  public final float getZIndex() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6acc634bacbac1508923909f88ce8ef2", 4611686018427387904L)) {
      return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6acc634bacbac1508923909f88ce8ef2");
    }
    if (heatOptions == null) {
      return 0;
    }
    return heatOptions.getZIndex();
  }

  @Override
  public final void setZIndex(final float zIndex) {
    if (PatchProxy.isSupport(new Object[]{Float.valueOf(zIndex)}, this, changeQuickRedirect, false, "d07d4744748b52acd9502968475e8956", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Float.valueOf(zIndex)}, this, changeQuickRedirect, false, "d07d4744748b52acd9502968475e8956");
      return;
    }
    if (heatOptions == null) {
      return;
    }
    heatOptions.zIndex(zIndex);
    tileOverlay.setZIndex(zIndex);
  }

  @Override
  public final boolean isVisible() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe73e870bb29a69e3984a27b406feeab", 4611686018427387904L)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe73e870bb29a69e3984a27b406feeab");
    }
    // With no options the overlay counts as visible, so true is the default.
    return heatOptions == null || heatOptions.isVisible();
  }

  @Override
  public final void setVisible(boolean visible) {
    if (PatchProxy.isSupport(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "cb47979ab5ecd0af398d9cc50df81413", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "cb47979ab5ecd0af398d9cc50df81413");
      return;
    }
    if (heatOptions == null) {
      return;
    }
    heatOptions.visible(visible);
    tileOverlay.setVisible(visible);
  }

  @Nullable
  @Override
  public final List<LatLng> getPoints() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9be0acfde75d343390c539fb4a2357c", 4611686018427387904L)) {
      return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9be0acfde75d343390c539fb4a2357c");
    }
    if (heatOptions == null) {
      return null;
    }
    // Weighted data takes precedence and the plain data is used only when no weighted list is set;
    // the plain list is copied, so changes to the result do not reach the options.
    if (heatOptions.getWeightedData() == null) {
      return new ArrayList<LatLng>(heatOptions.getData());
    }

    // Each call builds a new list in the same order, keeping only the positions and dropping the
    // weights.
    final List<LatLng> latLngs = new ArrayList<>();
    for (WeightedLatLng data : heatOptions.getWeightedData()) {
      latLngs.add(data.latLng);
    }
    return latLngs;
  }

  @Override
  public final int getPointCount() {
    // This method has no patch guard of its own, and it builds the full point list just to count
    // it, so each call costs a pass over all points; null options give 0.
    List<LatLng> points = getPoints();
    return points == null ? 0 : points.size();
  }

  public final int getRadius() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db243bb3f7b5c068cbf2b0ac450c857b", 4611686018427387904L)) {
      return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db243bb3f7b5c068cbf2b0ac450c857b");
    }
    // The radius comes from the options, or is 0 when there are none.
    if (heatOptions == null) {
      return 0;
    }
    return heatOptions.getRadius();
  }
}
