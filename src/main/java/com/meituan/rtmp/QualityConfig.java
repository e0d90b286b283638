/*
 * Holds mutable quality settings (level, frame count, retry count, bitrate and ratio) as public
 * fields with matching accessors. The constructor and createDefault fill in frameCount 3,
 * retryCount 2, bitrate 156 and ratio 0.8, while level stays 0 until setLevel is called.
 */
package com.meituan.rtmp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 质量配置。
 *
 */
public final class QualityConfig {

    public static final int DEFAULT_FRAME_COUNT = 3;
    public static final int DEFAULT_RETRY_COUNT = 2;
    public static final int DEFAULT_BITRATE = 156;
    public static final double DEFAULT_RATIO = 0.8;

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Has no constant default, so a new instance starts at level 0.
     */
    public int level;
    public int frameCount;
    public int retryCount;
    public int bitrate;
    public double ratio;

    public QualityConfig() {
        // When a patch takes over the constructor, the early return skips the default assignments,
        // so the fields stay 0 unless the patched code sets them.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d21d1d19ca4981996645ed5c4325c79c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d21d1d19ca4981996645ed5c4325c79c");
            return;
        }
        frameCount = DEFAULT_FRAME_COUNT;
        retryCount = DEFAULT_RETRY_COUNT;
        bitrate = DEFAULT_BITRATE;
        ratio = DEFAULT_RATIO;
    }

    /**
     * 创建默认配置。
     *
     * @return 默认配置。
     */
    public static QualityConfig createDefault() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "e8832e8d7ac0efca0f683093cee44519", 4611686018427387904L)) {
            return (QualityConfig) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "e8832e8d7ac0efca0f683093cee44519");
        }
        // Each call returns a new instance, so callers can change it without affecting any other.
        return new QualityConfig();
    }

    /**
     * 获取等级。
     *
     * @return 等级。
     */
    public int getLevel() {
        return level;
    }

    /**
     * 设置等级。
     *
     * @param level 等级。
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * 获取比例。
     *
     * @return 比例。
     */
    public double getRatio() {
        return ratio;
    }

    /**
     * 设置比例。
     *
     * @param ratio 比例。
     */
    public void setRatio(int ratio) {
        if (PatchProxy.isSupport(new Object[]{ratio}, this, patchRedirect, false, "2cf3e7b45dcbe8e49782fa96035cbfd8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ratio}, this, patchRedirect, false, "2cf3e7b45dcbe8e49782fa96035cbfd8");
            return;
        }
        // The int argument is widened to double, so passing 1 stores 1.0; fractional values such
        // as the default 0.8 can only be set through the public field.
        this.ratio = ratio;
    }

    /**
     * 获取帧数。
     *
     * @return 帧数。
     */
    public int getFrameCount() {
        return frameCount;
    }

    /**
     * 设置帧数。
     *
     * @param frameCount 帧数。
     */
    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    /**
     * 获取重试次数。
     *
     * @return 重试次数。
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * 设置重试次数。
     *
     * @param retryCount 重试次数。
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        // There is no range check, so a zero or negative bitrate is stored as given.
        this.bitrate = bitrate;
    }
}
