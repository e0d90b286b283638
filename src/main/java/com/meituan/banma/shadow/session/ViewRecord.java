package com.meituan.banma.shadow.session;

import android.text.TextUtils;
import android.view.View;

import com.meituan.banma.shadow.ShadowLog;
import com.meituan.banma.shadow.bean.collect.Action;
import com.meituan.banma.shadow.dao.ShadowPrefs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 作用:记录将要检测的控件
 */

public class ViewRecord {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Registered views keyed by getKey. Every entry is reset by SessionRecord.initSession and
     * clearData and reported by getBehaviorBean.
     */
    private static HashMap<String, ViewSessionEntry> recordViewList = new HashMap<>();
    /**
     * Session positions. A down on a START view opens a session, and downs on END views also
     * record their coordinates.
     */
    public static final int START_SESSION = 0;
    public static final int MIDDLE_SESSION = 1;
    public static final int END_SESSION = 2;
    /**
     * Reported statistics use four decimal places. The -1 sentinel is written as a literal
     * instead.
     */
    public static DecimalFormat decimalFormat =new DecimalFormat("0.0000");

    public static HashMap<String, ViewSessionEntry> getRecordViewList() {
        return recordViewList;
    }

    /**
     * Position of the previous press on a view. valid is false until the first down after creation
     * or init.
     */
    static class lastScreenDownEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
        public float x;
        public boolean valid;
        public float y;

