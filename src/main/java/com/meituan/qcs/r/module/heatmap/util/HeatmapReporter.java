/*
 * Sends page-view and click statistics for the heatmap page through PageStatistics, always under
 * this page's cid and the inherited mPageInfoKey. One shared instance, created lazily by a nested
 * holder, reports page start and end and heat-point show and click events. Show and click both go
 * through buildParams, which adds the request id and five PoiInfo fields. When no PoiInfo is
 * given, buildParams uses a fresh one, so those keys are present in every report.
 */
package com.meituan.qcs.r.module.heatmap.util;

import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.qcs.r.module.heatmap.model.PoiInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class HeatmapReporter extends BasePageStatistics {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Event ids for heat-point show and click reports; page start and end pass their own ids
     * inline.
     */
    private static final String PATH_SHOW = "b_0furlvh3";
    private static final String PATH_CLICK = "b_fl9u4i84";


    /**
     * Returned by getPageCid and passed directly by onPageStart and onPageEnd. Both the class and
     * getPageCid are final, so every event sent here carries this one cid.
     */
    public static final String pageCid = "c_s0c6y4kh";

    /**
     * Private, so the holder's instance is the only one that exists.
     */
    private HeatmapReporter() {
        //ignore.
    }

    public static HeatmapReporter getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e01534155110e98666ce98cdeeb6616a", 4611686018427387904L)) {
            return (HeatmapReporter)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e01534155110e98666ce98cdeeb6616a");
        }
        return HeatmapReporterHolder.getInstance();
    }

    static final class HeatmapReporterHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built once, when the holder class is initialized on the first getInstance call.
         */
        private static HeatmapReporter instance = new HeatmapReporter();

        public HeatmapReporterHolder() {
        }

        public static HeatmapReporter getInstance() {
            return instance;
        }
    }

    @Override
    public final String getPageCid() {
        return pageCid;
    }


    /**
     * 页面开始
     */
    public final void onPageStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7e811913d3fa1e958be21df001b2f4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7e811913d3fa1e958be21df001b2f4e");
            return;
        }
        // 页面开始 b_4b5ibuzd c_s0c6y4kh
        PageStatistics.sendModelView(mPageInfoKey, pageCid, "b_4b5ibuzd");
    }

    /**
     * 页面结束
     */
    public final void onPageEnd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b0d82d786420e6f64d9987804cacdd6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b0d82d786420e6f64d9987804cacdd6c");
            return;
        }
        //页面关闭b_rim2kld5 c_s0c6y4kh
        PageStatistics.sendModelView(mPageInfoKey, pageCid, "b_rim2kld5");
    }

    /**
     * 热力点点击，type 为 0 表示打开，1 表示关闭
     */
    public final void reportHeatPointClick(boolean open, @Nullable PoiInfo poiInfo, String requestId) {
        // The boolean goes into the patch dispatch arguments as a Byte, 1 for true and 0 for
        // false.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(open ? (byte) 1 : (byte) 0), poiInfo, requestId}, this, changeQuickRedirect, false, "a4d73236b4cb806ceebdf2cf41fc8904", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(open ? (byte) 1 : (byte) 0), poiInfo, requestId}, this, changeQuickRedirect, false, "a4d73236b4cb806ceebdf2cf41fc8904");
            return;
        }
        Map<String, Object> params = new HashMap<>();

        // The mapping is inverted: opening sends type 0 and closing sends 1. For example,
        // reportHeatPointClick(true, null, "r1") sends type 0, request_id r1 and the five fields
        // of a new PoiInfo.
        params.put("type", open ? 0 : 1);
        PageStatistics.sendModelClick(mPageInfoKey, getPageCid(), PATH_CLICK, buildParams(poiInfo, requestId, params));
    }


    /**
     * 打点上报
     */
    public final void reportHeatPointShow(PoiInfo poiInfo, String requestId) {
        if (PatchProxy.isSupport(new Object[]{poiInfo, requestId}, this, changeQuickRedirect, false, "c4e4f5c244feb5512d8cd05f8657beb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiInfo, requestId}, this, changeQuickRedirect, false, "c4e4f5c244feb5512d8cd05f8657beb0");
            return;
        }
        // Passes null so that buildParams allocates the map; the show event therefore has no type
        // key.
        PageStatistics.sendModelView(mPageInfoKey, getPageCid(), PATH_SHOW, buildParams(poiInfo, requestId, null));
    }

    private Map<String, Object> buildParams(@Nullable PoiInfo poiInfo, String requestId, @Nullable Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{poiInfo, requestId, params}, this, changeQuickRedirect, false, "edaf7214e96039128758f5d740073f97", 4611686018427387904L)) {
            return (Map<String, Object>)PatchProxy.accessDispatch(new Object[]{poiInfo, requestId, params}, this, changeQuickRedirect, false, "edaf7214e96039128758f5d740073f97");
        }
        // A map from the caller is filled in place and returned. Keys it already holds, such as
        // type from a click, survive unless one of the keys written below replaces them.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("request_id", requestId);
        // A missing PoiInfo is replaced by a fresh one, so the five keys are still written,
        // holding whatever a new PoiInfo contains.
        if (poiInfo == null) {
            poiInfo = new PoiInfo();
        }
        params.put("navigateDistance", poiInfo.navigateDistance);
        params.put("navigateTime", poiInfo.navigateTime);
        params.put("distanceType", poiInfo.distanceType);
        params.put("recommendAddress", poiInfo.recommendAddress);
        params.put("heatPointCard", poiInfo.heatPointCard);
        return params;
    }
}
