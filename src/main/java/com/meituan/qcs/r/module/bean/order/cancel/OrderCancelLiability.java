/*
 * Cancel liability verdict read by Gson: a numeric code, the liable party in liabCode, titles,
 * remarks and appeal links. OrderInfo, CancelReasonData and OrderCancelNotice hold it, and the
 * notice builders copy its title and subtitle.
 */
package com.meituan.qcs.r.module.bean.order.cancel;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 实时运营-取消责任判定
 */
public class OrderCancelLiability implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unknown is 9, outside the 1 to 3 range of the party codes below.
     */
    public static final int LIAB_CODE_UNKNOWN = 9;

    public static final int LIAB_CODE_PASSENGER = 1;
    public static final int LIAB_CODE_DRIVER = 2; // 司机责任
    public static final int LIAB_CODE_OTHER = 3;

    public static final int CODE_FIRST_TIME_NO_DUTY = 336; //首次无责-虚拟码

    private static final long serialVersionUID = 1L;

    @SerializedName("code")
    public int code;

    /**
     * Expected to hold one of the LIAB_CODE constants; a missing key reads as 0, which none of
     * them uses.
     */
    @SerializedName("liabCode")
    public int liabCode;

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("remarks")
    public String remarks;

    /**
     * 取消费用的说明文案
     */
    @SerializedName("platformCancelPayDesc")
    public String platformCancelPayDesc;

    //申诉地址
    @SerializedName("remarksAppealUrl")
    public String remarksAppealUrl;

    @SerializedName("liabDesc")
    public String liabDesc;
    @SerializedName("liabAppealUrl")
    public String liabAppealUrl;
}
