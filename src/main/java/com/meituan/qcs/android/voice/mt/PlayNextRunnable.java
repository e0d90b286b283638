/*
 * Wraps a TtsStatusListener in a Runnable so that advancing the pending sound queue can be posted
 * to a Handler. When run, it hands the listener to TtsStatusListener.playNext, which starts at
 * most one queued sound; create is the factory the listener uses when synthesis completes.
 */
package com.meituan.qcs.android.voice.mt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PlayNextRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TtsStatusListener listener;

    @Override // java.lang.Runnable
    public final void run() {
        // When a patch is registered on changeQuickRedirect, PatchProxy runs it in place of the
        // body below; the same guard opens the methods in the other files too.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ca591361245ba5860d2c82e7d6f4181", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ca591361245ba5860d2c82e7d6f4181");
        } else {
            TtsStatusListener.playNext(this.listener);
        }
    }

    public PlayNextRunnable(TtsStatusListener ttsStatusListener) {
        this.listener = ttsStatusListener;
    }

    public static Runnable create(TtsStatusListener ttsStatusListener) {
        if (PatchProxy.isSupport(new Object[]{ttsStatusListener}, null, changeQuickRedirect, true, "61ff21aae70e77b91e96385667b66e00", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{ttsStatusListener}, null, changeQuickRedirect, true, "61ff21aae70e77b91e96385667b66e00");
        }
        return new PlayNextRunnable(ttsStatusListener);
    }
}
