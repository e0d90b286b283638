/*
 * Carries a SoundPlayer and a SoundSession so that a play request can run later as a Runnable
 * posted to a handler. When it runs, it passes the session to the player's stopAndPlayPending.
 */
package com.meituan.qcs.android.voice.base;

import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 延迟执行的播报任务。
 */
public final class PendingPlayTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 握住外部实体, 外部实体只能是SoundPlayer.
     */
    public final SoundPlayer soundPlayer;

    /**
     * 握住等待播放的音频源
     */
    public final SoundSession source;

    /**
     * 构造函数.
     *
     * @param soundPlayer 播报实体
     * @param source      等待播放的音源
     */
    public PendingPlayTask(SoundPlayer soundPlayer, SoundSession source) {
        this.soundPlayer = soundPlayer;
        this.source = source;
    }

    @Override
    public void run() {
        // An installed patch may take over this body through PatchProxy. Otherwise the stored
        // player decides whether to queue the source or play it.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "16b687b57afad4f03b690d729e917f90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "16b687b57afad4f03b690d729e917f90");
            return;
        }
        soundPlayer.stopAndPlayPending(source);
    }
}
