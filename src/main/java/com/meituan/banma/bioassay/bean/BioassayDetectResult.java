package com.meituan.banma.bioassay.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * This is the local liveness result, while ActionAndImageCheckResultBean carries the combined
 * check with face comparison.
 */
public class BioassayDetectResult extends BaseBean2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * type : int
     * comment : 是否通过
     */
    public int liveDetectPass;
    /**
     * type : String
     * comment : 抓拍图片分析结果（字符串）
     */
    public String bestImageAnalyzeData;
    /**
     * type : float
     * comment : 抓拍图片得分
     */
    public float bestImageScore;
    /**
     * type : int
     * comment : 总耗时（ms）
     */
    public int totalTime;
    /**
     * 活体检测的traceid
     */
    public String traceId;
    /**
     * type : List<ActionDetectResult>
     * comment : 各个检测项详情
     */
    public List<ActionDetectResult> actionDetectResultList;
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

    public static final int TRUE = 1;
    public static final int FALSE = 0;

    /**
     * Only the exact value 1 counts as passed; any other integer, including unexpected ones, reads
     * as not passed.
     */
    public boolean isLiveDetectPassed() {
        return liveDetectPass == TRUE;
    }
}
