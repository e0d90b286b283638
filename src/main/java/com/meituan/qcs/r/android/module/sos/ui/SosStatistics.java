/*
 * Reports analytics for the SOS contacts page. The page id is supplied through getPageCid, and
 * trackButtonClick sends a click event carrying the clicked button's description under the key
 * "button_des".
 */
package com.meituan.qcs.r.android.module.sos.ui;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;

import java.util.HashMap;

/**
 * 报警联系人页面数据统计
 */
public final class SosStatistics extends BasePageStatistics {

    private static final String PAGE_ID = "c_lu23i8he";

    @Override
    public String getPageCid() {
        return PAGE_ID;
    }

    public void trackButtonClick(String src) {
        HashMap<String, Object> mapVal = new HashMap<>();
        mapVal.put("button_des",src);
        PageStatistics.sendModelClick(mPageInfoKey, "b_8kr4grgd", PAGE_ID, mapVal);
    }
}
