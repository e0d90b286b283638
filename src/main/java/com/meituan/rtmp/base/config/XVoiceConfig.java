/*
 * Plain holder of JSON configuration values, each bound by @SerializedName to a key that must
 * match the stored JSON exactly. Gson builds instances through the implicit no-arg constructor.
 * Keys missing from the JSON therefore keep the field initializers: isOpenCarrier,
 * isOpenCarrierTraffic and isHandleNetChange stay true, other booleans false, ints 0 and the array
 * null. ConfigManager uses DEFAULT, built the same way, as its fallback whenever the stored string
 * is empty or fails to parse.
 */
package com.meituan.rtmp.base.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * description: 配置项
 */
public class XVoiceConfig {

    /**
     * Hook field, unused by any method in this class.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * A single shared instance. Its fields are public and non-final, so assigning to a field of
     * DEFAULT changes what every fallback returns.
     */
    public static final XVoiceConfig DEFAULT = new XVoiceConfig();

    /**
     * Defaults to true when the key is absent. An explicit false in the JSON overrides it.
     */
    @SerializedName("isOpenCarrier")
    public boolean isOpenCarrier = true;

    /**
     * Also defaults to true when the key is missing.
     */
    @SerializedName("isOpenCarrierTraffic")
    public boolean isOpenCarrierTraffic = true;

    /**
     * No initializer, so an absent key leaves it false.
     */
    @SerializedName("isStopWhenIDChange")
    public boolean isStopWhenIDChange;

    /**
     * 查询结果重试间隔时间
     */
    @SerializedName("queryRetryTimeInterval")
    public int queryRetryTimeInterval;

    /**
     * An absent key leaves this at 0.
     */
    @SerializedName("recoveryMax")
    public int recoveryMax;

    /**
     * 网络状态监听是否处理，默认处理
     */
    @SerializedName("isHandleNetChange")
    public boolean isHandleNetChange = true;

    /**
     * 是否进行录音权限提醒
     */
    @SerializedName("recordPermissionNotify")
    public boolean recordPermissionNotify;

    /**
     * 权限检查次数最大值
     */
    @SerializedName("checkPermissionMax")
    public int checkPermissionMax;

    /**
     * 日志上报处理：排除的code
     */
    @SerializedName("excludeCode")
    public int[] excludeCode;

    /**
     * 日志上报处理：间隔时间
     */
    @SerializedName("loganReportTimeInterval")
    public int loganReportTimeInterval;

    /**
     * 日志上报处理：间隔次数
     */
    @SerializedName("loganReportInterval")
    public int loganReportInterval;

    /**
     * 缓存文件删除天数
     */
    @SerializedName("fileDeleteDays")
    public int fileDeleteDays;

    /**
     * 尝试恢复录音
     */
    @SerializedName("recoveryRecorder")
    public boolean recoveryRecorder;

    /**
     * 队列最大值
     */
    @SerializedName("queueMaxSize")
    public int queueMaxSize;

    /**
     * url上报重试次数
     */
    @SerializedName("urlReportRetryCount")
    public int urlReportRetryCount;

    /**
     * 文件上传重试次数
     */
    @SerializedName("uploadRetryCount")
    public int uploadRetryCount;

    /**
     * 上传线程数量
     */
    @SerializedName("uploadThreadSize")
    public int uploadThreadSize;

    /**
     * 录音文件缓存数量
     */
    @SerializedName("fileCacheMaxSize")
    public int fileCacheMaxSize;

    /**
     * 录音升级分值
     */
    @SerializedName("recordUpgradeThreshold")
    public int recordUpgradeThreshold;

    /**
     * 录音降级延时
     */
    @SerializedName("recordDwongradeDelay")
    public int recordDowngradeDelay;

    /**
     * Read from the JSON key e, not from a key matching the field name.
     */
    @SerializedName("e")
    public int reserved;

    /**
     * Gson's boolean adapter also accepts the strings "true" and "false". Any other string reads
     * as false.
     */
    @SerializedName("openAppTcReport")
    public boolean openAppTcReport;

    /**
     * 是否过滤空音频
     */
    @SerializedName("filterEmptyAudioOpen")
    public boolean filterEmptyAudioOpen;

    /**
     * 整体关闭焦点逻辑
     */
    @SerializedName("focusClose")
    public boolean focusClose;

    /**
     * 录音失败重试，抓焦失败重试
     */
    @SerializedName("retryAndGrabFocusOpen")
    public boolean retryAndGrabFocusOpen;

    /**
     * 时间间隔
     */
    @SerializedName("focusReportIntervalTime")
    public int focusReportIntervalTime;

    /**
     * 焦点上报时间
     */
    @SerializedName("focusReportTime")
    public int focusReportTime;

    /**
     * 关闭焦点上报
     */
    @SerializedName("focusReportClose")
    public boolean focusReportClose;

    /**
     * 焦点丢失后的处理策略
     */
    @SerializedName("focusPolicy")
    public int focusPolicy;

    /**
     * 焦点出错延迟重试
     */
    @SerializedName("focusRetryDelayTime")
    public int focusRetryDelayTime;

    /**
     * 焦点重试最大次数
     */
    @SerializedName("focusRetryMax")
    public int focusRetryMax;

    /**
     * Recorder, cache and focus settings handed to RtmpConfig when publishing starts; 0 or false
     * when the JSON omits them.
     */
    @SerializedName("cacheDuration")
    public int cacheDuration;

    /**
     * Like every int here, a fractional or out-of-int-range JSON number makes parsing fail, and
     * ConfigManager then uses DEFAULT.
     */
    @SerializedName("recorderSource")
    public int recorderSource;

    @SerializedName("recorderChannel")
    public int recorderChannel;

    @SerializedName("recorderFormat")
    public int recorderFormat;

    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("recorderBufferSize")
    public int recorderBufferSize;

    @SerializedName("supportMix")
    public boolean supportMix;

    @SerializedName("enableFocusControl")
    public boolean enableFocusControl;

    @SerializedName("requestFocus")
    public boolean requestFocus;

    @SerializedName("checkFocusOnStart")
    public boolean checkFocusOnStart;

    /**
     * Together with focusCheckCount below, it is 0 when absent.
     */
    @SerializedName("focusCheckInterval")
    public int focusCheckInterval;

    @SerializedName("focusCheckCount")
    public int focusCheckCount;

    @SerializedName("pauseOnLoss")
    public boolean pauseOnLoss;

    @SerializedName("pauseBackground")
    public boolean pauseBackground;

    /**
     * A JSON null for an int or boolean field leaves the initializer value in place.
     */
    @SerializedName("pauseLossTransientCheckTime")
    public int pauseLossTransientCheckTime;

    @SerializedName("pauseSilentFrame")
    public boolean pauseSilentFrame;

    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName("supportSilentConsciousness")
    public boolean supportSilentConsciousness;
}
