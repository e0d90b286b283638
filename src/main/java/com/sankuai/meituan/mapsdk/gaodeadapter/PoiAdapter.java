/*
 * Presents an AMap Poi as an SDK Locatable, giving its name as the title and its coordinate,
 * converted by MapModelConverter, as the position; each method first lets PatchProxy take over
 * when a replacement is registered.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.model.Poi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.Locatable;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public final class PoiAdapter implements Locatable {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Stored without a null check; both getters dereference it on each call.
   */
  private Poi poi;

  public PoiAdapter(Poi amapPoi) {

    if (PatchProxy.isSupport(new Object[]{amapPoi}, this, changeQuickRedirect, false, "71f9006ff1b5d5870449914d2111d56e", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{amapPoi}, this, changeQuickRedirect, false, "71f9006ff1b5d5870449914d2111d56e");
      return;
    }
    poi = amapPoi;
  }

  @Override
  public final String getTitle() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a4bf0bf062567a1b030f904acd11ede2", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a4bf0bf062567a1b030f904acd11ede2");
    }
    return poi.getName();
  }

  @Override
  public final LatLng getPosition() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3a7af6bd2cb482804530319d58e8e91", 4611686018427387904L)) {
      return (LatLng) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3a7af6bd2cb482804530319d58e8e91");
    }
    return MapModelConverter.toLatLng(poi.getCoordinate());
  }
}
