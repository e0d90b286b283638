/*
 * Page statistics for the face check page, tied to one page CID. reportPageView sends a single
 * model-click event with a fixed bid through PageStatistics, using the inherited mPageInfoKey.
 * getPageCid returns the same CID.
 */
package com.meituan.qcs.r.module.face.base.report;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceCheckReportPage extends BasePageStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PAGE_CID = "c_8avnu4jq";

    public final void reportPageView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a9ce26c4d92df48b56361aba690b2604",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a9ce26c4d92df48b56361aba690b2604");
            return;
        }
        PageStatistics.sendModelClick(mPageInfoKey, "b_1kszocw6", PAGE_CID);
    }

    @Override
    public final String getPageCid() {
        return PAGE_CID;
    }
}
