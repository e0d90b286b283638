/*
 * Collects per-session touch and network statistics used to judge whether taps on registered views
 * look like real human input. recordScreen feeds DOWN and UP events into the ViewSessionEntry that
 * ViewRecord holds for the touched view, and recordNetworkInterface counts calls per API string.
 * The first DOWN on a start-session view while no session is open calls initSession, which stamps
 * the start time and resets the entries and counts. getBehaviorBean then turns every entry into an
 * Action, adds the API counts, and closes the session so the next start-session tap opens a new
 * one.
 */
package com.meituan.banma.shadow.session;

import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.time.TimeUtils;
import com.meituan.banma.shadow.ShadowLog;
import com.meituan.banma.shadow.bean.collect.Action;
import com.meituan.banma.shadow.bean.collect.NetworkInterface;
import com.meituan.banma.shadow.bean.collect.ShadowBehaviorBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作用:记录会话
 */

public class SessionRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int VALID_OP_DIS = 10;
    private static long startTime = 0;
    private static boolean isStartSession = false;
    /**
     * Call count per API string for the current session; initSession and clearData empty it.
     */
    private static HashMap<String, Long> networkInterfaceCountMap = new HashMap<>();
    /**
     * Adds one to the count for api, so three calls with the same string leave it at 3. A null api
     * is a valid HashMap key and is counted like any other string.
     */
    public static void recordNetworkInterface(String api) {
        // When PatchProxy.isSupport is true, the call is handed to PatchProxy.accessDispatch and
        // the body below is skipped; the other methods open with the same guard.
        if (PatchProxy.isSupport(new Object[]{api}, null, changeQuickRedirect, true,
            "cb7c67581b8e024b9a70756674397f05",
            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{api}, null, changeQuickRedirect, true,
                "cb7c67581b8e024b9a70756674397f05");
            return;
        }

        if (networkInterfaceCountMap.containsKey(api)) {
            long tempCount = networkInterfaceCountMap.get(api) + 1;
            networkInterfaceCountMap.put(api, tempCount);
        } else {
            networkInterfaceCountMap.put(api, 1L);
        }
    }


    /**
     * Only plain ACTION_DOWN and ACTION_UP are handled, and only for views that ViewRecord has
     * registered; every other action and every unregistered view is ignored.
     */
    public static void recordScreen(View view, MotionEvent event) {

        if (PatchProxy.isSupport(new Object[]{view, event}, null, changeQuickRedirect, true,
            "ace2985dbf4d3822b9ac4f667204c147",
            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, event}, null, changeQuickRedirect, true,
                "ace2985dbf4d3822b9ac4f667204c147");
            return;
        }

        // 获取view的记录
        ViewRecord.ViewSessionEntry viewSessionEntry = ViewRecord.getRecordEntry(view);
        // getAction is not masked, so pointer-indexed actions never match these cases.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 获取到view则处理
                if (viewSessionEntry == null) {
                    break;
                }
                // The session opens before this DOWN is stored, and initSession marks lastDown
                // invalid, so the opening tap adds no distance or pressure sample.
                if (!isStartSession && viewSessionEntry.isStartSession()) {
                    initSession();
                    isStartSession = true;
                }
                // Samples need a previous DOWN on the same view. The distance is Manhattan: last
                // (10,20) and now (13,16) give 3 + 4 = 7. Pressure is stored only together with a
                // distance, so the first tap after a reset adds no pressure.
                if (viewSessionEntry.lastDown.valid) {
                    // 记录与上一次按下位置的距离
                    float difNum = (Math.abs(viewSessionEntry.lastDown.x - event.getX())
                        + Math.abs(viewSessionEntry.lastDown.y - event.getY()));
                    viewSessionEntry.getDeltaList().add(difNum);
                    ShadowLog.d("shadow", "down pressure=" + event.getPressure());
                    viewSessionEntry.getPressureList().add(event.getPressure());
                    // Any nonzero isMockClick result (1, 2 or 3) counts; the Long.MAX_VALUE check
                    // stops the counter from wrapping.
                    if (viewSessionEntry.toolTypeUnknownCount < Long.MAX_VALUE && isMockClick(event) > 0) {
                        viewSessionEntry.toolTypeUnknownCount += 1;
                    }
                    ShadowLog.d("shadow", viewSessionEntry.getViewName() + " getDeltaList add " + difNum);
                }
                // The position is stored after the distance is taken, so the next DOWN is measured
                // against this one.
                viewSessionEntry.lastDown.x = event.getX();
                viewSessionEntry.lastDown.y = event.getY();

                //如果是结束会话的控件，则要记录这一次的坐标
                if (viewSessionEntry.isEndSession()) {
                    viewSessionEntry.addEndSessionViewXy(event.getX(), event.getY(), event.getPressure());
                }
                viewSessionEntry.lastDown.valid = true;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Press length in milliseconds, from the DOWN time to this UP's event time.
                long tapDeltaTime = event.getEventTime() - event.getDownTime();
                // 获取到view则处理
                if (viewSessionEntry == null) {
                    break;
                }
                // A zero or negative length is only counted and never averaged.
                if (tapDeltaTime <= 0) {
                    viewSessionEntry.noTapDeltaTimeCount += 1;
                    break;
                }
                // Lengths from 1 to 9 ms are only counted; 10 ms and above go into the list that
                // getAction averages.
                if (tapDeltaTime < 10) {
                    viewSessionEntry.shortTapDeltaTimeCount += 1;
                    break;
                }
                viewSessionEntry.getTapDeltaTimeList().add(tapDeltaTime);
                break;
            }
        }

    }


    /**
     * Opens a session: the start time is stored in whole seconds, then each entry is reset with
     * init and the API counts are cleared. isStartSession is not set here; recordScreen sets it.
     */
    public static void initSession() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
            "9d04f365c10a064037c149ae60d0aea3",
            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                "9d04f365c10a064037c149ae60d0aea3");
            return;
        }
        startTime = TimeUtils.currentTimeMillis() / 1000;

        for (Map.Entry<String, ViewRecord.ViewSessionEntry> entry : ViewRecord.getRecordViewList().entrySet()) {
            entry.getValue().init();
        }
        networkInterfaceCountMap.clear();
    }

    /**
     * Builds the report for billId, with one Action per registered view in HashMap order, then
     * closes the session.
     */
    public static ShadowBehaviorBean getBehaviorBean(final String billId) {
        if (PatchProxy.isSupport(new Object[]{billId}, null, changeQuickRedirect, true,
            "0a330830144aedd2779c3b3afdc21ecd",
            4611686018427387904L)) {
            return (ShadowBehaviorBean)PatchProxy.accessDispatch(new Object[]{billId}, null, changeQuickRedirect,
                true, "0a330830144aedd2779c3b3afdc21ecd");
        }

        ShadowBehaviorBean shadowBehaviorBean = new ShadowBehaviorBean();
        List<Action> actions = new ArrayList<>();
        for (Map.Entry<String, ViewRecord.ViewSessionEntry> entry : ViewRecord.getRecordViewList().entrySet()) {
            actions.add(entry.getValue().getAction());
        }
        // Counts are written as quoted strings, so {a:2, b:1} becomes {"a":"2","b":"1"}. When no
        // API was counted, networkInterface is left unset.
        if (networkInterfaceCountMap.size() > 0) {
            String apiMapString = "{";
            int index = 0;
            for (Map.Entry<String, Long> entry : networkInterfaceCountMap.entrySet()) {
                NetworkInterface networkInterface = new NetworkInterface(entry.getKey(), entry.getValue());
                apiMapString += "\"" + networkInterface.api + "\":\"" + networkInterface.count + "\"";
                if (index < networkInterfaceCountMap.size() - 1) {
                    apiMapString += ",";
                } else {
                    apiMapString += "}";
                }
                index++;
            }
            shadowBehaviorBean.networkInterface = apiMapString;
        }

        // costTime is in seconds. startTime keeps the value from the last initSession, or 0 if
        // none has run.
        long endTime = TimeUtils.currentTimeMillis() / 1000;
        shadowBehaviorBean.billId = billId;
        shadowBehaviorBean.startTime = startTime;
        shadowBehaviorBean.endTime = endTime;
        shadowBehaviorBean.costTime = endTime - startTime;
        shadowBehaviorBean.action = actions;

        // Resetting the flag lets the next DOWN on a start-session view open a new session.
        isStartSession = false;
        clearData();
        return shadowBehaviorBean;
    }


    /**
     * 当前触摸是否模拟的
     *
     * @param event 触屏信息，不能为空
     * @return 0：真实，1：疑似，2：可疑，3:模拟
     */
    public static int isMockClick(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, null, changeQuickRedirect, true,
            "46b76ec5f7838788349dd5ddcb19026d",
            4611686018427387904L)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{event}, null, changeQuickRedirect, true,
                "46b76ec5f7838788349dd5ddcb19026d");
        }
        // Returns 0 for a known tool type, 1 for TOOL_TYPE_UNKNOWN, and only the first pointer is
        // checked. Steps further down overwrite this value.
        int isMockClickFlag = 0;
        // 工具类型(手指、手掌、橡皮擦、笔)，模拟的是未知
        int toolType = event.getToolType(0);
        if (toolType != MotionEvent.TOOL_TYPE_UNKNOWN) {
            isMockClickFlag = 0;
        } else {
            isMockClickFlag = 1;
        }
        // 设备为空的，很有可能异常了
        InputDevice inputDevice = event.getDevice();
        // With no input device, 2 is returned at once, whatever the tool type.
        if (null == inputDevice) {
            isMockClickFlag = 2;
            return isMockClickFlag;
        }
        // supportsSource exists only from API 21 on, so on older systems the result can only be 0,
        // 1 or 2. A device without a touchscreen source gives 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!inputDevice.supportsSource(InputDevice.SOURCE_TOUCHSCREEN)) {
                isMockClickFlag = 3;
                return isMockClickFlag;
            }
        }
        return isMockClickFlag;
    }

    /**
     * Resets each entry with init and empties the API counts. Unlike initSession, it leaves
     * startTime untouched.
     */
    public static void clearData() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
            "c168dffba8b1b9d87b2155ea8d474768",
            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                "c168dffba8b1b9d87b2155ea8d474768");
            return;
        }

        for (Map.Entry<String, ViewRecord.ViewSessionEntry> entry : ViewRecord.getRecordViewList().entrySet()) {
            entry.getValue().init();
        }
        networkInterfaceCountMap.clear();

    }
}
