package com.meituan.qcs.android.location.interceptor.quality;

/**
 * Receives the live QualityStats shared by QualityManager, so read values during the call rather
 * than keeping the reference.
 */
public interface QualityListener {
    /**
     * 质量监控回调
     *
     * @param stats      监控数据
     * @param key        状态类型
     * @param status     具体状态
     */
    void onQualityChanged(QualityStats stats, String key, int status);
}
