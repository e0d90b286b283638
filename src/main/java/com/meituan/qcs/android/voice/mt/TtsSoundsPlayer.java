/*
 * Adapts an embedded TTS engine to the app's SoundPlayer contract. Text and voice settings come in
 * through setTextParams and setExtraParams, init builds the TTS manager from them, and play either
 * speaks a sound at once or queues it when the engine is busy. Playback events from the engine
 * come back through the TTSPlayerCallback methods on this same object, which forward them to the
 * current sound's listener and to a switch indicator; playing, currentSound and callback are the
 * state those callbacks share. setTextParams must run before init, and setExtraParams before any
 * type-2 sound is played. Each guarded method first offers the call to a PatchProxy redirect and
 * skips its own body when the redirect takes it.
 */
package com.meituan.qcs.android.voice.mt;

import android.content.Context;
import android.support.annotation.Nullable;

import com.meituan.ai.speech.embedtts.TTSConfig;
import com.meituan.ai.speech.embedtts.TTSManager;
import com.meituan.ai.speech.embedtts.player.TTSPlayer;
import com.meituan.ai.speech.embedtts.player.TTSPlayerCallback;
import com.meituan.qcs.android.voice.base.business.switchmeituan.DefaultSwitchIndicator;
import com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator;
import com.meituan.qcs.android.voice.base.player.PlayerExtraParams;
import com.meituan.qcs.android.voice.base.player.PlayerInitCallback;
import com.meituan.qcs.android.voice.base.player.PlayerTextParams;
import com.meituan.qcs.android.voice.base.player.SoundPlayer;
import com.meituan.qcs.android.voice.base.sound.SoundInfo;
import com.meituan.qcs.android.voice.base.sound.SoundListener;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.Queue;

/**
 * TTS 播报器
 */
public class TtsSoundsPlayer extends SoundPlayer implements TTSPlayerCallback {

    /**
     * Patch hook read at the start of each guarded method; while it yields no dispatch, the
     * method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MtTtsSoundsPlayer";
    private TTSPlayer ttsPlayer;
    /**
     * Listener of the last sound handed to the engine; it may be null, and every callback checks
     * it before use.
     */
    private SoundListener callback;
    private MtVoiceParams settings;
    /**
     * Sound last passed to playNow, reported to the listener in each callback; it is set even for
     * sounds that are not spoken.
     */
    private SoundInfo currentSound;
    /**
     * Set when a sound is handed to the engine or resumed, and cleared by pause, stop, release,
     * onEnd and onFailed; isPlaying returns it as is.
     */
    private boolean playing;
    /**
     * Sounds that arrived while the engine was not idle, kept in arrival order, each with its own
     * listener.
     */
    private Queue<QueuedSound> pendingQueue;
    private MtSoundSource metaData;
    /**
     * Starts as a DefaultSwitchIndicator so the callbacks always have a target; init may swap it
     * for a registered one.
     */
    private ISwitchIndicator indicator;

