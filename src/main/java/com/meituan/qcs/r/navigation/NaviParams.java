/*
 * Describes one destination request for starting navigation, assembled through NaviParamsBuilder.
 * The builder collects location, POI id and name, scene, callback, filter flag and extra text.
 * build() validates the location and defaults the scene. The private constructor then copies
 * location, id and name into a new PoiInfo, and describe() renders a one-line summary of the
 * result.
 */
package com.meituan.qcs.r.navigation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.callback.NaviCallback;
import com.meituan.qcs.android.navi.base.enums.NaviScene;
import com.meituan.qcs.r.navigation.bean.PoiInfo;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * ClassName: NaviParams
 * Description: 导航目的地配置参数
 */
public final class NaviParams {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull private NaviScene scene;       //导航发起的场景
    @Nullable private NaviCallback callback;   //外部回调
    @NonNull private PoiInfo poiInfo;       //目的地信息
    @Nullable private CharSequence extra;   //附加参数
    private boolean enableFilter;  //是否启用过滤

    /**
     * Only reachable via build(), so scene is non-null here and location has passed the
     * zero-coordinate check.
     */
    private NaviParams(NaviParamsBuilder builder) {
        this.poiInfo = new PoiInfo();
        this.poiInfo.setLocation(builder.location);
        this.poiInfo.setPoiId(builder.poiId);
        this.poiInfo.setPoiName(builder.poiName);
        this.scene = builder.scene;
        this.callback = builder.callback;
        this.enableFilter = builder.enableFilter;
        this.extra = builder.extra;
    }

    @NonNull
    public final NaviScene getScene() {
        return scene;
    }

    @NonNull
    public final PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public final boolean isEnableFilter() {
        return enableFilter;
    }

    @Nullable
    public final NaviCallback getCallback() {
        return callback;
    }

    @Nullable
    public final CharSequence getExtra() {
        return extra;
    }

    public final String describe() {
        StringBuilder sb = new StringBuilder();
        // Guards against a location cleared later through getPoiInfo().setLocation(null); the
        // coordinate part is then omitted.
        if (poiInfo.getLocation() != null) {
            sb.append(poiInfo.getLocation().latitude).append(",")
                    .append(poiInfo.getLocation().longitude).append(";");
        }
        // Example: location (31.2, 121.4), name "A", id "7", scene NONE and filter off give
        // "31.2,121.4;A;poiid:7;scene:NONE;enableFilter:false;". A null name or id prints as
        // "null".
        sb.append(poiInfo.getPoiName())
                .append(";poiid:").append(poiInfo.getPoiId())
                .append(";scene:").append(scene.name())
                .append(";enableFilter:").append(enableFilter)
                .append(";");
        return sb.toString();
    }

    public static final class NaviParamsBuilder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public LatLng location;
        public String poiId;
        public String poiName;
        public NaviScene scene;
        public NaviCallback callback;
        public boolean enableFilter;
        /**
         * Package-private, unlike the other fields, so code outside this package sets it only
         * through setExtra.
         */
        CharSequence extra;

        public NaviParamsBuilder() {
        }

        public final NaviParamsBuilder setLocation(LatLng value) {
            location = value;
            return this;
        }

        public final NaviParamsBuilder setPoiId(String value) {
            poiId = value;
            return this;
        }

        public final NaviParamsBuilder setPoiName(String value) {
            poiName = value;
            return this;
        }

        public final NaviParamsBuilder setScene(NaviScene value) {
            scene = value;
            return this;
        }

        public final NaviParamsBuilder setCallback(NaviCallback value) {
            callback = value;
            return this;
        }

        public final NaviParamsBuilder setEnableFilter(boolean value) {
            enableFilter = value;
            return this;
        }

        public final NaviParamsBuilder setExtra(CharSequence value) {
            extra = value;
            return this;
        }

        public final NaviParams build() {
            // Rejects a missing location and any coordinate exactly 0.0; e.g. (0.0, 121.4) throws
            // IllegalArgumentException with no message. POI id and name are not checked.
            if (location == null || location.latitude == 0.0 || location.longitude == 0.0) {
                throw new IllegalArgumentException();
            }
            if (scene == null) {
                // Defaulting before the constructor copies the scene keeps getScene non-null and
                // lets describe call scene.name().
                scene = NaviScene.NONE;
            }
            NaviParams params = new NaviParams(this);
            return params;
        }
    }

}
