/*
 * Applies traffic-style and custom map-style requests to the AMap instance inherited from
 * GaodeMTMap, using MapStyleConverter to convert between TrafficStyle or options objects and
 * AMap's types. Custom style can be set in two ways. applyCustomStyle and setMapViewStyle each
 * submit a freshly built options object. setCustomMapStylePath and setMapCustomEnable instead edit
 * one shared customStyleOptions and resubmit all of it, so the path and the enable flag from
 * separate calls add up.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.TrafficStyle;

public final class AMapStyleAdapter extends GaodeMTMap {
    /**
     * Static, so one redirect registered through it applies to every instance of this class; when
     * PatchProxy reports support, the call goes to accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null until the first call to setCustomMapStylePath or setMapCustomEnable, then reused by
     * both so each keeps the other's last value; applyCustomStyle and setMapViewStyle neither read
     * nor change it.
     */
    private CustomMapStyleOptions customStyleOptions;

    public AMapStyleAdapter(@NonNull AMap aMap, View view) {
        super(aMap, view);
        // Java requires super(aMap, view) to run first, so this patch dispatch can only follow the
        // superclass setup, never replace it.
        if (PatchProxy.isSupport(new Object[]{aMap, view}, this, patchRedirect, false, "a03e6bc944cdafc314eaf9a6f17e02b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aMap, view}, this, patchRedirect, false, "a03e6bc944cdafc314eaf9a6f17e02b8");
        }
    }

    /**
     * 设置路况图样式
     *
     * @param trafficStyle 路况图样式 MTMap#TrafficStyle
     */
    @Override // com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap
    public final void setTrafficStyle(TrafficStyle trafficStyle) {
        if (PatchProxy.isSupport(new Object[]{trafficStyle}, this, patchRedirect, false, "c03974f23e6e8aaf9d9489163da2cd9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{trafficStyle}, this, patchRedirect, false, "c03974f23e6e8aaf9d9489163da2cd9f");
        } else if (trafficStyle == null) {
        } else {
            // Reached only for a non-null style; a null argument hits the empty branch above and
            // leaves AMap's current traffic style unchanged.
            this.aMap.setMyTrafficStyle(MapStyleConverter.toMyTrafficStyle(trafficStyle));
        }
    }

    /**
     * 获取路况图样式
     *
     * @return MTMap.TrafficStyle
     */
    @Override // com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap
    public final TrafficStyle getTrafficStyle() {
        // Reads the style back from AMap on each call rather than caching what setTrafficStyle
        // applied.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "353480f6a17565897b7c4dafcb7644f5", 4611686018427387904L) ? (TrafficStyle) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "353480f6a17565897b7c4dafcb7644f5") : MapStyleConverter.toTrafficStyle(this.aMap.getMyTrafficStyle());
    }

    public final void applyCustomStyle(boolean enabled, String stylePath) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object[] the
        // patch hook takes; every boolean method in both adapters encodes it the same way.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0), stylePath}, this, patchRedirect, false, "17211b9f20ce94ad9feb6f7a538f471b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0), stylePath}, this, patchRedirect, false, "17211b9f20ce94ad9feb6f7a538f471b");
            return;
        }
        // Always builds fresh options with enable taken from the enabled flag, and these
        // options are separate from customStyleOptions.
        CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions();
        customMapStyleOptions.setEnable(enabled);
        customMapStyleOptions.setStyleDataPath(stylePath);
        this.aMap.setCustomMapStyle(customMapStyleOptions);
    }

    @Override // com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap
    public final void setMapViewStyle(boolean enabled, com.sankuai.meituan.mapsdk.maps.model.CustomMapStyleOptions customMapStyleOptions) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0), customMapStyleOptions}, this, patchRedirect, false, "5a89a81c877901bf7c399108bfecbf99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0), customMapStyleOptions}, this, patchRedirect, false, "5a89a81c877901bf7c399108bfecbf99");
            return;
        }
        // The local is AMap's CustomMapStyleOptions, while the parameter is a different class with
        // the same simple name, which is why the parameter type is written fully qualified.
        CustomMapStyleOptions aMapStyleOptions = MapStyleConverter.toAMapStyleOptions(customMapStyleOptions);
        if (aMapStyleOptions == null) {
            // A null conversion result returns here without changing the map's style.
            return;
        }
        this.aMap.setCustomMapStyle(aMapStyleOptions);
    }

    @Override // com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap
    public final void setCustomMapStylePath(String stylePath) {
        if (PatchProxy.isSupport(new Object[]{stylePath}, this, patchRedirect, false, "a75db3626ad8cb3b1ceaf8b574363b63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{stylePath}, this, patchRedirect, false, "a75db3626ad8cb3b1ceaf8b574363b63");
            return;
        }
        if (this.customStyleOptions == null) {
            // Whichever of setCustomMapStylePath and setMapCustomEnable runs first creates the
            // object that the other one edits later.
            this.customStyleOptions = new CustomMapStyleOptions();
        }
        this.customStyleOptions.setStyleDataPath(stylePath);
        // Sends the whole shared object, so an earlier enable flag goes with the new path; for
        // example, setMapCustomEnable(true) followed by setCustomMapStylePath(p) submits enable
        // true with path p.
        this.aMap.setCustomMapStyle(this.customStyleOptions);
    }

    @Override // com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap
    public final void setMapCustomEnable(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "7d6b480afd403ac46e674f2f166f18b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "7d6b480afd403ac46e674f2f166f18b6");
            return;
        }
        if (this.customStyleOptions == null) {
            this.customStyleOptions = new CustomMapStyleOptions();
        }
        this.customStyleOptions.setEnable(enabled);
        // Likewise resends the path stored by any earlier setCustomMapStylePath together with the
        // new flag.
        this.aMap.setCustomMapStyle(this.customStyleOptions);
    }
}