    public TtsSoundsPlayer() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "0fb195e18dbd6dc06710b298aad442d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "0fb195e18dbd6dc06710b298aad442d7");
            return;
        }
        // The engine player and the queue are made once here; release only stops the player and
        // neither rebuilds nor clears them.
        this.ttsPlayer = new TTSPlayer.Builder().build();
        this.pendingQueue = new LinkedList();
        this.indicator = new DefaultSwitchIndicator();
    }

    /**
     * Static accessors hand the private indicator and queue to code that holds a player instance;
     * the queue comes back as a raw Queue of QueuedSound entries.
     */
    public static ISwitchIndicator getIndicator(TtsSoundsPlayer player) {
        return player.indicator;
    }

    public static Queue getPendingQueue(TtsSoundsPlayer player) {
        return player.pendingQueue;
    }

    @Override
    public final void init(Context context, PlayerInitCallback playerInitCallback) {
        Object[] params = {context, playerInitCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "215974256028913e27682d68f048cc15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "215974256028913e27682d68f048cc15");
            return;
        }
        // Without metaData there are no auth keys or UUID, so init reports failure with code -1
        // and builds nothing.
        if (this.metaData == null) {
            playerInitCallback.onInitFailed(-1, "metaData == null");
            return;
        }
        // The registered "MtIndicator" service replaces the default indicator when the locator is
        // initialized and has one; otherwise the current indicator stays.
        if (ServiceLocator.isInitialized() && ServiceLocator.getService(ISwitchIndicator.class, "MtIndicator") != null) {
            this.indicator = ServiceLocator.getService(ISwitchIndicator.class, "MtIndicator");
        }
        // The TTS manager is keyed by the app key and secret key that metaData carries in its
        // secondary and tertiary text, and its UUID is taken from metaData.text. Voice falls back to "xiaomei" when no settings were given.
        TTSManager.Builder withLog = new TTSManager.Builder().setAuthParams(this.metaData.secondaryText, this.metaData.tertiaryText).setUUID(this.metaData.text).setLog(0, false);
        MtVoiceParams mtVoiceParams = this.settings;
        TTSManager manager = withLog.setVoiceName(mtVoiceParams == null ? "xiaomei" : mtVoiceParams.label).build(context);
        // The builder refuses (null) without the key, secret and UUID; init then fails like a
        // missing metaData.
        if (manager == null) {
            playerInitCallback.onInitFailed(-1, "TTSManager not built");
            return;
        }
        // Engine status changes go to a TtsStatusListener bound to this player, and success is
        // reported only after that listener is attached.
        manager.setEmbedTTSStatusListener(new TtsStatusListener(this));
        playerInitCallback.onInitSuccess();
    }

    private String getVoiceName(MtVoiceParams mtVoiceParams) {
        if (mtVoiceParams == null) {
            return "xiaomei";
        }
        return mtVoiceParams.label;
    }

    @Override
    public final String getName() {
        return "MtTtsSoundsPlayer";
    }

    @Override
    public final void setTextParams(PlayerTextParams playerTextParams) {
        // Only MtSoundSource is accepted; any other type, and null too since instanceof is false
        // for null, throws IllegalStateException and leaves the previous metaData in place.
        if (PatchProxy.isSupport(new Object[]{playerTextParams}, this, changeQuickRedirect, false, "40fc09003c4e6a7b6872e3484180f5eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{playerTextParams}, this, changeQuickRedirect, false, "40fc09003c4e6a7b6872e3484180f5eb");
        } else if (playerTextParams instanceof MtSoundSource) {
            this.metaData = (MtSoundSource) playerTextParams;
        } else {
            throw new IllegalStateException("美团tts语音元数据格式有误");
        }
    }

    @Override
    public final void setExtraParams(PlayerExtraParams playerExtraParams) {
        // Same rule as setTextParams, here for MtVoiceParams: anything else, null included, throws
        // and keeps the previous settings.
        if (PatchProxy.isSupport(new Object[]{playerExtraParams}, this, changeQuickRedirect, false, "6b469a50b2b3034d6752efbf54560da7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{playerExtraParams}, this, changeQuickRedirect, false, "6b469a50b2b3034d6752efbf54560da7");
        } else if (playerExtraParams instanceof MtVoiceParams) {
            this.settings = (MtVoiceParams) playerExtraParams;
        } else {
            throw new IllegalStateException("美团tts语音设置格式有误");
        }
    }

    @Override
    public final void play(SoundInfo soundInfo, @Nullable SoundListener soundListener) {
        Object[] params = {soundInfo, soundListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean idle = true;
        if (PatchProxy.isSupport(params, this, redirect, false, "8f7bc773098d29c5dc8ec34256604381", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "8f7bc773098d29c5dc8ec34256604381");
        } else if (soundInfo != null) {
            // Status 0 is treated as idle; any other status means the engine is busy, so the sound
            // is queued rather than passed to the engine.
            if (this.ttsPlayer.getTtsStatus() != 0) {
                idle = false;
            }
            if (idle) {
                Logger.trace(TAG, "play: " + soundInfo.getPayload());
                playNow(soundInfo, soundListener);
                return;
            }
            Logger.trace(TAG, "enqueue: " + soundInfo.getPayload());
            this.pendingQueue.add(new QueuedSound(soundInfo, soundListener));
        }
    }

    private void playNow(SoundInfo soundInfo, @Nullable SoundListener soundListener) {
        SoundInfo sound = soundInfo;
        SoundListener listener = soundListener;
        if (PatchProxy.isSupport(new Object[]{sound, listener}, this, changeQuickRedirect, false, "4f444d1d935d4691e7f449f37cbd7c8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sound, listener}, this, changeQuickRedirect, false, "4f444d1d935d4691e7f449f37cbd7c8d");
            return;
        }
        this.currentSound = sound;
        // Only type 2 is spoken; for other types the method only records currentSound, leaving
        // playing and callback as the previous sound left them.
        if (soundInfo.getType() == 2) {
            this.playing = true;
            this.callback = listener;
            // A fresh TTSConfig is built per sound from settings, so changes made through
            // setExtraParams apply from the next sound on; settings must be non-null by this
            // point.
            TTSConfig config = new TTSConfig();
            config.setVoiceName(this.settings.label);
            config.setVolume(this.settings.volume);
            config.setCacheTime(this.settings.cacheTime);
            config.setSpeed(this.settings.speed);
            Logger.trace(TAG, "play sound: " + soundInfo.getPayload());
            // The engine gets the app key from metaData.secondaryText, the payload as text and
            // this object as its callback, so the events below refer to this sound.
            this.ttsPlayer.play(this.metaData.secondaryText, String.valueOf(soundInfo.getPayload()), config, this);
        }
    }

    /**
     * Pairs a waiting sound with the listener that came with it, so each keeps its own listener
     * when played later.
     */
    static final class QueuedSound {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SoundListener listener;
        public SoundInfo soundInfo;

        public QueuedSound(SoundInfo soundInfo, SoundListener soundListener) {
            this.soundInfo = soundInfo;
            this.listener = soundListener;
        }
    }

    @Override
    public final void pause() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "0075f866080767737ae3fe6bda763793", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "0075f866080767737ae3fe6bda763793");
            return;
        }
        Logger.trace(TAG, "pause");
        // The flag is cleared after the engine call, so isPlaying reports false while paused.
        this.ttsPlayer.pause();
        this.playing = false;
    }

    @Override
    public final void resume() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "932eaed1ac2aff1a9a785f95a297aba1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "932eaed1ac2aff1a9a785f95a297aba1");
            return;
        }
        Logger.trace(TAG, "resume");
        // Resume sets playing to true without checking that anything was paused.
        this.ttsPlayer.resume();
        this.playing = true;
    }

    @Override
    public final void stop() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "ae3115df1e26851348db65260011106c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "ae3115df1e26851348db65260011106c");
            return;
        }
        Logger.trace(TAG, "stop");
        this.ttsPlayer.stop();
        this.playing = false;
    }

    @Override
    public final void release() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "2e68d421df4816e193e9feeee9361b39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "2e68d421df4816e193e9feeee9361b39");
            return;
        }
        Logger.trace(TAG, "release");
        // Release does the same as stop: the engine is stopped and playing cleared, while the
        // queue, listener and indicator are kept.
        this.ttsPlayer.stop();
        this.playing = false;
    }

    @Override
    public final void setPriority(int priority) {
    }

    @Override
    public final boolean isPlaying() {
        return this.playing;
    }

    @Override
    public void onReady() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "20a4e76f0742df2ad279d05b6d8bc7ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "20a4e76f0742df2ad279d05b6d8bc7ee");
            return;
        }
        // Engine readiness is the point where the listener hears onStart for currentSound and the
        // indicator is told that speech has begun.
        Logger.trace(TAG, "onReady");
        if (this.callback != null) {
            this.callback.onStart(this.currentSound);
        }
        this.indicator.onSpeechStart();
    }

    @Override
    public void onBuffer() {
    }

    @Override
    public void onStart() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "fdd38103d4a452374d717799e72201d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "fdd38103d4a452374d717799e72201d7");
            return;
        }
        if (this.callback != null) {
            this.callback.onPause(this.currentSound);
        }
        this.indicator.onStart();
    }

    @Override
    public void onStop() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Nothing beyond the patch check happens on an engine stop; stop() itself has already
        // cleared playing.
        if (PatchProxy.isSupport(params, this, redirect, false, "65ee4a1429ac14de1e4356f313e438a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "65ee4a1429ac14de1e4356f313e438a5");
            return;
        }
    }

    @Override
    public void onEnd() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "b8794fcda056dd0d13bbd16e23effb03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "b8794fcda056dd0d13bbd16e23effb03");
            return;
        }
        Logger.trace(TAG, "onEnd");
        // Playing is cleared before the listener is called, so a listener that checks isPlaying
        // during its callback sees false.
        this.playing = false;
        if (this.callback != null) {
            this.callback.onResume(this.currentSound);
        }
        this.indicator.onSpeechFinish();
    }

    @Override
    public void onDataSynthesised(byte[] data, int length) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(length)}, this, changeQuickRedirect, false, "353ad9b4d7a275ee8a2b50e68cad64b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data, new Integer(length)}, this, changeQuickRedirect, false, "353ad9b4d7a275ee8a2b50e68cad64b2");
            return;
        }
        // Only the byte count reaches the indicator; the synthesized bytes themselves are not
        // kept.
        this.indicator.onSynthesizeDataArrived(length);
    }

    @Override
    public void onFailed(int code, String message) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, "9004e5e1b60229deb8f820ed283883b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, "9004e5e1b60229deb8f820ed283883b5");
            return;
        }
        Logger.trace(TAG, "onFailed code: " + code + " message: " + message);
        // Failures reach the listener and the indicator, and playing is cleared.
        this.playing = false;
        if (this.callback != null) {
            // The listener is given TAG as the error source, together with the engine's code and
            // message.
            this.callback.onError(TAG, this.currentSound, code, message);
        }
        this.indicator.onSpeechFinish();
    }
}
