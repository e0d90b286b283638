/*
 * Times the stages of one speech request and reports them under mt-prefixed duration keys. Two
 * baselines are kept: startTime from onStart and synthStartTime from onSynthesizeStart. The first
 * chunk, playback start and playback end are measured against startTime, and synthesis end against
 * synthStartTime, with each figure sent through reportCost. Neither baseline is reset after use.
 * Each request therefore needs onStart and onSynthesizeStart called before its later events, and
 * overlapping requests on one instance would share the same stamps.
 */
package com.meituan.qcs.r.android.sound.impl;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.carrier.android.report.CatReportClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MtIndicator implements ISwitchIndicator {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The same four metrics as BdIndicator, kept apart by the mt segment of each key.
     */
    private static final String ALL_KEY = "qcs.r.mt.all";
    private static final String FIRST_KEY = "qcs.r.mt.first";
    private static final String PLAY_KEY = "qcs.r.mt.play";
    private static final String SYNTH_KEY = "qcs.r.mt.synth";
    private static final String TAG = "MtIndicator";
    /**
     * Baseline for the first-chunk, playback-delay and total figures; while it is still 0 before
     * onStart, each of those reports comes out as roughly the current epoch time.
     */
    private long startTime;
    /**
     * Baseline used only by onSynthesizeFinish.
     */
    private long synthStartTime;

    @Override // com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator
    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "020286304549b52393e671545e483643", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "020286304549b52393e671545e483643");
        } else {
            // A new request overwrites the previous baseline.
            this.startTime = TimeUtils.currentTimeMillis();
        }
    }

    @Override // com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator
    public final void onSynthesizeStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c2b070a2bb7f85bfe1e5e996eb9125f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c2b070a2bb7f85bfe1e5e996eb9125f1");
        } else {
            // Restamped for each synthesis, independently of startTime.
            this.synthStartTime = TimeUtils.currentTimeMillis();
        }
    }

    @Override // com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator
    public final void onSynthesizeDataArrived(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09e83741f8e30e2fa54abfb2b2ea02c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09e83741f8e30e2fa54abfb2b2ea02c8");
        } else if (i == 0) {
            // Only progress 0 reports; later chunks fall through with no effect.
            reportCost(FIRST_KEY, this.startTime);
            new StringBuilder("onSynthesizeDataArrived:  首包时间 = ").append(TimeUtils.currentTimeMillis() - this.startTime);
        }
    }

    @Override // com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator
    public final void onSynthesizeFinish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e85d4295457a6651a1ac6dcc11c49652", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e85d4295457a6651a1ac6dcc11c49652");
            return;
        }
        // Example: with synthStartTime 2000 and the finish at 2480, 480 ms is reported under
        // SYNTH_KEY.
        reportCost(SYNTH_KEY, this.synthStartTime);
        Logger.trace(TAG, "onSynthesizeFinish:   合成耗时 = " + (TimeUtils.currentTimeMillis() - this.synthStartTime));
    }

    @Override // com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator
    public final void onSpeechStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c2e1f8a0f8bb621e1c637b5ae5f4f61b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c2e1f8a0f8bb621e1c637b5ae5f4f61b");
            return;
        }
        reportCost(PLAY_KEY, this.startTime);
        // The logged delay re-reads the clock, so it may be slightly larger than the reported one.
        Logger.trace(TAG, "onSpeechStart:   播放延时 = " + (TimeUtils.currentTimeMillis() - this.startTime));
    }

    @Override // com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator
    public final void onSpeechFinish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c7e7055c777259ced428505d3132128", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c7e7055c777259ced428505d3132128");
            return;
        }
        // The total spans from startTime through the end of synthesis and playback.
        reportCost(ALL_KEY, this.startTime);
        Logger.trace(TAG, "onSpeechFinish:   总耗时 = " + (TimeUtils.currentTimeMillis() - this.startTime));
    }

    /**
     * Reports now minus j as the duration, with str as the key and a fixed 0 as the third
     * argument; the timestamp and the duration read the clock separately.
     */
    private void reportCost(String str, long j) {
        Object[] objArr = {str, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f7db1729812c9fbc9aa8bb6fa6b1b92b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f7db1729812c9fbc9aa8bb6fa6b1b92b");
        } else {
            CatReportClient.getInstance().reportDurationChecked(TimeUtils.currentTimeMillis(), str, 0, TimeUtils.currentTimeMillis() - j);
        }
    }
}