        public lastScreenDownEvent() {
            this.valid = false;
        }
    }

    // 获取需要统计的数据
    static class ViewSessionEntry {

        public static ChangeQuickRedirect changeQuickRedirect;
        private LinkedList<Float> deltaList;
        private LinkedList<Float> pressureList;
        private LinkedList<Long> tapDeltaTimeList;
        private LinkedList<EndSessionView> endSessionViewXyList;
        private String viewName;
        private int sessionPosition;
        //模拟点击事件计数
        public long toolTypeUnknownCount;
        public long shortTapDeltaTimeCount;
        public long noTapDeltaTimeCount;
        public lastScreenDownEvent lastDown;

        /**
         * The first argument is stored as viewName. addRecord passes billId here.
         */
        public ViewSessionEntry(String viewName, int sessionPosition) {
            if (PatchProxy.isSupport(new Object[]{viewName, new Integer(sessionPosition)}, this, changeQuickRedirect,
                false, "0353394eee8e94328aea12fad81fa8a0",
                4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{viewName, new Integer(sessionPosition)}, this,
                    changeQuickRedirect, false, "0353394eee8e94328aea12fad81fa8a0");
                return;
            }
            this.deltaList = new LinkedList<Float>();
            this.pressureList = new LinkedList<Float>();
            this.tapDeltaTimeList = new LinkedList<Long>();
            this.endSessionViewXyList = new LinkedList<EndSessionView>();
            this.toolTypeUnknownCount = 0;
            this.shortTapDeltaTimeCount = 0;
            this.noTapDeltaTimeCount = 0;
            this.lastDown = new lastScreenDownEvent();
            this.viewName = viewName;
            this.sessionPosition = sessionPosition;
        }

        public LinkedList<Float> getDeltaList() {
            return this.deltaList;
        }

        public void setDeltaList(LinkedList<Float> deltaList) {
            this.deltaList = deltaList;
        }

        public LinkedList<Float> getPressureList() {
            return this.pressureList;
        }

        public LinkedList<Long> getTapDeltaTimeList() {
            return this.tapDeltaTimeList;
        }

        public void setPressureList(LinkedList<Float> pressureList) {
            this.pressureList = pressureList;
        }

        public long getToolTypeUnknownCount() {
            return this.toolTypeUnknownCount;
        }

        public void setToolTypeUnknownCount(long toolTypeUnknownCount) {
            if (PatchProxy.isSupport(new Object[]{new Long(toolTypeUnknownCount)}, this, changeQuickRedirect, false,
                "7305b976ab5c865b6b9073f998b502f5",
                4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(toolTypeUnknownCount)}, this, changeQuickRedirect,
                    false, "7305b976ab5c865b6b9073f998b502f5");
                return;
            }
            this.toolTypeUnknownCount = toolTypeUnknownCount;
        }

        public String getViewName() {
            return this.viewName;
        }

        public void setViewName(String viewName) {
            this.viewName = viewName;
        }

        public boolean isStartSession() {
            return this.sessionPosition == START_SESSION;
        }

        public void setStartSession() {
            this.sessionPosition = START_SESSION;
        }

        public boolean isEndSession() {
            return this.sessionPosition == END_SESSION;
        }

        public void setEndSession() {
            this.sessionPosition = END_SESSION;
        }
        public void addEndSessionViewXy(float x, float y, float pressure){
            if (PatchProxy.isSupport(new Object[]{new Float(x),new Float(y),new Float(pressure)}, this, changeQuickRedirect, false,
                "ae5b0d558822500d9bf60aeee530e611",
                4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Float(x),new Float(y),new Float(pressure)}, this, changeQuickRedirect,
                    false, "ae5b0d558822500d9bf60aeee530e611");
                return;
            }
            EndSessionView v =new EndSessionView();
            v.x=x;
            v.y=y;
            v.pressure=pressure;
            endSessionViewXyList.add(v);
        }

        /**
         * Clears the press distances, pressures, end-view coordinates, unknown-tool count and last
         * press. The tap-duration list and the short and zero tap counters are not touched here,
         * so they carry over between sessions.
         */
        public void init() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "90970f2963661a09d9568629eb4600d7",
                4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "90970f2963661a09d9568629eb4600d7");
                return;
            }
            this.pressureList.clear();
            this.deltaList.clear();
            this.toolTypeUnknownCount = 0;
            this.lastDown.x = 0;
            this.lastDown.y = 0;
            this.lastDown.valid = false;
            this.endSessionViewXyList.clear();
        }

        /**
         * Summarises this view. Variances of press distance and pressure and the mean tap duration
         * are each written as "-1" when their list is empty.
         */
        public Action getAction() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "2994dab9ec7b058a7d05d715cf875323",
                4611686018427387904L)) {
                return (Action)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "2994dab9ec7b058a7d05d715cf875323");
            }
            String viewName = this.getViewName();
            double deltaVariance = -1;
            if (deltaList != null && deltaList.size() > 0) {
                Float[] deltaArray = new Float[deltaList.size()];
                deltaList.toArray(deltaArray);
                deltaVariance = ViewRecord.variance(deltaArray);
            }

            // Population variance is never negative in exact arithmetic, so "-1" appears only when
            // there is no data. Summing squared deviations keeps the computed value non-negative
            // as well.
            String deltaStr = deltaVariance >= 0 ? ViewRecord.decimalFormat.format(deltaVariance) : "-1";

            double pressureVariance = -1;
            if (pressureList != null && pressureList.size() > 0) {
                Float[] pressureArray = new Float[pressureList.size()];
                pressureList.toArray(pressureArray);
                pressureVariance = ViewRecord.variance(pressureArray);
            }

            String pressureStr = pressureVariance >= 0 ? ViewRecord.decimalFormat.format(pressureVariance) : "-1";

            double tapDeltaTimeAvg = -1;
            if (tapDeltaTimeList != null && tapDeltaTimeList.size() > 0) {
                Long[] tapDeltaTimeArray = new Long[tapDeltaTimeList.size()];
                tapDeltaTimeList.toArray(tapDeltaTimeArray);
                tapDeltaTimeAvg = ViewRecord.avg(tapDeltaTimeArray);
            }
            String tapDeltaTimeStr = tapDeltaTimeAvg >= 0 ? ViewRecord.decimalFormat.format(tapDeltaTimeAvg) : "-1";

            return new Action(viewName, deltaStr, pressureStr, toolTypeUnknownCount,tapDeltaTimeStr,shortTapDeltaTimeCount,noTapDeltaTimeCount);
        }


    }

    /**
     * 添加记录
     */
    public static void addRecord(View view, String billId, int sessionPosition) {
        if (PatchProxy.isSupport(new Object[]{view, billId, new Integer(sessionPosition)}, null,
            changeQuickRedirect, true, "eab98ab6fdef19b7c2d30019d9cf8397",
            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, billId, new Integer(sessionPosition)}, null,
                changeQuickRedirect, true, "eab98ab6fdef19b7c2d30019d9cf8397");
            return;
        }
        if (view == null) {
            return;
        }

        String key = getKey(view);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ViewSessionEntry entry = recordViewList.get(key);
        if (entry == null) {
            entry = new ViewSessionEntry(billId, sessionPosition);
            recordViewList.put(key, entry);
            ShadowLog.e("shadow", "recordViewList put " + key);
        }
    }

    /**
     * 停止记录
     */
    public static void stopRecord(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true,
            "1bd163914aa33c5c8bc698c3c83563cc",
            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true,
                "1bd163914aa33c5c8bc698c3c83563cc");
            return;
        }
        if (view == null) {
            return;
        }

        String key = getKey(view);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Removes the entry. Its collected data is dropped and will not appear in the next report.
        recordViewList.remove(key);
    }

    /**
     * True only when recording is switched on in prefs and the view has a registered entry.
     */
    public static boolean isNeedRecord(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true,
            "c478a00040c2a36f064e77711bb7d843",
            4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true,
                "c478a00040c2a36f064e77711bb7d843");
        }

        if (!isOpenRecordFlag()) {
            return false;
        }

        if (view == null) {
            return false;
        }

        String key = getKey(view);
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        ViewSessionEntry entry = recordViewList.get(key);

        if (entry == null) {
            return false;
        }

        return true;
    }

    public static ViewSessionEntry getRecordEntry(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true,
            "85127c4a87ae880a448fab37a3f9aea6",
            4611686018427387904L)) {
            return (ViewSessionEntry)PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true,
                "85127c4a87ae880a448fab37a3f9aea6");
        }
        if (view == null) {
            return null;
        }

        String key = getKey(view);
        if (TextUtils.isEmpty(key)) {

            return null;
        }
        ViewSessionEntry entry = recordViewList.get(key);
        if (entry == null) {
            return null;
        }
        // The same lookup as on the previous line, and it returns that entry.
        return recordViewList.get(key);
    }

    /**
     * 方差
     */
    public static double variance(Float[] x) {
        if (PatchProxy.isSupport(new Object[]{x}, null, changeQuickRedirect, true,
            "08749a737ad4a6c29e48704414f72b7a",
            4611686018427387904L)) {
            return (Double)PatchProxy.accessDispatch(new Object[]{x}, null, changeQuickRedirect, true,
                "08749a737ad4a6c29e48704414f72b7a");
        }

        int m = x.length;
        double sum = 0;
        for (int i = 0; i < m; i++) {//求和
            sum += x[i];
        }
        double dAve = sum / m;//求平均值
        double dVar = 0;
        for (int i = 0; i < m; i++) {//求平方和
            // Squared deviations from the mean are taken in double.
            double d = x[i] - dAve;
            dVar += d * d;
        }
        return dVar / m;
    }

    /**
     * 平均值
     */

    public static double avg(Long[] arr) {
        if (PatchProxy.isSupport(new Object[]{arr}, null, changeQuickRedirect, true,
            "41db2a1704486e5dd1f7c429343fb965",
            4611686018427387904L)) {
            return (Double)PatchProxy.accessDispatch(new Object[]{arr}, null, changeQuickRedirect, true,
                "41db2a1704486e5dd1f7c429343fb965");
        }
        int m = arr.length;
        double sum = 0;
        for (int i = 0; i < m; i++) {//求和
            sum += arr[i];
        }
        return sum / m;//求平均值
    }

    /**
     * Key is the view id when it is positive. Otherwise it is the tag, which must be a String or
     * the cast throws. A view with neither gets "", which the callers treat as unregistrable.
     */
    public static String getKey(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true,
            "27342ef33d4830538b0dbc4d81e81ffe",
            4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true,
                "27342ef33d4830538b0dbc4d81e81ffe");
        }
        int viewID = view.getId();
        // Ids of 0 or less, including View.NO_ID, fall back to the tag.
        if (viewID > 0) {
            return String.valueOf(viewID);
        } else {
            // 如果有设置tag, 则拿tag作为key;
            Object viewTag = view.getTag();
            String viewTagString = null != viewTag ? (String) viewTag : "";
            return viewTagString;
        }
    }

    public static boolean isOpenRecordFlag() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
            "93540815ea83a76c647b3537f07ac62b",
            4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                "93540815ea83a76c647b3537f07ac62b");
        }
        // Recording is on only when the stored degrade flag is exactly 0. Any other value turns it
        // off.
        final int shadowDegraded = ShadowPrefs.getBehaviorsLogDegraded();
        return shadowDegraded == 0;
    }

    /**
     * Coordinates and pressure of one press on an end-position view.
     */
    static class EndSessionView {
        public static ChangeQuickRedirect changeQuickRedirect;
        public float x;
        public float y;
        public float pressure;
    }

}
