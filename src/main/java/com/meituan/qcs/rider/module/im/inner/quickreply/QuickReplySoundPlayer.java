/*
 * Plays the sound for an incoming quick-reply IM message and reports its progress to an
 * AutoHideFragmentTimer. playQuickReply builds a SoundSession from a raw sound plus spoken text,
 * which is the message's ttsContent or a default string. It hands the session to the shared
 * QcsSoundsPlayerHandler with a listener whose callbacks pass a finished flag to the timer through
 * setSoundFlag. The IIMConfig looked up once in the constructor supplies the session type for both
 * playing and stopSound, so without it nothing is played or stopped. Each method first offers the
 * call to PatchProxy and returns early when the call is dispatched there.
 */
package com.meituan.qcs.rider.module.im.inner.quickreply;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.SoundEventListener;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.im.R;
import com.meituan.qcs.r.module.im.inner.IIMConfig;
import com.meituan.qcs.r.module.im.inner.model.QuickReplyMsg;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QuickReplySoundPlayer {
    /**
     * Log tag shared by every trace in this class, including those written from the listener
     * callbacks.
     */
    private static final String TAG = "SoundControl";

    /**
     * Static hook passed to each PatchProxy.isSupport call in the outer class's methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Timer that receives the finished flag; it may be null, because the constructor stores
     * whatever it is given and setSoundFlag checks for null before each use.
     */
    private AutoHideFragmentTimer soundState;

    /**
     * Null when the service lookup returns nothing, in which case playQuickReply only logs and
     * stopSound does nothing.
     */
    @Nullable
    private IIMConfig config;

    public QuickReplySoundPlayer(AutoHideFragmentTimer timer) {
        Object[] objArr = {timer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call, it dispatches the arguments and the
        // constructor returns before config and the timer are set, leaving both null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ef8c65d7387252e2da02183fb74aa76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ef8c65d7387252e2da02183fb74aa76");
            return;
        }
        // Resolved once here rather than on each call, so this instance never sees a service that
        // is registered after it was built.
        config = ServiceLocator.getDefaultService(IIMConfig.class);
        this.soundState = timer;
    }

    /**
     * Returns as soon as the session is handed to the player; the timer is updated later through
     * the listener callbacks, not here.
     */
    public final void playQuickReply(QuickReplyMsg msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9dfdbe2989a59019a8a43818cbc55faa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9dfdbe2989a59019a8a43818cbc55faa");
            return;
        }
        // Default spoken text, kept when msg is null or its ttsContent is null or empty; for
        // example, a message whose ttsContent is "" still announces this string.
        String ttsText = AppContextHolder.appContext.getString(R.string.im_passenger_new_msg);
        if (msg != null && !TextUtils.isEmpty(msg.ttsContent)) {
            ttsText = msg.ttsContent;
        }
        Logger.trace(TAG, "tts content " + ttsText);

        // Without config there is no session type to set, so no session is built or played.
        if (config != null) {
            SoundSession.Builder builder = new SoundSession.Builder();
            // Priority comes from config (getRetryCount holds the IM sound priority, read from the
            // TTS priority table) so stopSound can later stop exactly this session by the same
            // priority value.
            builder.type = config.getRetryCount();
            // A new session and a new listener are created on every call, so consecutive messages
            // never share callback state.
            SoundSession session = builder
                    .addRawRes(R.raw.im_quick_reply)
                    .addText(2, ttsText)
                    .build();
            // Every terminal callback (onPause: dumped, onError, onStop: cancelled, onResume: all
            // played, as SoundSession dispatches them) marks sound finished; only
            // onStart marks it unfinished, so the timer is never left waiting on a session that
            // ended without completing.
            QcsSoundsPlayerHandler.getInstance().play(session, new SoundEventListener() {
                // Shadows the outer class's static field of the same name, so the callbacks below
                // pass this hook to PatchProxy, not the player's.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onComplete(SoundSession soundSession) {

                }

                @Override
                public final void onPause(SoundSession soundSession) {
                    Object[] objArr = {soundSession};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13d35e2b0f68c55414231a0153d99691", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13d35e2b0f68c55414231a0153d99691");
                        return;
                    }
                    Logger.trace(TAG, "on play dumped");
                    // The anonymous listener reaches the player through
                    // QuickReplySoundPlayer.this, and the static helper applies the flag to that
                    // player's timer.
                    QuickReplySoundPlayer.setSoundFlag(QuickReplySoundPlayer.this, true);
                }

                @Override
                public final void onError(SoundSession soundSession, String player, int errorCode, String errorMsg) {
                    Object[] objArr = {soundSession, player, Integer.valueOf(errorCode), errorMsg};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e2575082666defbdc07114feb15efd85", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e2575082666defbdc07114feb15efd85");
                        return;
                    }
                    Logger.trace(TAG, "on play error");
                    QuickReplySoundPlayer.setSoundFlag(QuickReplySoundPlayer.this, true);
                }

                @Override
                public final void onStop(SoundSession soundSession) {
                    Object[] objArr = {soundSession};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0b255ae456ae98d18ebf3f9bf0bcde45", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0b255ae456ae98d18ebf3f9bf0bcde45");
                        return;
                    }
                    Logger.trace(TAG, "on play cancel");
                    QuickReplySoundPlayer.setSoundFlag(QuickReplySoundPlayer.this, true);
                }

                @Override
                public final void onStart(SoundSession soundSession) {
                    Object[] objArr = {soundSession};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff6457f24fbe6c38d5a4af5cdefac98b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ff6457f24fbe6c38d5a4af5cdefac98b");
                        return;
                    }
                    QuickReplySoundPlayer.setSoundFlag(QuickReplySoundPlayer.this, false);
                    Logger.trace(TAG, "on play start");
                }

                @Override
                public final void onResume(SoundSession soundSession) {
                    Object[] objArr = {soundSession};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dee4aefaf677aefa85ceab717cd0b3a6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dee4aefaf677aefa85ceab717cd0b3a6");
                        return;
                    }
                    QuickReplySoundPlayer.setSoundFlag(QuickReplySoundPlayer.this, true);
                    Logger.trace(TAG, "on play finish");
                }
            });
        } else {
            Logger.trace(TAG, "IIMConfig is null ");
        }
    }

    // Tells the timer whether the quick-reply sound is done (true) or still playing (false).
    public static void setSoundFlag(QuickReplySoundPlayer quickReplySoundPlayer, boolean finished) {
        // Only the flag is packed, as a byte, into the argument array; the player instance goes to
        // PatchProxy as the target argument instead.
        Object[] objArr = {Byte.valueOf(finished ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, quickReplySoundPlayer, changeQuickRedirect2, false, "dd4faa6ca95bb39dbb67c5b30dfe4cfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, quickReplySoundPlayer, changeQuickRedirect2, false, "dd4faa6ca95bb39dbb67c5b30dfe4cfe");
            return;
        }
        // The player argument is dereferenced without a null check, so callers must pass a
        // non-null instance; only the timer may be null, and then the flag is dropped.
        AutoHideFragmentTimer autoHideFragmentTimer = quickReplySoundPlayer.soundState;
        if (autoHideFragmentTimer != null) {
            autoHideFragmentTimer.setActive(finished);
        }
    }

    /**
     * Instance form of the static helper, with the same body and the same PatchProxy key, acting
     * on this player's own timer.
     */
    private void setSoundFlag(boolean finished) {
        Object[] objArr = {Byte.valueOf(finished ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dd4faa6ca95bb39dbb67c5b30dfe4cfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dd4faa6ca95bb39dbb67c5b30dfe4cfe");
            return;
        }
        AutoHideFragmentTimer autoHideFragmentTimer = this.soundState;
        if (autoHideFragmentTimer != null) {
            autoHideFragmentTimer.setActive(finished);
        }
    }

    /**
     * Does not call setSoundFlag itself; the timer changes only through the session listener's
     * callbacks.
     */
    public final void stopSound() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a6701c0c06258a161c590e7f486327f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a6701c0c06258a161c590e7f486327f5");
            return;
        }
        // Passes the same config value that playQuickReply set as the session type, so the stop
        // targets that value; without config no stop is attempted and nothing is logged.
        if (config != null) {
            Logger.trace(TAG, "stop sound");
            QcsSoundsPlayerHandler.getInstance().stopCurrentPlayByAccuratePriority(config.getRetryCount());
        }
    }
}
