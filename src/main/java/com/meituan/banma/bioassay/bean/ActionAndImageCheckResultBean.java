package com.meituan.banma.bioassay.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The flags are ints rather than booleans, and the detail lists travel as JSON strings instead of
 * nested objects. The score fields are double here but float in BioassayDetectResult.
 */
public class ActionAndImageCheckResultBean extends BaseBean2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * type : int
     * comment : 是否所有校验通过
     */
    public int passALL;
    /**
     * type : int
     * comment : 是否活体校验通过
     */
    public int liveDetectPass;
    /**
     * type : int
     * comment : 是否人脸比对通过
     */
    public int faceComparePass;
    /**
     * type : int
     * comment : 总耗时（ms）
     */
    public int totalTime;
    /**
     * type : String
     * comment : 抓拍图片分析结果（字符串）
     */
    public String bestImageAnalyzeDataJSON;
    /**
     * type : double
     * comment : 抓拍图片得分
     */
    public double bestImageScore;
    /**
     * type : double
     * comment : 抓拍图片与背包人脸图片相似得分
     */
    public double faceCompareScore;
    /**
     * type : String
     * comment : 各个检测项详情（JSON字符串）
     */
    public String actionResultVOListJSON;
    /**
     * type : String
     * comment : sdk版本号
     */
    public String liveDetectSDKVersion;
    /**
     * type : String
     * comment : 活体模型版本
     */
    public String liveDetectModelVersion;
    /**
     * type : String
     * comment : 人脸比对模型版本
     */
    public String faceCompareModelVersion;
    /**
     * type : String
     * comment : 抓拍图(大图)url
     */
    public String faceImageUrl;
    /**
     * type : String
     * comment : 手机型号
     */
    public String mobileType;
}
