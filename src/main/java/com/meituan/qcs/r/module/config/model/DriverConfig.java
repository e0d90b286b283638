package com.meituan.qcs.r.module.config.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Driver-side switches and URLs parsed with Gson. Initialisers are the values used when a key is
 * absent from the response.
 */
public class DriverConfig {
    /**
     * misc 扩展字段
     **/
    @SerializedName("invitePassenger")
    public String invitePassenger;

    @SerializedName("consumerHotLine")
    public String consumerHotLine;

    @SerializedName("farFromBeginPoint")
    public int farFromBeginPoint;

    @SerializedName("farFromEndPoint")
    public int farFromEndPoint;

    /**
     * Starts as an empty MenuConfig, but an explicit JSON null replaces it, so callers must still
     * check for null.
     */
    @Nullable
    @SerializedName(value = "menu")
    public MenuConfig menu = new MenuConfig();

    @SerializedName("quickPayUrl")
    public String quickPayUrl;

    /** Switch for whether the environment detection (and with aopOpen, its AOP checks) runs. */
    @SerializedName("detectionEnabled")
    public boolean detectionEnabled;

    @SerializedName("aopOpen")
    public boolean aopOpen;


    @SerializedName("faceRecognitionRuleURL")
    public String faceRecognitionRuleUrl;

    @SerializedName("grabButtonGrayTime")
    public int grabButtonGrayTime;

    @SerializedName("grabButtonValidTime")
    public int grabButtonValidTime;

    /**
     * Used when the server omits the key; 300 is kept as given, with no unit stated here.
     */
    @SerializedName("routePlanTimeOut")
    public int routePlanTimeOut = 300;

    /**
     * 是否支持客户投诉埋点
     */
    @SerializedName("reportCustomerComplainEvent")
    public boolean reportCustomerComplainEvent = false;

    /**
     * Defaults to 3 when the key is absent.
     */
    @SerializedName("directOrderSettingTimes")
    public int directOrderSettingTimes = 3;
    @SerializedName("orderRevenueUrl")
    public String orderRevenueUrl;
    @SerializedName("dataBoardUrl")
    public String dataBoardUrl;

    @SerializedName("isChatEnable")
    public boolean chatEnable;

    @SerializedName("verifyPassengerPhoneUrl")
    public String verifyPassengerPhoneUrl;

    /**
     * Off unless the server sends true.
     */
    @SerializedName("trainOrderShow")
    public boolean trainOrderShow = false;

    //心跳时间（秒）
    @SerializedName("pollWorkStatusInterval")
    public int pollWorkStatusInterval = 30;

    //接单时间（秒）
    @SerializedName("pollAssignOrderInterval")
    public int pollAssignOrderInterval = 30;

    /**
     * Primitive booleans without an initialiser read as false when absent.
     */
    @SerializedName("openOrderModeSwitch")
    public boolean openOrderModeSwitch;

    @SerializedName("openDirectOrder")
    public boolean openDirectOrder;

    @SerializedName("showHeatMap")
    public boolean showHeatMap;

    //智能客服开关
    @SerializedName("intelligentCustomerService")
    public boolean intelligentCustomerService = false;

    //行程中异常服务的状态标签
    @SerializedName("showExceptionStatusTips")
    public boolean showExceptionStatusTips = false;

    //异常行程状态入口
    @SerializedName("showExceptionStatusEntry")
    public boolean showExceptionStatusEntry = false;

    //司机实时出车绩效
    @SerializedName("showContinuousOrderSwitch")
    public boolean showContinuousOrderSwitch = false;

    @SerializedName("lbsFeedBack")
    public boolean lbsFeedBack = false;

    @SerializedName("intelligentCustomeServiceAppKey")
    public String intelligentCustomerServiceAppKey;

    @SerializedName("intelligentCustomeServiceAppKeyRunningOrder")
    public String intelligentCustomerServiceAppKeyRunningOrder;

    @SerializedName("sidebarCustomeServiceAppKey")
    public String sidebarCustomerServiceAppKey;

    /**
     * Server-controlled switches default to off.
     */
    @SerializedName("driverChangeEstimatePriceSwitch")
    public boolean driverChangeEstimatePriceSwitch = false;

    @SerializedName("modifyNavigationDestinationSwitch")
    public boolean modifyNavigationDestinationSwitch = false;

    @SerializedName("needHiddenDestination")
    public boolean needHiddenDestination = false;
    /**
     * 录音开关
     */
    @SerializedName("tapeSwitch")
    public boolean tapeSwitch = false;

    /**
     * 黑名单开关
     */
    @SerializedName("blacklistSwitch")
    public boolean blacklistSwitch = false;
    /**
     * sos开关
     */
    @SerializedName("sosSwitch")
    public boolean sosSwitch = false;

    /**
     * 取消录音开启时间
     */
    @SerializedName("cancelOrderTapeTime")
    public long cancelOrderTapeTime;

    /**
     * 完成录音开启时间
     */
    @SerializedName("finishOrderTapeTime")
    public long finishOrderTapeTime;

    /**
     * 接完应答后才可取消的行程状态
     */
    @SerializedName("orderStatusCanCancelList")
    public int[] orderStatusCanCancelList = {3, 4};

    /**
     * 是否隐藏接单卡片中的司机与车主的距离
     */
    @SerializedName("hiddenDistanceForAssignCard")
    public boolean hiddenDistanceForAssignCard = false;

