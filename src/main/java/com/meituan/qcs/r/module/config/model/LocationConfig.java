/*
 * Holds the location, navigation, upload, watchdog, audio and page switches that Gson fills from
 * JSON, matching each field by its SerializedName key. Defaults are laid down in two passes. Field
 * initializers run first, then the constructor body, which asks ServiceLocator for an ILbsConfig
 * to seed the two navigation strategies and sets the remaining watchdog, logging and popup
 * defaults. Gson builds each instance through that no-argument constructor and then overwrites
 * only the keys present in the JSON. ILbsConfig.updateConfig in turn takes an instance of this
 * class, so the same service both seeds and receives these values.
 */
package com.meituan.qcs.r.module.config.model;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.config.communication.ILbsConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationConfig {

    /**
     * Gson matches by the SerializedName string, not by the Java name, so mtlocation here, and
     * rs_source and forbidBannerPage below, feed fields spelled differently. Renaming a field
     * leaves parsing intact, while changing the string stops that key from being read.
     */
    @SerializedName("mtlocation")
    public boolean mtLocation = false;

    /**
     * Starts as a reference to the static list declared below, which Java fills when the class
     * loads. Every instance built without this key therefore shares one fixed-size Arrays.asList
     * list. Calling add or remove on it throws UnsupportedOperationException, so assign a new list
     * instead of editing it.
     */
    @SerializedName("failOverWhiteList")
    public List<String> failOverWhiteList = defaultFailOverWhiteList;

    @SerializedName("rs_source")
    public int rsSource;

    @SerializedName("lbs_track_open")
    public int lbsTrackOpen;

    @SerializedName("useApiNavType")
    public boolean useApiNavType = false;


    /**
     * Defaults to an empty HashMap, so a payload without this key leaves callers an empty map
     * rather than null.
     */
    @SerializedName("remoteCommands")
    public Map<String, Long> remoteCommands = new HashMap<>();

    @SerializedName("workOffLocUploadMin")
    public int workOffLocUploadMin = 5;

    @SerializedName("workOffLocUpload")
    public boolean workOffLocUpload = false;

    /**
     * Starts at MODE_SECONDARY, which is 2; MODE_PRIMARY, which is 1, is the only other mode
     * constant declared here.
     */
    @SerializedName("soundPlayerType")
    public int soundPlayerType = MODE_SECONDARY;

    @SerializedName("monitorWatchDog")
    public boolean monitorWatchDog = false;

    @SerializedName("monitorWatchDogInterval")
    public int monitorWatchDogInterval = 5;

    @SerializedName("enableWsChannel")
    public boolean enableWsChannel = true;

    @SerializedName("workOffContinueUploadPeriod")
    public int workOffContinueUploadPeriod = 600;

    @SerializedName("workOffContinuesUploadInterval")
    public int workOffContinuesUploadInterval = 3;

    @SerializedName("wsUploadLocationInterval")
    public int wsUploadLocationInterval = 9;

    @SerializedName("enableOldLocation")
    public boolean enableOldLocation = true;

    @SerializedName("forbidBannerPage")
    public List<String> forbidBannerPages = new ArrayList<>();

    /**
     * DriverConfig declares its own aopOpen field under the same key, and nothing in these classes
     * links the two values.
     */
    @SerializedName("aopOpen")
    public boolean aopOpen;

    @SerializedName("getOrderActivitiesTimeoutSecond")
    public int getOrderActivitiesTimeoutSecond = 1;

    @SerializedName("hookGlide")
    public boolean hookGlide = true;

    @SerializedName("enableHookHandler")
    public boolean enableHookHandler = true;

    @SerializedName("enableRApiChannel")
    public boolean enableRApiChannel = true;

    @SerializedName("netTrafficReportLevel")
    public int netTrafficReportLevel = 2;

    @SerializedName("enableNetTraffic")
    public boolean enableNetTraffic = true;

    @SerializedName("openTtsError")
    public boolean openTtsError = false;

    @SerializedName("openTtsData")
    public boolean openTtsData = false;

    @SerializedName("enableXPolling")
    public boolean enableXPolling = true;

    @SerializedName("enableShadow")
    public boolean enableShadow = true;

    /**
     * Recording defaults: sampleRate and bitRate are plain numbers (16000 and 32768). Encoding and
     * audioSource hold Android AudioFormat and MediaRecorder.AudioSource constants, so a JSON
     * override for those two must carry the matching platform integer.
     */
    @SerializedName("sampleRate")
    public int sampleRate = 16000;

    @SerializedName("bitRate")
    public int bitRate = 32768;

    @SerializedName("encoding")
    public int encoding = AudioFormat.ENCODING_PCM_16BIT;

    @SerializedName("audioSource")
    public int audioSource = MediaRecorder.AudioSource.MIC;

    @SerializedName("inCrashUploadBlacklist")
    public boolean inCrashUploadBlacklist = false;

    @SerializedName("enableFlutter")
    public boolean enableFlutter = false;

    @SerializedName("enableSavior")
    public boolean enableSavior = false;

    /**
     * Like the other Arrays.asList defaults in this class, this list is fixed-size, and a JSON
     * value replaces it whole.
     */
    @SerializedName("enableFlutterPage")
    public List<String> enableFlutterPage = Arrays.asList(
            "inTripFlutterEnable"
    );

    /**
     * A JSON list replaces these five hosts entirely; its entries are not merged with the
     * defaults.
     */
    @SerializedName("webHostWhiteList")
    public List<String> webHostWhiteList = Arrays.asList(
            "login.example",
            "help.example",
            "login.staging.example",
            "help.staging.example",
            "check.example"
    );

    @SerializedName("iviPhone")
    public List<String> iviPhone = new ArrayList<>();

    @SerializedName("banFlutterPageExitAnimation")
    public boolean banFlutterPageExitAnimation = false;

    /** Location upload reports: percentage of events sent (0..100). */
    @SerializedName("reportSampleRate")
    public int reportSampleRate = 5;

    @SerializedName("knbEnabled")
    public boolean knbEnabled = true;

    @SerializedName("knbRetryCount")
    public int knbRetryCount = 0;

    @SerializedName("catReportEnabled")
    public boolean catReportEnabled = false;

    @SerializedName("catReportDelaySeconds")
    public int catReportDelaySeconds = 0;

    /** Voice output switch from the config (the debug setting wins when set): 0 unset. */
    @SerializedName("enableTts")
    public int enableTts = 0;

    /** Location SDK to use: 1 Tencent, 2 Amap, other values leave the provider as it is. */
    @SerializedName("locSdk")
    public int locSdk = 0;

    /** Whether the app environment sniffing runs. */
    @SerializedName("sniffEnabled")
    public boolean sniffEnabled = false;

    @SerializedName("inTripPageCloseException")
    public boolean inTripPageCloseException = false;

    /**
     * 是否支持抢单后导航
     */
    @SerializedName("allowNewOrderNavi")
    public boolean allowNewOrderNavi = true;

    /**
     * Static, so Gson neither reads nor writes it; its only use is as the starting value of
     * failOverWhiteList above.
     */
    private static final List<String> defaultFailOverWhiteList = Arrays.asList(
            "location/uploadLocation",
            "location/uploadEvent",
            "rider/getRiderStatus",
            "auth/setPushToken"

    );

    /**
     * camera1 brand
     */
    @SerializedName("camera1Brand")
    public List<String> camera1Brand = Arrays.asList("OC105");

    @SerializedName("pushInterceptor")
    public boolean pushInterceptor = true;
    /**
     * 是否开启听声辨位超声波监听报警
     */
    @SerializedName("ultrasonicOn")
    public boolean ultrasonicOn = false;
    /**
     * 超声波监听持续时间
     */
    @SerializedName("ultrasonicStopTimeKey")
    public int ultrasonicStopTimeKey = 120;

    /**
     * 是否开启车卡合一
     */
    @SerializedName("dispatchCardPacking")
    public boolean dispatchCardPacking = false;
    /**
     * fd策略开关
     */
    @SerializedName("fdStrategyOpen")
    public boolean fdStrategyOpen;

    /**
     * 位置策略
     */
    @SerializedName("navLocationStrategy")
    public int navLocationStrategy;

    /**
     * 导航策略
     */
    @SerializedName("navStrategy")
    public int navStrategy;
    /**
     * fd策略阈值
     */
    @SerializedName("fdThreshold")
    public float fdThreshold;
    /**
     * 开启logan日志上报
     */
    @SerializedName("loganUploadEnable")
    public boolean loganUploadEnable;
    /**
     * logan日志上报日期
     */
    @SerializedName("loganUploadDate")
    public String loganUploadDate;

    /**
     * 添加logan日志上报carrier
     */
    @SerializedName("isAddCarrierToLogAdapter")
    public boolean isAddCarrierToLogAdapter;

    /**
     * 是否对导航组件打点
     */
    @SerializedName("openNaviSdkReport")
    public boolean openNaviSdkReport;

    /**
     * 是否开启额外的定位provider
     */
    @SerializedName("useExtraLocationProvider")
    public boolean useExtraLocationProvider;

    /**
     * 两次定位上传的间隔
     */
    @SerializedName("uploadLocationRateSample")
    public int uploadLocationRateSample;
    /**
     * High Traffic Watchdog detector parameters
     */
    @SerializedName("lowSpeedLimit")
    public int lowSpeedLimit;
    /**
     * Like lowSpeedLimit and reportTrafficThreshold, this field has no initializer. The
     * constructor sets it to 15, and only a JSON key changes that.
     */
    @SerializedName("topTrafficCount")
    public int topTrafficCount;
    @SerializedName("collectTrafficThreshold")
    public int collectTrafficThreshold;
    @SerializedName("reportTrafficThreshold")
    public int reportTrafficThreshold;

    /**
     * Watchdog enables flags
     */
    @SerializedName("enableFDWatchDog")
    public boolean enableFDWatchDog;
    /**
     * All six watchdog flags, from enableFDWatchDog to enableSigQuitHandler, are set false in the
     * constructor, the same as the Java default, so each stays off unless the JSON turns it on.
     */
    @SerializedName("enableThreadWatchDog")
    public boolean enableThreadWatchDog;
    @SerializedName("enableMemoryWatchDog")
    public boolean enableMemoryWatchDog;
    @SerializedName("enableStderrWatchdog")
    public boolean enableStderrWatchdog;
    @SerializedName("enableDumpMemoryMap")
    public boolean enableDumpMemoryMap;
    @SerializedName("enableSigQuitHandler")
    public boolean enableSigQuitHandler;

    /**
     * 阈值流量抓包
     * The packet capture threshold traffic
     */
    @SerializedName("trafficSnifferThreshold")
    public int trafficSnifferThreshold;

    /**
     * 抢单弹窗出现时间
     */
    @SerializedName("grabOrderShowTimeout")
    public int grabOrderShowTimeout;

    /**
     * 指派单弹窗出现时间
     */
    @SerializedName("assignOrderShowTimeout")
    public int assignOrderShowTimeout;

    /**
     * tts参数设置：混音模式
     */
    @SerializedName("ttsParamMixMode")
    public int ttsParamMixMode;

    /**
     * Defaults to 30 through the constructor, not through an initializer.
     */
    @SerializedName("getRunningOrderTime")
    public int getRunningOrderTime;

    /**
     * 允许后台调起前台服务
     */
    @SerializedName("allowTXForeService")
    public boolean allowTXForeService = false;
    /**
     * tts优先级调度
     */
    @SerializedName("dynamicTtsPriorityEnable")
    public boolean dynamicTtsPriorityEnable = false;
    /**
     * KNB 解密优化
     */
    @SerializedName("knbDecodeOpen")
    public boolean knbDecodeOpen = false;

    /**
     * 提现 采样数
     */
    @SerializedName("knbSampleSize")
    public int knbSampleSize = 2;

    /**
     * 弹窗的开关
     */
    @SerializedName("popupOpen")
    public boolean popupOpen = false;
    /**
     * 是否打开后台检测
     */
    @SerializedName("shouldDetectBackGround")
    public boolean shouldDetectBackGround = false;
    /**
     * loopView 后台延迟检测时间
     */
    @SerializedName("detectBackGroundDelaySeconds")
    public int detectBackGroundDelaySeconds = 1;
    /**
     * 提前加载的flutter 页面
     */
    @SerializedName("loadingFlutterPage")
    public List<String> loadingFlutterPage = Arrays.asList(
            "waybillInTrip",
            "ConfirmWaybillVC",
            "grabOrder",
            "assignOrder"
    );

    /**
     * Keeps the service the constructor looked up, or null when ServiceLocator returned none; the
     * constructor is the only code here that reads it.
     */
    private ILbsConfig lbsConfig;

    /**
     * Java runs the field initializers above before this body. A field set in both places, such as
     * knbSampleSize, popupOpen or loadingFlutterPage, therefore ends up with the value given here,
     * so change both places together when changing such a default.
     */
    public LocationConfig() {
        // Runs on every construction, including each Gson parse, so the navigation defaults
        // reflect whichever service is registered at that moment.
        lbsConfig = ServiceLocator.getDefaultService(ILbsConfig.class);

        // With no service, both strategies fall back to 2. Otherwise the service's current values
        // are copied once: a service answering 3 and 1 gives navLocationStrategy 3 and navStrategy
        // 1 until a JSON key replaces them.
        this.navLocationStrategy = lbsConfig == null ? 2 : lbsConfig.getNavLocationStrategy();
        this.navStrategy = lbsConfig == null ? 2 : lbsConfig.getNavStrategy();
        this.fdStrategyOpen = false;
        this.fdThreshold = 0.85f;
        this.loganUploadEnable = false;
        this.loganUploadDate = "";
        this.isAddCarrierToLogAdapter = false;
        this.openNaviSdkReport = false;

        this.useExtraLocationProvider = false;
        this.uploadLocationRateSample = 5;

        this.lowSpeedLimit = 15;
        this.topTrafficCount = 15;
        this.collectTrafficThreshold = 0;
        this.reportTrafficThreshold = 0;
        this.enableFDWatchDog = false;
        this.enableThreadWatchDog = false;
        this.enableMemoryWatchDog = false;
        this.enableStderrWatchdog = false;
        this.enableDumpMemoryMap = false;
        this.enableSigQuitHandler = false;
        this.trafficSnifferThreshold = 400;
        grabOrderShowTimeout = 23;
        assignOrderShowTimeout = 5;
        ttsParamMixMode = 0;
        this.getRunningOrderTime = 30;
        this.knbDecodeOpen = false;
        this.knbSampleSize = 2;
        this.popupOpen = false;
        this.shouldDetectBackGround = false;
        this.detectBackGroundDelaySeconds = 1;
        // Replaces the list the field initializer built with a new fixed-size list holding the
        // same four page names, so editing only the initializer has no effect on new instances.
        this.loadingFlutterPage = Arrays.asList(
                "waybillInTrip",
                "ConfirmWaybillVC",
                "grabOrder",
                "assignOrder"
        );
        this.allowTXForeService = false;
    }

    /**
     * 音量分配模式：主模式和辅助模式
     */
    public static final int MODE_PRIMARY = 1;
    /**
     * Static constants, which Gson skips; they name the values soundPlayerType takes and are never
     * read from JSON themselves.
     */
    public static final int MODE_SECONDARY = 2; //默认是2

    /** Activities in which a push is not shown; a null list ignores none. */
    @SerializedName("ignoredActivities")
    public List<String> ignoredActivities = new ArrayList<>();

    /** URL schemes the app opens itself. */
    @SerializedName("schemeList")
    public List<String> schemeList = new ArrayList<>();
}
