/*
 * Reports analytics events for the detection page. Each event is tagged with the page id that
 * getPageCid also returns and with the page key held by the base class.
 */
package com.meituan.qcs.r.module.detection;

import com.meituan.qcs.r.module.detection.model.DetectionResult;
import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class DetectionPageStatistics extends BasePageStatistics {
    public static ChangeQuickRedirect redirect;
    private static final String pageId = "c_6fwrm4vg";

    @Override
    public final String getPageCid() {
        return pageId;
    }

    /**
     * Sends the event through sendModelClick with event id b_xcjo6y3w and no extra parameters,
     * attributed to this page's id.
     */
    public final void reportPageView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "862b9aacfb240cc31398d66c497646fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "862b9aacfb240cc31398d66c497646fd");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_xcjo6y3w", pageId);
        }
    }

    /**
     * Sends a view event whose only parameter is the DetectionResult itself, under check_result. A
     * null result goes into the map as a null value.
     */
    public final void reportCheckResult(DetectionResult detectionResult) {
        Object[] objArr = {detectionResult};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "374baab21bec0bb77eeec67807e36651", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "374baab21bec0bb77eeec67807e36651");
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("check_result", detectionResult);
        PageStatistics.sendModelView(this.mPageInfoKey, "b_gip6club", pageId, hashMap);
    }
}
