/*
 * Builds Tencent-backed navigation widgets for the generic factory interface. getNaviView first
 * converts the caller's route style into Tencent map options and passes them to TencentNaviView
 * through a static setter, then constructs the view. When no style holder is given, no options are
 * passed. A traffic progress bar is always created, no drive-way view is offered, and getType
 * reports the Tencent SDK.
 */
package com.meituan.qcs.android.navi.tencent;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.qcs.android.map.ModelHolder;
import com.meituan.qcs.android.map.model.RouteStyle;
import com.meituan.qcs.android.navi.base.DriveWayView2;
import com.meituan.qcs.android.navi.base.NaviView2;
import com.meituan.qcs.android.navi.base.NaviViewFactory;
import com.meituan.qcs.android.navi.base.TrafficProgressBar2;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TrafficStyle;

@Keep
public final class TencentNaviFactory implements NaviViewFactory {
    @Override
    @NonNull
    public final NaviView2 getNaviView(Context context, AttributeSet attrs, int defStyleAttr, ModelHolder modelHolder) {
        // The options are handed over through a static setter before construction rather than
        // through the constructor. A null holder skips this step entirely.
        TencentMapOptions options = meituan2mapTrafficStyle(modelHolder);
        if (options != null) {
            TencentNaviView.setTencentMapOptions(options);
        }
        return new TencentNaviView(context, attrs, defStyleAttr);
    }

    @Override
    @Nullable
    public final TrafficProgressBar2 getTrafficProgressBar(Context context, AttributeSet attrs,
            int defStyleAttr) {
        return new TencentTrafficProgressBar(context, attrs, defStyleAttr);
    }

    @Override
    @Nullable
    public final DriveWayView2 getDriveWayView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Returns null because this binding supplies no drive-way view, so callers must handle its
        // absence.
        return null;
    }

    @Override
    @NonNull
    public final NaviSDKType getType() {
        return NaviSDKType.TENCENT;
    }

    /**
     * Copies RouteStyle values one by one into a TrafficStyle. The congested, severe, slow and
     * smooth colours go to the matching fill colours. The model's arrowType, dashType, textureType
     * and lineWidth fill the four stroke colours in that order, dashLength sets the stroke width
     * and lineStyle sets the width.
     */
    private TencentMapOptions meituan2mapTrafficStyle(ModelHolder modelHolder) {
        if (modelHolder == null) {
            return null;
        }
        // Only the holder is checked for null, so its model must be set before this is called.
        RouteStyle model = modelHolder.model;
        TencentMapOptions tencentMapOptions = new TencentMapOptions();
        TrafficStyle trafficStyle = new TrafficStyle();
        trafficStyle.setCongestedColor(model.congestedColor);
        trafficStyle.setCongestedStrokeColor(model.arrowType);
        trafficStyle.setSeriousCongestedColor(model.severeColor);
        trafficStyle.setSeriousCongestedStrokeColor(model.dashType);
        trafficStyle.setSlowColor(model.slowColor);
        trafficStyle.setSlowStrokeColor(model.textureType);
        trafficStyle.setSmoothColor(model.smoothColor);
        trafficStyle.setSmoothStrokeColor(model.lineWidth);
        trafficStyle.setStrokeWidth(model.dashLength);
        trafficStyle.setWidth(model.lineStyle);
        tencentMapOptions.setTrafficStyle(trafficStyle);
        return tencentMapOptions;
    }
}
