/*
 * Posted after the recorder was switched to VOICE_COMMUNICATION. When it runs, it restarts
 * recording from MIC and reports the outcome with the updated downgrade count. It is only
 * scheduled from the branch of onOtherAppFocused that already checked owner for null.
 */
package com.meituan.rtmp.focus;

import android.media.MediaRecorder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final class DowngradeTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AudioFocusManager manager;

    DowngradeTask(AudioFocusManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f7b3cd999655804b5ffbebe020d41979", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f7b3cd999655804b5ffbebe020d41979");
            return;
        }
        //切换回默认录音源
        boolean result = manager.owner.restartAudioRecord(MediaRecorder.AudioSource.MIC);
        // Pre-increment, so the first run reports 1. setStreamId resets the count when the stream
        // changes.
        manager.reporter.reportDowngrade(result, ++manager.downgradeCount);
    }
}
