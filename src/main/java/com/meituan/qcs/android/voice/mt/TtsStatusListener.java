/*
 * Receives status events from the embedded TTS manager that TtsSoundsPlayer.init registers it
 * with, and turns the start and finish of synthesis into indicator calls on that player. On
 * complete it posts a PlayNextRunnable to its Handler. The player's next queued sound therefore
 * starts on the Handler's thread once the callback has returned, not inside it.
 */
package com.meituan.qcs.android.voice.mt;

import android.os.Handler;

import com.meituan.ai.speech.embedtts.engine.IEmbedTTSStatusListener;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TtsStatusListener implements IEmbedTTSStatusListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * builds this listener (the one calling init) and throws if that thread has none.
     */
    private Handler handler;
    public final TtsSoundsPlayer player;

    public TtsStatusListener(TtsSoundsPlayer ttsSoundsPlayer) {
        this.player = ttsSoundsPlayer;
        this.handler = new Handler();
    }

    @Override
    public final void initComplete(boolean success) {
        Object[] params = {Byte.valueOf(success ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "8af65830fab1feb1e4ddc4870bb02b61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "8af65830fab1feb1e4ddc4870bb02b61");
            return;
        }
        // The success flag is only logged; it does not change what init already reported.
        Logger.trace("MtTtsSoundsPlayer", "IEmbedTTSStatusListener initComplete " + success);
    }

    @Override
    public final void start() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "a44ad1820eaa90ec963f8325ab416161", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "a44ad1820eaa90ec963f8325ab416161");
            return;
        }
        Logger.trace("MtTtsSoundsPlayer", "IEmbedTTSStatusListener start");
        TtsSoundsPlayer.getIndicator(this.player).onSynthesizeStart();
    }

    @Override
    public final void complete(boolean success) {
        Object[] params = {Byte.valueOf(success ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "6af340230327b563f87b17281b6a652a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "6af340230327b563f87b17281b6a652a");
            return;
        }
        TtsSoundsPlayer.getIndicator(this.player).onSynthesizeFinish();
        Logger.trace("MtTtsSoundsPlayer", "IEmbedTTSStatusListener complete: " + success);
        // One post is made per complete, whether success is true or false, so each finished
        // synthesis advances the queue by at most one sound.
        this.handler.post(PlayNextRunnable.create(this));
    }

    public static void playNext(TtsStatusListener ttsStatusListener) {
        if (PatchProxy.isSupport(new Object[]{ttsStatusListener}, null, changeQuickRedirect, true, "82a25fec36a1b78a7b570fe040e2e74c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ttsStatusListener}, null, changeQuickRedirect, true, "82a25fec36a1b78a7b570fe040e2e74c");
        } else if (!TtsSoundsPlayer.getPendingQueue(ttsStatusListener.player).isEmpty()) {
            TtsSoundsPlayer.QueuedSound queuedSound = (TtsSoundsPlayer.QueuedSound) TtsSoundsPlayer.getPendingQueue(ttsStatusListener.player).poll();
            ttsStatusListener.player.play(queuedSound.soundInfo, queuedSound.listener);
        }
    }
}
