/*
 * Gathers focus statistics for one stream and sends them, along with one-shot focus events, to
 * LiveAudioReporter, mirroring most events into RtmpLog and CategoryLog. onRecordStateChanged()
 * creates a FocusStats lazily, stamps the start when recording begins, and when it ends keeps the
 * duration only if it exceeds the threshold; it also collects the focus types seen.
 * reportFocusInfo() turns those stats into one summary string, sends it only when a stream id is
 * set, then drops the stats so the next session starts empty. The other report methods keep no
 * state and each sends a single event or voice-time entry. Every method first asks PatchProxy
 * whether to dispatch elsewhere and, if so, skips its own body.
 */
package com.meituan.rtmp.focus;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.LiveAudioReporter;
import com.meituan.rtmp.RtmpLog;
import com.meituan.rtmp.utils.CategoryLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FocusReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Included in every log line; while it is null or empty, reportFocusInfo() sends nothing.
     */
    String streamId;
    /**
     * A sample is kept only when its whole-second duration is strictly greater than this; it is 10
     * after construction and changes only to positive values through setThresholdSeconds().
     */
    long thresholdSeconds;
    /**
     * Null until the first onRecordStateChanged() and set back to null by every reportFocusInfo().
     */
    FocusStats stats;

    /**
     * Static accessor for a reporter's threshold; a null reporter raises NullPointerException.
     */
    public static long getThresholdSeconds(FocusReporter reporter) {
        return reporter.thresholdSeconds;
    }

    /**
     * Inner (non-static) class, so recordElapsed() reads the enclosing reporter's current
     * thresholdSeconds; holds one session's duration samples, the focus types seen and the last
     * recording state passed in.
     */
    final class FocusStats {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Above this many samples, buildSummary() writes only the smallest and the largest.
         */
        private static final int MAX_TIME_SAMPLES = 50;
        public List<Integer> timeSamples;
        /**
         * 0 means no start is pending, and recordElapsed() then adds nothing.
         */
        public long startTimeMillis;
        /**
         * A HashSet, so each focus type appears once, and the summary lists them in the set's
         * iteration order rather than in arrival order.
         */
        public Set<Integer> sources;
        public boolean recording;

        public FocusStats() {
            Object[] objArr = {FocusReporter.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "97ac3237914f70fecbb74a6bc939b8c4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "97ac3237914f70fecbb74a6bc939b8c4");
                return;
            }
            this.timeSamples = new ArrayList();
            this.sources = new HashSet();
        }

        /**
         * Turns the pending start into a whole-second sample and returns true only if one was
         * added. With threshold 10 and start at 1000 ms: now 13500 ms gives 12 s, which is added,
         * returning true; now 11000 ms gives exactly 10 s, which is not added, returning false.
         */
        public final boolean recordElapsed() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "64b42014f659d302c31c54542037dcb5", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "64b42014f659d302c31c54542037dcb5")).booleanValue();
            }
            long now = System.currentTimeMillis();
            boolean elapsed = false;
            if (this.startTimeMillis > 0) {
                long start = this.startTimeMillis;
                Object[] objArr2 = {new Long(now), new Long(start)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                int seconds = 0;
                // Shares elapsedSeconds()'s dispatch key; otherwise it repeats that helper's
                // arithmetic inline.
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "10221a33a616080a4667c657feae6c2d", 4611686018427387904L)) {
                    seconds = ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "10221a33a616080a4667c657feae6c2d")).intValue();
                } else if (now > start) {
                    // Integer division truncates, so 12999 ms counts as 12 s; the cast to int
                    // assumes the gap fits.
                    seconds = (int) ((now - start) / 1000);
                }
                if (((long) seconds) > FocusReporter.this.thresholdSeconds) {
                    this.timeSamples.add(Integer.valueOf(seconds));
                    elapsed = true;
                }
            }
            return elapsed;
        }

        /**
         * Same rule as the inline arithmetic in recordElapsed(): 0 when now is not after start,
         * otherwise whole seconds, truncated.
         */
        private int elapsedSeconds(long now, long start) {
            Object[] objArr = {new Long(now), new Long(start)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "10221a33a616080a4667c657feae6c2d", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "10221a33a616080a4667c657feae6c2d")).intValue();
            }
            if (now <= start) {
                return 0;
            }
            long duration = now - start;
            return (int) (duration / 1000);
        }

        /**
         * Negative focus types are dropped, and a repeated type is stored only once.
         */
        public final void addSource(int source) {
            Object[] objArr = {Integer.valueOf(source)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b88f17b781759dc667db92860bc3966", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b88f17b781759dc667db92860bc3966");
            } else if (source >= 0) {
                this.sources.add(Integer.valueOf(source));
            }
        }

        /**
         * Sorts timeSamples in place, then writes each value followed by a comma. For samples
         * [12,3] and sources {0} it writes "time:[3,12,]source:[0,]". It returns an empty string
         * when there are no samples and no sources, and reportFocusInfo() then sends nothing.
         */
        public final String buildSummary() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b8d937793b1238829e08a5b1f5fd3bf0", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b8d937793b1238829e08a5b1f5fd3bf0");
            }
            StringBuilder builder = new StringBuilder();
            int size = this.timeSamples.size();
            if (size > 0) {
                Collections.sort(this.timeSamples);
                // With 51 or more samples only the minimum and maximum are written, for example
                // "time:[11,600]", with no trailing comma.
                if (size > MAX_TIME_SAMPLES) {
                    builder.append("time:[");
                    if (size <= 1) {
                        builder.append(this.timeSamples.get(0));
                    } else {
                        builder.append(this.timeSamples.get(0));
                        builder.append(",");
                        builder.append(this.timeSamples.get(size - 1));
                    }
                    builder.append("]");
                } else {
                    builder.append("time:[");
                    for (Integer num : this.timeSamples) {
                        int time = num.intValue();
                        builder.append(time);
                        builder.append(",");
                    }
                    builder.append("]");
                }
            }
            if (this.sources.size() > 0) {
                builder.append("source:[");
                for (Integer num2 : this.sources) {
                    int source = num2.intValue();
                    builder.append(source);
                    builder.append(",");
                }
                builder.append("]");
            }
            return builder.toString();
        }
    }

    public FocusReporter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c3504e7ca46569ee9b9b8ef8fe2bcea2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c3504e7ca46569ee9b9b8ef8fe2bcea2");
            return;
        }
        this.thresholdSeconds = 10;
    }

    public final void setStreamId(String str) {
        this.streamId = str;
    }

    /**
     * Zero and negative values are ignored, so the threshold stays positive and a 0-second sample
     * never counts.
     */
    public final void setThresholdSeconds(int seconds) {
        Object[] objArr = {Integer.valueOf(seconds)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7f4e6d0b4fff07c74e3d12d3b8ef28a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7f4e6d0b4fff07c74e3d12d3b8ef28a");
        } else if (seconds > 0) {
            this.thresholdSeconds = (long) seconds;
        }
    }

    /**
     * Reacts to changes against the stored state: only a true-to-false change measures a duration,
     * and only a false-to-true change stamps a start; repeated calls with the same state only add
     * the focus type. With threshold 10: (true,1) at 0 s stamps the start, (false,1) at 15 s
     * records 15 and clears the start, then (false,2) just adds type 2.
     */
    public final void onRecordStateChanged(boolean isRecording, int focusType) {
        Object[] objArr = {Byte.valueOf(isRecording ? (byte) 1 : 0), Integer.valueOf(focusType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd47eb723cabda5fd796798b9e59a66d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd47eb723cabda5fd796798b9e59a66d");
            return;
        }
        // Created on first use, and again after reportFocusInfo() has discarded the previous
        // stats.
        if (this.stats == null) {
            this.stats = new FocusStats();
        }
        boolean report = false;
        if (!isRecording && this.stats.recording) {
            report = this.stats.recordElapsed();
        } else if (isRecording && !this.stats.recording) {
            this.stats.startTimeMillis = System.currentTimeMillis();
        }
        this.stats.addSource(focusType);
        this.stats.recording = isRecording;
        // The start is cleared only when a sample was kept; after a short session it stays set,
        // but the next false-to-true change overwrites it.
        if (report) {
            this.stats.startTimeMillis = 0;
        }
    }

    /**
     * Sends only when streamId is non-empty, stats exist and the summary is non-empty. The stats
     * are discarded in every case, so calling this before setStreamId() loses what was collected.
     */
    public final void reportFocusInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "43664085558dafe710e228f2dc1efc8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "43664085558dafe710e228f2dc1efc8c");
            return;
        }
        if (!TextUtils.isEmpty(this.streamId) && this.stats != null) {
            String content = this.stats.buildSummary();
            if (!TextUtils.isEmpty(content)) {
                RtmpLog.log("Q:report info:" + this.streamId + ":" + content);
                LiveAudioReporter.reportFocus(this.streamId, content);
            }
        }
        this.stats = null;
    }

    /**
     * Writes the same fields to both logs and as event 106. The map keys are otherFocusedSource,
     * grabFocusedSource, grabResult, curRecordSource and isUpgrade, and the grab source written
     * everywhere is always the literal 7.
     */
    public final void reportGrabFocus(int targetFocused, int current, int grabFocused, boolean grabResult, boolean reqUpgrade) {
        Object[] objArr = {Integer.valueOf(targetFocused), Integer.valueOf(current), 7, Byte.valueOf(grabResult ? (byte) 1 : 0), Byte.valueOf(reqUpgrade ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "502d307261436c7b471a3e6f01906021", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "502d307261436c7b471a3e6f01906021");
            return;
        }
        RtmpLog.log("Q:GrabFocuse : otherFocusedSource : " + targetFocused + ", curRecordSource: " + current + ", grabFocusedSource : " + 7 + ", grabResult : " + grabResult + ", isUpgrade: " + reqUpgrade + ", streamId : " + this.streamId);
        CategoryLog.logAudio("focus: GrabFocuse : otherFocusedSource : " + targetFocused + ", curRecordSource: " + current + ", grabFocusedSource : " + 7 + ", grabResult : " + grabResult + ", isUpgrade: " + reqUpgrade + ", streamId : " + this.streamId);
        Map<String, Object> map = new HashMap<>();
        map.put("otherFocusedSource", Integer.valueOf(targetFocused));
        map.put("grabFocusedSource", Integer.valueOf(7));
        map.put("grabResult", Boolean.valueOf(grabResult));
        map.put("curRecordSource", Integer.valueOf(current));
        map.put("isUpgrade", Boolean.valueOf(reqUpgrade));
        LiveAudioReporter.reportEventWithParams(106, map);
    }

    /**
     * Logs through CategoryLog only; nothing goes to LiveAudioReporter.
     */
    public final void reportRegisterCallbackError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7065195d1e53af272cc8ee028941a35b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7065195d1e53af272cc8ee028941a35b");
            return;
        }
        CategoryLog.logAudio("focus: registerAudioRecordingCallback error: audioManager is null, streamId : " + this.streamId);
    }

    /**
     * Logs to both logs, sends event 105, then adds a record_robbed voice-time entry whose reason
     * names the other source, for example "robbed_source : 3".
     */
    public final void reportOtherAppFocused(int otherFocusedSource, int curRecordSource, boolean isBackground, int grabCount) {
        Object[] objArr = {Integer.valueOf(otherFocusedSource), Integer.valueOf(curRecordSource), Byte.valueOf(isBackground ? (byte) 1 : 0), Integer.valueOf(grabCount)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "027d5b8cc7fa61d1c81b004e1cb53104", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "027d5b8cc7fa61d1c81b004e1cb53104");
            return;
        }
        RtmpLog.log("Q:otherAppFocused : focusedSource : " + otherFocusedSource + ", curAudioResource : " + curRecordSource + ", streamId : " + this.streamId + ", isBackground : " + isBackground + ", micGrabedCount : " + grabCount);
        CategoryLog.logAudio("focus: otherAppFocused : focusedSource : " + otherFocusedSource + ", curAudioResource : " + curRecordSource + ", streamId : " + this.streamId + ", isBackground : " + isBackground + ", micGrabedCount : " + grabCount);
        Map<String, Object> sf = new HashMap<>();
        sf.put("otherFocusedSource", Integer.valueOf(otherFocusedSource));
        sf.put("curAudioResource", Integer.valueOf(curRecordSource));
        // Sent as 1 or 0 here, while reportGrabFocus() and reportDowngrade() put Boolean values
        // into their maps.
        sf.put("isBackground", Integer.valueOf(isBackground ? 1 : 0));
        sf.put("micGrabedCount", Integer.valueOf(grabCount));
        LiveAudioReporter.reportEventWithParams(105, sf);
        reportRecordRobbed("robbed_source : " + otherFocusedSource, isBackground);
    }

    /**
     * Shared by reportOtherAppFocused() and reportLostToCall(); sends the tag, the background flag
     * as 1 or 0, and the caller's reason text to reportVoiceTime.
     */
    final void reportRecordRobbed(String reason, boolean isBackground) {
        Object[] objArr = {reason, Byte.valueOf(isBackground ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1b08d54beabc353f2414f668d43fb590", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1b08d54beabc353f2414f668d43fb590");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tag", "record_robbed");
        map.put("isBackground", Integer.valueOf(isBackground ? 1 : 0));
        map.put("reason", reason);
        LiveAudioReporter.reportVoiceTime(map);
    }

    /**
     * Logs through CategoryLog only, then sends event 107 with the Boolean result and the count
     * passed in.
     */
    public final void reportDowngrade(boolean result, int downgradeCount) {
        Object[] objArr = {Byte.valueOf(result ? (byte) 1 : 0), Integer.valueOf(downgradeCount)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "47439f6d65ef7f015263c1f7eb75f1ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "47439f6d65ef7f015263c1f7eb75f1ba");
            return;
        }
        CategoryLog.logAudio("fucus: downgrade audio record result : " + result + ", downgradeCount : " + downgradeCount + ", streamId : " + this.streamId);
        Map<String, Object> sf = new HashMap<>();
        sf.put("result", Boolean.valueOf(result));
        sf.put("downgradeCount", Integer.valueOf(downgradeCount));
        LiveAudioReporter.reportEventWithParams(107, sf);
    }

    /**
     * Event 108 carries no parameters; the reason "call_phone" travels only in the following
     * record_robbed entry.
     */
    public final void reportLostToCall(boolean isBackground) {
        Object[] objArr = {Byte.valueOf(isBackground ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33f7aac29fdc010f89d0b98bb6cc4c93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33f7aac29fdc010f89d0b98bb6cc4c93");
            return;
        }
        CategoryLog.logAudio("focus: lose by call phone, streamId : " + this.streamId);
        LiveAudioReporter.reportEvent(108);
        reportRecordRobbed("call_phone", isBackground);
    }

    /**
     * Sends only the record_scrambled tag, with no stream id or other field.
     */
    public final void reportScrambled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01e3d32d132206095198fa928f68f309", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01e3d32d132206095198fa928f68f309");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tag", "record_scrambled");
        LiveAudioReporter.reportVoiceTime(map);
    }
}
