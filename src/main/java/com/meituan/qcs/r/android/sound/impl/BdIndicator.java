/*
 * Measures the latency stages of one speech request and reports each one as a duration metric.
 * onStart stamps startTime and onSynthesizeStart stamps synthStartTime. The first data chunk
 * (progress 0), the start of playback and the end of playback are measured from startTime, while
 * the end of synthesis is measured from synthStartTime. Every figure goes through reportCost under
 * one of four keys and is also traced to the logger. The stamps are plain fields that are never
 * reset, so onStart and onSynthesizeStart must run before the events measured against them, and
 * one instance tracks one request at a time.
 */
package com.meituan.qcs.r.android.sound.impl;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.carrier.android.report.CatReportClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BdIndicator implements ISwitchIndicator {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Metric keys for total time, first chunk, playback delay and synthesis time; MtIndicator uses
     * the same layout with its own segment.
     */
    private static final String ALL_KEY = "qcs.r.bd.all";
    private static final String FIRST_KEY = "qcs.r.bd.first";
    private static final String PLAY_KEY = "qcs.r.bd.play";
    private static final String SYNTH_KEY = "qcs.r.bd.synth";
    private static final String TAG = "BdIndicator";
    /**
     * Set by onStart and read by the first-chunk, play and total measurements; while it is still
     * 0, the elapsed value reported equals the current epoch time.
     */
    private long startTime;
    /**
     * Set by onSynthesizeStart and read only by onSynthesizeFinish.
     */
    private long synthStartTime;

    @Override // com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator
    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1422fb324e28fed3c11aba0991241ef4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1422fb324e28fed3c11aba0991241ef4");
        } else {
            // Overwrites any previous stamp, so starting a new request discards the old baseline.
            this.startTime = TimeUtils.currentTimeMillis();
        }
    }

    @Override // com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator
    public final void onSynthesizeStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9bc988093fd21dd1900a2ed8fbadd1b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9bc988093fd21dd1900a2ed8fbadd1b4");
        } else {
            this.synthStartTime = TimeUtils.currentTimeMillis();
        }
    }

    @Override // com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator
    public final void onSynthesizeDataArrived(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "79d9c043ff6f375168d3be1b836e8501", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "79d9c043ff6f375168d3be1b836e8501");
        } else if (i == 0) {
            // Only progress 0, the first chunk, reports anything; later chunks are ignored, so
            // first-packet latency is sent once per chunk sequence.
            reportCost(FIRST_KEY, this.startTime);
            Logger.trace(TAG, "onSynthesizeDataArrived:  progress = " + i);
        }
    }

    @Override // com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator
    public final void onSynthesizeFinish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e70769ffda6613cde27cef313c750bcc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e70769ffda6613cde27cef313c750bcc");
            return;
        }
        reportCost(SYNTH_KEY, this.synthStartTime);
        // The traced value reads the clock again after the report, so it can differ slightly from
        // the duration that was sent.
        Logger.trace(TAG, "onSynthesizeFinish:   合成耗时 = " + (TimeUtils.currentTimeMillis() - this.synthStartTime));
    }

    @Override // com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator
    public final void onSpeechStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "de6808132cb94450ec779cb7f958de7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "de6808132cb94450ec779cb7f958de7d");
            return;
        }
        // Playback delay: with startTime 1000 and playback beginning at 1350, 350 ms is reported
        // under PLAY_KEY.
        reportCost(PLAY_KEY, this.startTime);
        Logger.trace(TAG, "onSpeechStart:   播放延时 = " + (TimeUtils.currentTimeMillis() - this.startTime));
    }

    @Override // com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator
    public final void onSpeechFinish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "df091ea9bbe0689bf9052c9cb6889306", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "df091ea9bbe0689bf9052c9cb6889306");
            return;
        }
        // Total time also runs from startTime, so it includes both synthesis and playback.
        reportCost(ALL_KEY, this.startTime);
        Logger.trace(TAG, "onSpeechFinish:   总耗时 = " + (TimeUtils.currentTimeMillis() - this.startTime));
    }

    /**
     * Sends the time elapsed since j under key str; the timestamp argument and the duration each
     * read the clock separately, and the third argument is fixed at 0.
     */
    private void reportCost(String str, long j) {
        Object[] objArr = {str, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "de44ddcefedb22d7b9f745caaab70708", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "de44ddcefedb22d7b9f745caaab70708");
        } else {
            CatReportClient.getInstance().reportDurationChecked(TimeUtils.currentTimeMillis(), str, 0, TimeUtils.currentTimeMillis() - j);
        }
    }
}
