/*
 * Gson model of the server's face verification response, which FaceDetectResultHelper reads to
 * pick the result screen. Verification succeeds only when verifyStatus is IDENTIFY_PASS. Both
 * count fields default to -1, so a missing value can be told apart from zero.
 */
package com.meituan.qcs.r.module.face.base.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class FaceVerifyInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("needAppeal")
    public boolean needAppeal; // 是否允许申诉，true允许申诉，false不允许申诉

    @SerializedName("appealUrl")
    public String appealUrl; // 申诉入口URL

    @SerializedName("faceIdentifyType")
    public int faceIdentifyType;

    @SerializedName("appealStatus")
    public int appealStatus; // 申诉状态

    @SerializedName("identifyLimitTimes")
    public int identifyLimitTimes = -1; // 认证限制总次数

    @SerializedName("identifyRestTimes")
    public int identifyRestTimes = -1; // 认证剩余次数

    @SerializedName("inspectionUrl")
    public String inspectionUrl; //质检结果url

    @SerializedName("verifyStatus")
    public String verifyStatus; //最终返回结果，返回 IDENTIFY_PASS表示成功，其他值表示失败；
}