    /**
     * 预约单抢单按钮有效时间
     */
    @SerializedName("reservationOrderGrabButtonValidTime")
    public int reservationOrderGrabButtonValidTime;

    /**
     * 预约单提醒时间
     */
    @SerializedName("reservationOrderRemindTime")
    public int reservationOrderRemindTime;

    /**
     * 订单类别开关
     */
    @SerializedName("orderCategoryBool")
    public boolean orderCategoryBool;

    /**
     * 首页是否显示授权运力组切换按钮
     */
    @SerializedName("homePageSupportChangeProvider")
    public boolean homePageSupportChangeProvider = false;

    /** Seconds before the home page's cancel dialog closes itself; -1 keeps it open. */
    @SerializedName("cancelDialogDuration")
    public int cancelDialogDuration = -1;

    /** Seconds before the order finish page moves on by itself; -1 keeps it. */
    @SerializedName("finishPageTimeout")
    public int finishPageTimeout = -1;

    /** Whether the navigation engine speaks the on-road prompts. */
    @SerializedName("naviVoiceEnabled")
    public boolean naviVoiceEnabled = true;

    /** Switch for the about entry of the settings. */
    @SerializedName("aboutEnabled")
    public boolean aboutEnabled = true;

    /** Switch for the settings entry. */
    @SerializedName("settingEnabled")
    public boolean settingEnabled = true;

    /** Switch for the notification settings entry. */
    @SerializedName("notificationEnabled")
    public boolean notificationEnabled = true;

    /** Version of the work-setting record. */
    @SerializedName("recordVersion")
    public int recordVersion = 0;

    /** Switch for the native (not web) evaluation screen. */
    @SerializedName("nativeEvaluationEnabled")
    public boolean nativeEvaluationEnabled = true;

    /** Switch for fee details in the order history. */
    @SerializedName("isOrderFeeDetailSupport")
    public boolean isOrderFeeDetailSupport = true;

    /** Switch for rating from the order history. */
    @SerializedName("isSupportRate")
    public boolean isSupportRate = true;

    /** Switch for invoices from the order history. */
    @SerializedName("isSupportInvoice")
    public boolean isSupportInvoice = false;

    /** Switch for the order referral link in the order history. */
    @SerializedName("isSupportRefer")
    public boolean isSupportRefer = false;

    /** Switch for notices on the home page. */
    @SerializedName("homeNoticeEnabled")
    public boolean homeNoticeEnabled = true;

    /** Switch for banners on the home page. */
    @SerializedName("homeBannerEnabled")
    public boolean homeBannerEnabled = true;

    /** How many notices the home page shows. */
    @SerializedName("homeNoticeLimit")
    public int homeNoticeLimit = 3;

    /** How many banners the home page shows. */
    @SerializedName("homeBannerLimit")
    public int homeBannerLimit = 5;

    /** Switch for the task entry on the home page. */
    @SerializedName("homeTaskEntryEnabled")
    public boolean homeTaskEntryEnabled = true;

    /** Title of the home page top bar. */
    @SerializedName("homeTitle")
    public String homeTitle;

    @SerializedName("homeSubtitle")
    public String homeSubtitle;

    @SerializedName("homeButtonText")
    public String homeButtonText;

    /** Switch for debug mode of the IM module. */
    @SerializedName("imDebugMode")
    public boolean imDebugMode = false;

    /** Switch for the backup navigation engine. */
    @SerializedName("backupNaviEnabled")
    public boolean backupNaviEnabled = false;

    /** Seconds a new-order card stays. */
    @SerializedName("newOrderShowTime")
    public int newOrderShowTime = 15;

    /** Countdown of a new-order card in seconds. */
    @SerializedName("newOrderCountdown")
    public int newOrderCountdown = 15;

    /** Switch for the new-order sound. */
    @SerializedName("newOrderSoundEnabled")
    public boolean newOrderSoundEnabled = true;

    /** Switch for the new-order card. */
    @SerializedName("newOrderCardEnabled")
    public boolean newOrderCardEnabled = true;

    /** Switch for the bill of a trip. */
    @SerializedName("billEnabled")
    public boolean billEnabled = true;

    /** Switch for cancelling a trip. */
    @SerializedName("cancelEnabled")
    public boolean cancelEnabled = true;

    /** Switch for tips on a trip. */
    @SerializedName("tipEnabled")
    public boolean tipEnabled = false;

    /** Switch for surge pricing on a trip. */
    @SerializedName("surgeEnabled")
    public boolean surgeEnabled = false;

    /** Switch for the route of a trip. */
    @SerializedName("routeEnabled")
    public boolean routeEnabled = true;

    /** Switch for sharing a trip. */
    @SerializedName("shareEnabled")
    public boolean shareEnabled = true;

    /** Price segments of a trip bill. */
    @SerializedName("priceSegments")
    public int[] priceSegments = new int[0];

    /** Switch for order priority. */
    @SerializedName("priorityEnabled")
    public boolean priorityEnabled = false;

    /** First threshold of the order link. */
    @SerializedName("firstThreshold")
    public int firstThreshold = 0;

    /** Second threshold of the order link. */
    @SerializedName("secondThreshold")
    public int secondThreshold = 0;

    /** Switch for the referral URL of an order. */
    @SerializedName("referUrlEnabled")
    public boolean referUrlEnabled = false;

    /** The order link URL. */
    @SerializedName("orderLinkUrl")
    public String orderLinkUrl;
}
