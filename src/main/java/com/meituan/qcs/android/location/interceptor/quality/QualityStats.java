/*
 * Holds one mutable record of location quality: counts of fixes for each outcome, a derived total
 * and valid ratio, and integer state codes for start, WiFi, GPS, cell, screen and foreground.
 * QualityManager writes these through the setters and passes this same instance to listeners, so a
 * value read later reflects any update made since.
 */
package com.meituan.qcs.android.location.interceptor.quality;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * All fields are public except foregroundState, which is package-private. Getters and setters
 * apply no checks or derivation.
 */
public final class QualityStats {
    /**
     * Passed to PatchProxy.isSupport in setValidRatio, the only member of this class that consults
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 定位启动状态
     */
    public int startState;
    /**
     * WiFi状态，0：表示未打开，1：表示已打开，2：表示未知
     */
    public int wifiState;
    /**
     * GPS状态，0：表示未打开，1：表示已打开
     */
    public int gpsState;
    /**
     * 蜂窝状态，0：表示未打开，1：表示打开，2：表示未知
     */
    public int cellState;
    /**
     * 屏幕亮灭状态，0：表示灭屏，1：表示亮屏
     */
    public int screenState;
    /**
     * AppForeground状态，0：表示后台，1：表示前台
     */
    int foregroundState;
    /**
     * 同一数据源连续重复数据
     */
    public int duplicateCount;
    /**
     * 经纬度不在合法范围
     */
    public int unusableCount;
    /**
     * 精度值大于150米
     */
    public int inaccurateCount;
    /**
     * 数据源返回错误
     */
    public int sourceRejectCount;
    /**
     * 定位点是Mock的
     */
    public int flaggedCount;
    /**
     * 有效定位点
     */
    public int validCount;
    /**
     * 总的定位信息
     */
    public int total;

    /**
     * 定位数据中有效数据占比
     */
    public double validRatio;

    /**
     * Nothing here accumulates total; it holds whatever QualityManager.getStats last computed, so
     * it can lag behind the counts until that method runs again.
     */
    public final int getTotal() {
        return total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final int getValidCount() {
        return validCount;
    }

    public final void setValidCount(int validCount) {
        this.validCount = validCount;
    }

    /**
     * Lies between 0.0 and 1.0 as set by QualityManager.getStats; for example, 3 valid out of a
     * total of 5 gives 0.6.
     */
    public final double getValidRatio() {
        return validRatio;
    }

    /**
     * When PatchProxy reports a redirect for this setter, the value is dispatched there and the
     * assignment below is skipped.
     */
    public final void setValidRatio(double validRatio) {
        if (PatchProxy.isSupport(new Object[]{new Double(validRatio)}, this, changeQuickRedirect, false, "4664e9abda0013c24568b3b891a55d35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Double(validRatio)}, this, changeQuickRedirect, false, "4664e9abda0013c24568b3b891a55d35");
        } else {
            this.validRatio = validRatio;
        }
    }

    /**
     * Kept apart from the five counts summed into total, because a mocked fix is also counted in
     * one of those five.
     */
    public final int getFlaggedCount() {
        return flaggedCount;
    }

    public final void setFlaggedCount(int flaggedCount) {
        this.flaggedCount = flaggedCount;
    }

    public final int getDuplicateCount() {
        return duplicateCount;
    }

    public final void setDuplicateCount(int duplicateCount) {
        this.duplicateCount = duplicateCount;
    }

    public final int getWifiState() {
        return wifiState;
    }

    /**
     * QualityManager writes 0, 1 or 2 from its own probe, and later any value passed to
     * onStatusChanged, stored unchanged.
     */
    public final void setWifiState(int wifiState) {
        this.wifiState = wifiState;
    }

    public final int getGpsState() {
        return gpsState;
    }

    public final void setGpsState(int gpsState) {
        this.gpsState = gpsState;
    }

    public final int getCellState() {
        return cellState;
    }

    public final void setCellState(int cellState) {
        this.cellState = cellState;
    }

    public final int getScreenState() {
        return screenState;
    }

    /**
     * QualityManager sets this and foregroundState to 1 at construction without querying the
     * device.
     */
    public final void setScreenState(int screenState) {
        this.screenState = screenState;
    }

    public final void setForegroundState(int foregroundState) {
        this.foregroundState = foregroundState;
    }

    public final int getForegroundState() {
        return foregroundState;
    }

    public final int getSourceRejectCount() {
        return sourceRejectCount;
    }

    public final void setSourceRejectCount(int sourceRejectCount) {
        this.sourceRejectCount = sourceRejectCount;
    }

    public final int getInaccurateCount() {
        return inaccurateCount;
    }

    public final void setInaccurateCount(int inaccurateCount) {
        this.inaccurateCount = inaccurateCount;
    }

    public final int getUnusableCount() {
        return unusableCount;
    }

    public final void setUnusableCount(int unusableCount) {
        this.unusableCount = unusableCount;
    }

    public final int getStartState() {
        return startState;
    }

    /**
     * QualityManager writes 1 or 2 from setStarted with true or false, and 0 from setStopped.
     */
    public final void setStartState(int startState) {
        this.startState = startState;
    }
}
