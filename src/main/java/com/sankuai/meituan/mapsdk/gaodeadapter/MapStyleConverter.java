/*
 * Converts style objects between the AMap SDK types and this SDK's own model types, each as a
 * static method that copies values field by field and returns null for null input. Traffic style
 * conversion runs both ways over the same six values: four congestion colors, the ratio and the
 * road background color. Custom map style conversion only goes toward AMap and always switches the
 * style on. Every method first asks PatchProxy whether a redirect is set in changeQuickRedirect,
 * and if so it returns the dispatched result instead of running its own body.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.MyTrafficStyle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.TrafficStyle;

/**
 * 用于处理高德和自定义style之间的转换
 */
public final class MapStyleConverter {
    /**
     * Shared by all three static methods as the redirect they hand to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TrafficStyle toTrafficStyle(MyTrafficStyle aLstyle){
        if (PatchProxy.isSupport(new Object[]{aLstyle}, null, changeQuickRedirect, true, "5c37bde9fbb7b6b5bd70e6fd0961518d", 4611686018427387904L)) {
            return (TrafficStyle) PatchProxy.accessDispatch(new Object[]{aLstyle}, null, changeQuickRedirect, true, "5c37bde9fbb7b6b5bd70e6fd0961518d");
        }
        // Null in gives null out, so callers must handle a null result; getTrafficStyle in the
        // navi adapter passes it on unchanged.
        if(aLstyle == null)
            return null;

        TrafficStyle mtStyle = new TrafficStyle();
        mtStyle.setSmoothColor(aLstyle.getSmoothColor());
        mtStyle.setCongestedColor(aLstyle.getCongestedColor());
        mtStyle.setSlowColor(aLstyle.getSlowColor());
        mtStyle.setSeriousCongestedColor(aLstyle.getSeriousCongestedColor());
        // The ratio is copied as is, with no range check here.
        mtStyle.setRatio(aLstyle.getRatio());
        mtStyle.setTrafficRoadBackgroundColor(aLstyle.getTrafficRoadBackgroundColor());
        return mtStyle;
    }

    public static MyTrafficStyle toMyTrafficStyle(TrafficStyle mTStyle){
        if (PatchProxy.isSupport(new Object[]{mTStyle}, null, changeQuickRedirect, true, "06243fc8156c12a8dd14e467213b2fa3", 4611686018427387904L)) {
            return (MyTrafficStyle) PatchProxy.accessDispatch(new Object[]{mTStyle}, null, changeQuickRedirect, true, "06243fc8156c12a8dd14e467213b2fa3");
        }
        if(mTStyle == null)
            return null;

        MyTrafficStyle amapStyle = new MyTrafficStyle();
        amapStyle.setSmoothColor(mTStyle.getSmoothColor());
        amapStyle.setCongestedColor(mTStyle.getCongestedColor());
        amapStyle.setSlowColor(mTStyle.getSlowColor());
        amapStyle.setSeriousCongestedColor(mTStyle.getSeriousCongestedColor());
        // Mirrors toTrafficStyle field for field, so the same six values travel in either
        // direction.
        amapStyle.setRatio(mTStyle.getRatio());
        amapStyle.setTrafficRoadBackgroundColor(mTStyle.getTrafficRoadBackgroundColor());
        return amapStyle;
    }

    /**
     * Builds AMap options from this SDK's options, reading only the style path and the extra path
     * from them.
     */
    public static CustomMapStyleOptions toAMapStyleOptions(com.sankuai.meituan.mapsdk.maps.model.CustomMapStyleOptions options) {
        if (PatchProxy.isSupport(new Object[]{options}, null, changeQuickRedirect, true, "43082ff60a16cdd39c9791fd478714a8", 4611686018427387904L)) {
            return (CustomMapStyleOptions) PatchProxy.accessDispatch(new Object[]{options}, null, changeQuickRedirect, true, "43082ff60a16cdd39c9791fd478714a8");
        }
        if (options == null)
            return null;
        CustomMapStyleOptions newOptions = new CustomMapStyleOptions();
        // Enable is set to true whatever the input holds, so this conversion can only produce an
        // active custom style.
        newOptions.setEnable(true);
        newOptions.setStyleDataPath(options.getStylePath());
        newOptions.setStyleExtraPath(options.getStyleExtraPath());
        return newOptions;
    }

}
