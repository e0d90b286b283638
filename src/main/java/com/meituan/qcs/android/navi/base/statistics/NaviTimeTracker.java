/*
 * Measures and logs navigation timings. Each start method stores System.currentTimeMillis() in a
 * field and logs it, and the matching record or error methods log the time elapsed since that
 * start through StatisticsLogger. markSearchRouteStart sets the start shared by
 * recordCalculateRouteTime, onSearchRouteError, recordTtsPlayTime and
 * recordParallelRoadSwitchTime. Route choice and reroute each have their own start and record
 * pair, and recordPrepareTimes closes SDK and instance preparation. A record call made before its
 * start call measures from 0, so it logs the whole current epoch value as a duration. sdkType and
 * naviSdkStartTime are static and shared by every tracker, and each method first offers the call
 * to PatchProxy, skipping its own body when the call is dispatched.
 */
package com.meituan.qcs.android.navi.base.statistics;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.android.navi.base.consistant.RerouteReason;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NaviTimeTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static although each constructor sets it. The most recently built tracker decides the SDK
     * type that every tracker, and the static markNaviSdkStart, passes to StatisticsLogger.
     */
    public static int sdkType;
    /**
     * Process-wide SDK preparation start. The value 0 means either not marked or already reported,
     * and recordPrepareTimes relies on this to log the SDK preparation time once per mark.
     */
    public static long naviSdkStartTime = 0L;

    /**
     * Per-tracker start times, each 0 until its mark method runs. Elapsed values are computed as
     * the current time minus these fields, and nothing clears them after a record.
     */
    private long reCalculateStartTime;
    public long naviInstanceStartTime;
    public long searchRouteStartTime;
    private long chooseRouteStartTime;

    /**
     * Resets the four start times (already 0 by default) and overwrites the static sdkType.
     * naviSdkStartTime is not reset, so an SDK start marked before construction survives.
     */
    public NaviTimeTracker(final int pSDKType) {
        Object[] objArr = {new Integer(pSDKType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy takes the constructor, the body is skipped and sdkType keeps the value an
        // earlier tracker set, or 0 if none did.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb541d9ec7376c7e55bb6c01f362d703", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb541d9ec7376c7e55bb6c01f362d703");
            return;
        }
        naviInstanceStartTime = 0L;
        searchRouteStartTime = 0L;
        reCalculateStartTime = 0L;
        chooseRouteStartTime = 0L;
        sdkType = pSDKType;
    }

    public final void logEvent(final Context pContext, final String pEventName, final int pEventCause) {
    }

    public final void logTimestamp(final long pTimestamp) {
        Object[] objArr = {new Long(pTimestamp)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "04ee4859d3a7387c4aed7fb7ca8c84f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "04ee4859d3a7387c4aed7fb7ca8c84f3");
            return;
        }
        StatisticsLogger.logMessage(sdkType, String.valueOf(pTimestamp));
    }

    public final void logTimestampWithLabel(final long pTimestamp, final String pLabel) {
        Object[] objArr = {new Long(pTimestamp), pLabel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a4f4f32d15c964984e45c58ab1301e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a4f4f32d15c964984e45c58ab1301e0");
            return;
        }
        // Like logTimestamp but also passes pLabel as the tag. The timestamp is logged as its
        // decimal string, so 1500 becomes "1500".
        StatisticsLogger.logMessageWithTag(sdkType, String.valueOf(pTimestamp), pLabel);
    }

    /**
     * Wraps the error's message in a plain Throwable for logThrowable. A null error yields an
     * empty message, while an error whose errorMessage is null yields a Throwable with a null
     * message.
     */
    @NonNull
    public final Throwable buildThrowable(final NaviError pNaviError) {
        Object[] objArr = {pNaviError};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "95b3a9293f3306e02fa1782c2e102751", 4611686018427387904L)) {
            return (Throwable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "95b3a9293f3306e02fa1782c2e102751");
        }
        return new Throwable(pNaviError != null ? pNaviError.errorMessage : "");
    }

    /**
     * 初始化失败时埋点
     */
    public final void onInitNaviFailure(final NaviError pNaviError) {
        final Object[] objArr = {pNaviError};
        final ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d2becc831867270024af9e1315104ad7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d2becc831867270024af9e1315104ad7");
            return;
        }
        // Logs the Throwable first, then a message ending in the raw searchRouteStartTime value
        // rather than an elapsed time. That value is 0 if no search was marked.
        StatisticsLogger.logThrowable(sdkType, this.buildThrowable(pNaviError));
        StatisticsLogger.logMessage(sdkType, "onInitNaviFailure" + searchRouteStartTime);
    }

    //region Command - 算路流程相关埋点
    /**
     * 算路开始时埋点
     */
    public final void markSearchRouteStart() {
        Object[] arrobject = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect2, false, "cb44b628bcd9e0be04f7f5a85e6d86d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect2, false, "cb44b628bcd9e0be04f7f5a85e6d86d1");
            return;
        }
        // Every later call restarts the measurement for all five readers of this field:
        // recordCalculateRouteTime, onSearchRouteError, recordTtsPlayTime,
        // recordParallelRoadSwitchTime and onInitNaviFailure.
        this.searchRouteStartTime = System.currentTimeMillis();
        StatisticsLogger.logMessage(sdkType, "onBeginToSearchRoute" + this.searchRouteStartTime);
    }

    /**
     * 计算路线返回时埋点
     */
    public final void recordCalculateRouteTime() {
        final Object[] objArr = {};
        final ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb01dd7d5112ff014aa5238bb6f87cea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb01dd7d5112ff014aa5238bb6f87cea");
            return;
        }
        // Elapsed time since markSearchRouteStart. For example, a start at 1000 and a call at 3500
        // logs 2500 under time_calculate_route, and a second call without a new mark again
        // measures from 1000.
        StatisticsLogger.logTiming(sdkType, "time_calculate_route", System.currentTimeMillis() - this.searchRouteStartTime);
    }

    /**
     * 算路失败时埋点
     */
    public final void onSearchRouteError(final NaviError pNaviError) {
        final Object[] objArr = {pNaviError};
        final ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dcd4ae6c1fa2b42850317a6340b7516a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dcd4ae6c1fa2b42850317a6340b7516a");
            return;
        }
        StatisticsLogger.logThrowable(sdkType, this.buildThrowable(pNaviError));
        // The elapsed value is appended straight to the text with no separator, so 2500 ms gives
        // "onSearchRouteError2500".
        StatisticsLogger.logMessage(sdkType, "onSearchRouteError" + (System.currentTimeMillis() - this.searchRouteStartTime));
    }

    /**
     * 开始选路时埋点
     */
    public final void markChooseRouteStart() {
        Object[] arrobject = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect2, false, "68cd0aa666011c6987df9dfada5f077c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect2, false, "68cd0aa666011c6987df9dfada5f077c");
            return;
        }
        // Only recordChooseRouteTime reads this start, so route-choice timing is independent of
        // the search start.
        this.chooseRouteStartTime = System.currentTimeMillis();
        StatisticsLogger.logMessage(sdkType, "onChooseRouteStart" + this.chooseRouteStartTime);
    }

    /**
     * 选路完成时埋点
     */
    public final void recordChooseRouteTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f9baaec27aeb09b9e1fa325f7036f8f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f9baaec27aeb09b9e1fa325f7036f8f0");
            return;
        }
        // Logs the current time minus chooseRouteStartTime under time_choose_route. Without a
        // prior markChooseRouteStart, the value is the full current time.
        StatisticsLogger.logTiming(sdkType, "time_choose_route", System.currentTimeMillis() - this.chooseRouteStartTime);
    }

    /**
     * 开始重新算路时候埋点
     *
     * @param pReason int 重算路原因
     */
    public final void onReCalculateRouteStart(final int pReason) {
        Object[] objArr = {new Integer(pReason)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eb480181d79ef870ed33bcad73104ff8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eb480181d79ef870ed33bcad73104ff8");
            return;
        }
        // The reason name is logged before the timestamp is taken, so the logging call itself is
        // not counted in the reroute duration.
        StatisticsLogger.logMessage(sdkType, "onReCalculateRouteStart : " + RerouteReason.getReasonName(pReason));
        this.reCalculateStartTime = System.currentTimeMillis();
    }

    /**
     * 按重算路原因记录重新算路耗时
     */
    public final void recordReCalculateRouteTime(final int pReason) {
        Object[] objArr = {new Integer(pReason)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35376889c9d3dd2985157a76747bcbea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35376889c9d3dd2985157a76747bcbea");
            return;
        }
        // The timing key comes from LogTagFactory.recalculateRouteKey(pReason), so each reason
        // gets its own series. The reason is not compared with the one given to
        // onReCalculateRouteStart, and one start time is shared by all reasons.
        StatisticsLogger.logTiming(sdkType, LogTagFactory.recalculateRouteKey(pReason), System.currentTimeMillis() - this.reCalculateStartTime);
    }

    /**
     * 重新算路失败时埋点
     */
    public final void onReCalculateRouteError(final int pReason, final NaviError pNaviError) {
        Object[] objArr = {new Integer(pReason), pNaviError};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3869e11ff3f546794c02ec8890029fa6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3869e11ff3f546794c02ec8890029fa6");
            return;
        }
        // The message is the reason name, " : ", then the error message. A null error gives an
        // empty tail, and a null errorMessage is concatenated as the text "null".
        StatisticsLogger.logThrowable(sdkType, new Throwable(RerouteReason.getReasonName(pReason) + " : " + (pNaviError != null ? pNaviError.errorMessage : "")));
        StatisticsLogger.logMessage(sdkType, "onReCalculateRouteError" + (System.currentTimeMillis() - this.reCalculateStartTime));
    }

    /**
     * TTS播报时长埋点
     */
    public final void recordTtsPlayTime(final String pMsg) {
        Object[] objArr = {pMsg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d63491627b0d5a386622daec54883639", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d63491627b0d5a386622daec54883639");
            return;
        }
        // Measured from the route-search start, not from any TTS start, and keyed by the message
        // text plus " time_play_tts". For example, pMsg "A" logs under "A time_play_tts".
        StatisticsLogger.logTiming(sdkType, pMsg + " time_play_tts", System.currentTimeMillis() - this.searchRouteStartTime);
    }

    /**
     * 切换平行路时距算路开始的时长埋点
     */
    public final void recordParallelRoadSwitchTime(final String pParallelRoadTTS) {
        Object[] objArr = {pParallelRoadTTS};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1769581b18ab18937bc2fda5da747ca4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1769581b18ab18937bc2fda5da747ca4");
            return;
        }
        // Same pattern as recordTtsPlayTime with the suffix " switch_parallel_road": the time
        // since route search started is logged under a key built from the passed text.
        StatisticsLogger.logTiming(sdkType, pParallelRoadTTS + " switch_parallel_road", System.currentTimeMillis() - this.searchRouteStartTime);
    }
    //endregion

    //region Command - 耗时、性能、流程
    public static void markNaviSdkStart() {
        // Static, so it has no tracker of its own and logs with the sdkType the last constructed
        // tracker set, or 0 if none was built.
        Object[] arrobject = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(arrobject, null, changeQuickRedirect2, true, "0407e0a258b5e33ac35e007078f02caa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, null, changeQuickRedirect2, true, "0407e0a258b5e33ac35e007078f02caa");
            return;
        }
        naviSdkStartTime = System.currentTimeMillis();
        StatisticsLogger.logMessage(sdkType, "prepareNaviSDKStartTime" + naviSdkStartTime);
    }

    public final void markNaviInstanceStart() {
        Object[] arrobject = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect2, false, "44adeb552ecdb046478c7193c67a3d64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect2, false, "44adeb552ecdb046478c7193c67a3d64");
            return;
        }
        // Per-instance preparation start, read only by recordPrepareTimes.
        this.naviInstanceStartTime = System.currentTimeMillis();
        StatisticsLogger.logMessage(sdkType, "prepareNaviInstanceStartTime" + this.naviInstanceStartTime);
    }

    public final void recordPrepareTimes() {
        Object[] arrobject = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect2, false, "180bf8051d23dbf1459e4426274489d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect2, false, "180bf8051d23dbf1459e4426274489d7");
            return;
        }
        // One timestamp serves both durations, so they end at the same instant.
        long currentTime = System.currentTimeMillis();
        // The SDK duration is logged only if markNaviSdkStart ran since the last report, and it is
        // logged with SDK type 1 rather than sdkType.
        if (NaviTimeTracker.naviSdkStartTime != 0L) {
            StatisticsLogger.logTiming(1, "time_prepare_navi_sdk", currentTime - naviSdkStartTime);
            // Cleared after reporting, so any later recordPrepareTimes, on this or another
            // tracker, skips the SDK timing. For example, a mark at 1000 and a record at 1800 logs
            // 800, and the next record logs nothing for the SDK.
            NaviTimeTracker.naviSdkStartTime = 0L;
        }
        // Logged on every call without clearing naviInstanceStartTime, so repeated calls keep
        // measuring from the same mark, or from 0 if markNaviInstanceStart never ran.
        StatisticsLogger.logTiming(sdkType, "time_prepare_navi_instance", currentTime - naviInstanceStartTime);
    }

    //endregion

    public static NaviTimeTracker create(final int pSDKType) {
        Object[] objArr = {new Integer(pSDKType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Equivalent to the constructor when PatchProxy does not take the call. The constructor
        // still overwrites the shared sdkType for every existing tracker.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bfa040b0d0bcec9ad81aecd139db0810", 4611686018427387904L) ? (NaviTimeTracker) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bfa040b0d0bcec9ad81aecd139db0810") : new NaviTimeTracker(pSDKType);
    }

    /**
     * Returns the static value, so it reflects the most recently constructed tracker, which may
     * not be the type this tracker was created with.
     */
    public final int getSdkType() {
        return sdkType;
    }
}
