/*
 * Holds fixed string identifiers for reporting: one platform name, two cid values and seven bid
 * values labelled first to seventh.
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

import com.meituan.robust.ChangeQuickRedirect;

public final class ReportConstants {

    /**
     * The class has only constants and no methods, so this patch hook has no method body here to
     * redirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String platform = "ditu";
    public static final String cidBuyBhp = "c_ditu_qxbuybhp";
    public static final String cidNsp = "c_ditu_nsp5iif6";
    public static final String bidFirst = "b_ditu_8v04y3iy_mv";
    public static final String bidSecond = "b_ditu_j7cfqie2_mv";
    public static final String bidThird = "b_ditu_2jco159o_mv";
    public static final String bidFourth = "b_ditu_9knyvdrw_mv";
    public static final String bidFifth = "b_ditu_up8e22ct_mv";
    public static final String bidSixth = "b_ditu_5uv4hroq_mv";
    public static final String bidSeventh = "b_ditu_u83whkdo_mv";

}
