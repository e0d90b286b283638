package com.meituan.qcs.android.voice.base.business.switchmeituan;

import android.os.SystemClock;

import com.meituan.qcs.android.voice.base.log.PlayerLog;

/**
 * The indicator a player uses when the app registers none: it logs each stage with the time since
 * the request started.
 */
public final class DefaultSwitchIndicator implements ISwitchIndicator {
    private long startTime;

    @Override
    public void onStart() {
        startTime = SystemClock.elapsedRealtime();
        log("start");
    }

    @Override
    public void onSynthesizeStart() {
        log("synthesize start");
    }

    @Override
    public void onSynthesizeDataArrived(int progress) {
        if (progress == 0) {
            log("first data");
        }
    }

    @Override
    public void onSynthesizeFinish() {
        log("synthesize finish");
    }

    @Override
    public void onSpeechStart() {
        log("speech start");
    }

    @Override
    public void onSpeechFinish() {
        log("speech finish");
    }

    private void log(String stage) {
        PlayerLog.info("indicator " + stage + " +" + (SystemClock.elapsedRealtime() - startTime) + "ms");
    }
}
