/*
 * Loads a fixed set of sound types into one SoundPool, using the Sound objects supplied by
 * BioassayManager's soundProvider, and plays them one at a time. initialize must run first: it
 * rebuilds the pool, loads each type into the sounds map and registers a PhoneStateReceiver that
 * sets inCall and pauses or resumes the pool around phone calls. play reads inCall and
 * currentSound, which isPlaying, getRemainingTime and stop also use, and release unregisters the
 * receiver and frees the pool. While BioassayManager has a stateListener, initialize and release
 * do nothing and play hands the type to that listener instead of producing sound.
 */
package com.meituan.banma.bioassay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.banma.bioassay.utils.LogUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SoundManager {

    /**
     * Hook checked at the top of each method: when PatchProxy.isSupport accepts it, the call goes
     * to PatchProxy.accessDispatch and the body below is skipped, returning the dispatched value
     * where the method has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public SoundPool soundPool;
    /**
     * Used both as the pool's maximum number of simultaneous streams and as the initial capacity
     * of sounds.
     */
    public int maxStreams;
    /**
     * Maps a SOUND_TYPE_* value to its loaded Sound; filled by loadSound and read by play and by
     * the load-complete listener.
     */
    SparseArray<Sound> sounds;
    /**
     * Reset to false each time a pool is created; set to true by the load-complete listener
     * through setLoaded.
     */
    public boolean loaded;
    public Context context;
    /**
     * Written by PhoneStateReceiver and read by play, which refuses to start a sound while it is
     * true.
     */
    boolean inCall;
    public static final int SOUND_TYPE_0 = 0;
    public static final int SOUND_TYPE_1 = 1;
    public static final int SOUND_TYPE_2 = 2;
    public static final int SOUND_TYPE_3 = 3;
    public static final int SOUND_TYPE_10 = 10;
    public static final int SOUND_TYPE_11 = 11;
    public static final int SOUND_TYPE_12 = 12;
    public static final int SOUND_TYPE_13 = 13;
    public static final int SOUND_TYPE_14 = 14;
    public static final int SOUND_TYPE_15 = 15;
    public static final int SOUND_TYPE_16 = 16;
    /**
     * The last Sound started by play; isPlaying, getRemainingTime and stop all go through it, and
     * stop clears it.
     */
    private Sound currentSound;
    private static final String TAG = "SoundManager";
    public PhoneStateReceiver phoneStateReceiver;

    public SoundManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6c196a7f9d13343fc3185eff588376da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6c196a7f9d13343fc3185eff588376da");
            return;
        }
        // maxStreams is set before sounds is built because the array's capacity is taken from it.
        this.maxStreams = 10;
        this.sounds = new SparseArray<>(this.maxStreams);
        this.loaded = false;
        this.inCall = false;
    }

    /**
     * Tracks the phone's call state: calls pause every active pool stream and set inCall so that
     * play refuses new sounds, and an idle state resumes what was paused.
     */
    public class PhoneStateReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PhoneStateReceiver() {
            Object[] objArr = {SoundManager.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cec442f7eed98cdb3151afd0011814e2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cec442f7eed98cdb3151afd0011814e2");
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Object[] objArr = {context, intent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e50ec4fdad6f663e43f9d1cae9c86adb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e50ec4fdad6f663e43f9d1cae9c86adb");
                return;
            }
            String action = intent.getAction();
            LogUtil2.logInfo(SoundManager.TAG, "onReceive action=" + String.valueOf(action));
            // A null or empty action is logged above and then ignored.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // A new outgoing call pauses the streams but leaves inCall false; only a later
            // PHONE_STATE ringing or off-hook update sets it true.
            if (action.equals("android.intent.action.NEW_OUTGOING_CALL")) {
                SoundManager.this.inCall = false;
                if (SoundManager.this.soundPool != null) {
                    SoundManager.this.soundPool.autoPause();
                }
            } else if (action.equals("android.intent.action.PHONE_STATE")) {
                // The call state is read from TelephonyManager rather than from the intent's
                // extras; if the service is missing the broadcast is ignored.
                TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService("phone");
                if (telephonyManager != null) {
                    LogUtil2.logInfo(SoundManager.TAG, "onReceive phone state=" + telephonyManager.getCallState());
                    switch (telephonyManager.getCallState()) {
                        // Idle clears inCall and resumes the streams autoPause stopped, so a sound
                        // cut off by a call continues.
                        case TelephonyManager.CALL_STATE_IDLE:
                            SoundManager.this.inCall = false;
                            if (SoundManager.this.soundPool != null) {
                                SoundManager.this.soundPool.autoResume();
                                return;
                            }
                            return;
                        // Ringing and off-hook both count as being in a call.
                        case TelephonyManager.CALL_STATE_RINGING:
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                            SoundManager.this.inCall = true;
                            if (SoundManager.this.soundPool != null) {
                                SoundManager.this.soundPool.autoPause();
                                return;
                            }
                            return;
                        // Any other state value clears inCall without touching the pool.
                        default:
                            SoundManager.this.inCall = false;
                            return;
                    }
                }
            }
        }
    }

    /**
     * One playable sound: resId is the resource to load, soundId is what SoundPool.load returned,
     * streamId is what SoundPool.play returned, duration is its length in whole seconds and
     * lastPlayTime is the elapsedRealtime reading when play started it.
     */
    public static final class Sound {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int duration;
        public long lastPlayTime;
        public int resId;
        public int soundId;
        public int streamId;

        /**
         * Stores the resource and its length in seconds; soundId and streamId stay 0 until
         * loadResource and play set them.
         */
        public Sound(int resId, int sec) {
            Object[] objArr = {Integer.valueOf(resId), Integer.valueOf(sec)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8222a96534c1bd22b4be7f217d3fdbfb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8222a96534c1bd22b4be7f217d3fdbfb");
                return;
            }
            this.resId = resId;
            this.duration = sec;
        }

        public Sound() {
        }

        /**
         * A sound counts as playing while less than its duration has passed since lastPlayTime,
         * judged by the clock alone, not by SoundPool. With duration 3 and a start 2500 ms ago,
         * 2500 < 3000 gives true; at 3000 ms it gives false.
         */
        public final boolean isPlaying() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c87c82dde63bf68957b19c910a76142f", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c87c82dde63bf68957b19c910a76142f")).booleanValue();
            }
            // duration is in seconds, elapsed time in milliseconds
            if (SystemClock.elapsedRealtime() - this.lastPlayTime < this.duration * 1000) {
                return true;
            }
            return false;
        }

        public final int getRemainingTime() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "467ed97a99c6fba9c1e3e422c5e06b2d", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "467ed97a99c6fba9c1e3e422c5e06b2d")).intValue();
            }
            // Whole seconds left, with the elapsed time truncated by integer division: duration 3
            // after 2500 ms gives 3 - 2 = 1, after 3500 ms gives 0, and after 4500 ms gives -1, so
            // the result can go below zero.
            return (int) (((long) this.duration) - ((SystemClock.elapsedRealtime() - this.lastPlayTime) / 1000));
        }

        @Override
        public final String toString() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0658789123cc9dde266c63dc556fc6f5", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0658789123cc9dde266c63dc556fc6f5");
            }
            return "Sound{soundId=" + this.soundId + ", streamId=" + this.streamId + ", duration=" + this.duration + ", lastPlayTime=" + this.lastPlayTime + '}';
        }
    }

    /**
     * Sets loaded to true whatever loaded is. It returns true.
     */
    public static boolean setLoaded(SoundManager soundManager, boolean loaded) {
        soundManager.loaded = true;
        return true;
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setInCall(SoundManager soundManager, boolean inCall) {
        soundManager.inCall = inCall;
        return inCall;
    }

    /**
     * Returns the live map itself, so the load-complete listener sees entries added after it was
     * attached.
     */
    public static SparseArray getSounds(SoundManager soundManager) {
        return soundManager.sounds;
    }

    public static SoundPool getSoundPool(SoundManager soundManager) {
        return soundManager.soundPool;
    }

    public final void initialize(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "63fd5e4312e123eda365e0a35b986e07", 4611686018427387904L)) {
            // All setup is skipped while BioassayManager has a stateListener, leaving context,
            // pool and receiver as they were.
            if (BioassayManager.getInstance().stateListener == null) {
                // The old context is kept so the earlier receiver can be unregistered from the
                // context it was registered with, after the field is overwritten.
                Context previousContext = this.context;
                this.context = context;
                Object[] objArr2 = {context};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                // This branch performs the same steps as createSoundPool, under the same patch
                // key.
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "ce40dcba14f602da2d35afd1b722ccee", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "ce40dcba14f602da2d35afd1b722ccee");
                } else {
                    // A previous pool is released before it is replaced, which discards every
                    // sound it had loaded, so all types are loaded again below.
                    if (this.soundPool != null) {
                        this.soundPool.release();
                    }
                    this.loaded = false;
                    boolean poolCreated = true;
                    try {
                        this.soundPool = new SoundPool(this.maxStreams, AudioManager.STREAM_MUSIC, 100);
                    } catch (Exception e) {
                        LogUtil2.logThrowable(TAG, e);
                        poolCreated = false;
                    }
                    // If constructing the pool threw, no listener is set and no sound is loaded,
                    // but the receiver is still registered below.
                    if (poolCreated) {
                        this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onLoadComplete(SoundPool soundPool, int soundId, int status) {
                                Object[] objArr = {soundPool, Integer.valueOf(soundId), Integer.valueOf(status)};
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5a97b61ebf913fb508ae98ea9f41087e", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5a97b61ebf913fb508ae98ea9f41087e");
                                } else if (soundId >= SoundManager.getSounds(SoundManager.this).size()) {
                                    SoundManager.setLoaded(SoundManager.this, true);
                                }
                            }
                        });
                        // SOUND_TYPE_10 is not in this list, so play(SOUND_TYPE_10) logs and
                        // returns unless loadSound is called for it elsewhere.
                        loadSound(context, SOUND_TYPE_0);
                        loadSound(context, SOUND_TYPE_1);
                        loadSound(context, SOUND_TYPE_2);
                        loadSound(context, SOUND_TYPE_3);
                        loadSound(context, SOUND_TYPE_11);
                        loadSound(context, SOUND_TYPE_12);
                        loadSound(context, SOUND_TYPE_13);
                        loadSound(context, SOUND_TYPE_14);
                        loadSound(context, SOUND_TYPE_15);
                        loadSound(context, SOUND_TYPE_16);
                    }
                }
                Object[] objArr3 = {context};
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                // This branch performs the same steps as registerReceiver, under the same patch
                // key.
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "2cfb9248713296811f5969f5cae1ca32", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "2cfb9248713296811f5969f5cae1ca32");
                    return;
                }
                // After release phoneStateReceiver is null, so a later initialize skips this
                // unregister and just registers a new receiver.
                if (this.phoneStateReceiver != null && previousContext != null) {
                    previousContext.unregisterReceiver(this.phoneStateReceiver);
                }
                this.phoneStateReceiver = new PhoneStateReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
                intentFilter.addAction("android.intent.action.PHONE_STATE");
                // Priority 1000 places this receiver ahead of lower-priority receivers for ordered
                // broadcasts.
                intentFilter.setPriority(1000);
                context.registerReceiver(this.phoneStateReceiver, intentFilter);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "63fd5e4312e123eda365e0a35b986e07");
    }

    /**
     * Teardown also does nothing while a stateListener is set. The receiver is unregistered from
     * the context stored by initialize and dropped, then the pool is released and dropped; the
     * context field itself is kept.
     */
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "de759ae0490ea45c1a4771364e2e061f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "de759ae0490ea45c1a4771364e2e061f");
        } else if (BioassayManager.getInstance().stateListener == null) {
            if (this.context != null) {
                Object[] objArr2 = {this.context};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "40c0d5d45f9e34893ad508738f75552c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "40c0d5d45f9e34893ad508738f75552c");
                } else {
                    this.context.unregisterReceiver(this.phoneStateReceiver);
                    this.phoneStateReceiver = null;
                }
            }
            if (this.soundPool != null) {
                this.soundPool.release();
                this.soundPool = null;
            }
        }
    }

    /**
     * Asks the soundProvider for the Sound of this type and loads its resource into the current
     * pool. With no provider or no Sound for the type it logs and returns, leaving any earlier
     * entry for that type in place; otherwise the entry is replaced. Loading is asynchronous, so
     * the entry exists before its load completes.
     */
    public final void loadSound(Context context, int type) {
        Object[] objArr = {context, Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "774ac693598646df07c3c7751c5500e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "774ac693598646df07c3c7751c5500e6");
            return;
        }
        BioassayManager.SoundProvider soundProvider = BioassayManager.getInstance().soundProvider;
        if (soundProvider == null) {
            LogUtil2.logInfo(TAG, "load sound error, soundResourceCallback is null");
            return;
        }
        Sound sound = soundProvider.getSound(type);
        if (sound == null) {
            LogUtil2.logInfo(TAG, "load sound error, no such sound that type is " + type);
            return;
        }
        this.sounds.put(type, loadResource(context, sound));
    }

    /**
     * Gates are checked in order: a stateListener receives the type and nothing plays; a
     * currentSound still within its duration blocks any new sound, even of another type; a call
     * blocks it; a type with no entry is logged and dropped. AudioManager is only checked for null
     * and not used further.
     */
    public final void play(int type) {
        Object[] objArr = {Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b65a3f03219427088c83dd31cb7228ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b65a3f03219427088c83dd31cb7228ad");
        } else if (BioassayManager.getInstance().stateListener != null) {
            BioassayManager.getInstance().stateListener.onProgress(type);
        } else if (isPlaying()) {
            LogUtil2.logInfo(TAG, "cannot play soundType=" + type + ", " + this.currentSound + " is playing");
        } else if (this.inCall) {
            LogUtil2.logInfo(TAG, "cannot play, is calling");
        } else {
            Sound sound = this.sounds.get(type);
            if (sound == null) {
                LogUtil2.logInfo(TAG, "cannot play soundType=" + type + ", " + sound);
                return;
            }
            AudioManager audioManager = (AudioManager) this.context.getSystemService("audio");
            if (audioManager == null) {
                LogUtil2.logInfo(TAG, "cannot play soundType=" + type + ", " + sound + " audioManager is null");
                return;
            }
            // Full left and right volume, priority 1, loop 0 for a single pass and normal rate;
            // the returned stream id, zero when SoundPool fails, is kept so stop can end this
            // stream.
            sound.streamId = this.soundPool.play(sound.soundId, 1.0f, 1.0f, 1, 0, 1.0f);
            this.currentSound = sound;
            // lastPlayTime is taken after play returns, and isPlaying and getRemainingTime measure
            // from it.
            this.currentSound.lastPlayTime = SystemClock.elapsedRealtime();
            LogUtil2.logInfo(TAG, "sound played soundType=" + type + ", " + sound);
        }
    }

    /**
     * False when nothing has been played since the last stop; otherwise delegates to
     * currentSound's time check.
     */
    public final boolean isPlaying() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d066d63782d80d1dc72d598b1e789aad", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d066d63782d80d1dc72d598b1e789aad")).booleanValue();
        } else if (this.currentSound == null) {
            return false;
        } else {
            return this.currentSound.isPlaying();
        }
    }

    /**
     * Returns 0 when there is no current sound; otherwise the current sound's remaining whole
     * seconds, which may be negative.
     */
    public final int getRemainingTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "56138038208ec91a98cabc940fd1b85a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "56138038208ec91a98cabc940fd1b85a")).intValue();
        } else if (this.currentSound == null) {
            return 0;
        } else {
            return this.currentSound.getRemainingTime();
        }
    }

    public final void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c7754e37291447ac6ed8f78557daf22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7c7754e37291447ac6ed8f78557daf22");
            return;
        }
        // With a stateListener present it returns without touching the pool.
        if (BioassayManager.getInstance().stateListener != null) {
            BioassayManager.getInstance();
            return;
        }
        // Only a sound still within its duration is stopped and cleared; once the duration has
        // passed, currentSound stays set and the stream is left as it is.
        if (this.currentSound != null && this.currentSound.isPlaying()) {
            LogUtil2.logInfo(TAG, "stopPlayingSound " + this.currentSound);
            this.soundPool.stop(this.currentSound.streamId);
            this.currentSound = null;
        }
    }

    /**
     * Rebuilds the pool, attaches the load-complete listener and loads every listed type. If
     * constructing the pool throws, it logs and returns with loaded false and no sounds loaded.
     */
    private void createSoundPool(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ce40dcba14f602da2d35afd1b722ccee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ce40dcba14f602da2d35afd1b722ccee");
            return;
        }
        if (this.soundPool != null) {
            this.soundPool.release();
        }
        this.loaded = false;
        try {
            this.soundPool = new SoundPool(this.maxStreams, AudioManager.STREAM_MUSIC, 100);
        } catch (Exception e) {
            LogUtil2.logThrowable(TAG, e);
            return;
        }
        this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onLoadComplete(SoundPool soundPool, int soundId, int status) {
                Object[] objArr = {soundPool, Integer.valueOf(soundId), Integer.valueOf(status)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5a97b61ebf913fb508ae98ea9f41087e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5a97b61ebf913fb508ae98ea9f41087e");
                } else if (soundId >= SoundManager.getSounds(SoundManager.this).size()) {
                    SoundManager.setLoaded(SoundManager.this, true);
                }
            }
        });
        loadSound(context, SOUND_TYPE_0);
        loadSound(context, SOUND_TYPE_1);
        loadSound(context, SOUND_TYPE_2);
        loadSound(context, SOUND_TYPE_3);
        loadSound(context, SOUND_TYPE_11);
        loadSound(context, SOUND_TYPE_12);
        loadSound(context, SOUND_TYPE_13);
        loadSound(context, SOUND_TYPE_14);
        loadSound(context, SOUND_TYPE_15);
        loadSound(context, SOUND_TYPE_16);
    }

    /**
     * Starts loading the sound's resource into the current pool at load priority 1 and returns the
     * same Sound object it was given, with soundId set.
     */
    private Sound loadResource(Context context, Sound sound) {
        Object[] objArr = {context, sound};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e73c7763b2afdca905877a125afd70d", 4611686018427387904L)) {
            return (Sound) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e73c7763b2afdca905877a125afd70d");
        }
        sound.soundId = this.soundPool.load(context, sound.resId, 1);
        return sound;
    }

    /**
     * Creates a fresh receiver for outgoing-call and phone-state broadcasts, stores it in
     * phoneStateReceiver and registers it on the given context at priority 1000.
     */
    private void registerReceiver(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2cfb9248713296811f5969f5cae1ca32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2cfb9248713296811f5969f5cae1ca32");
            return;
        }
        this.phoneStateReceiver = new PhoneStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        intentFilter.setPriority(1000);
        context.registerReceiver(this.phoneStateReceiver, intentFilter);
    }

    /**
     * Unregisters the stored receiver from the given context but, unlike release, leaves
     * phoneStateReceiver set.
     */
    private void unregisterReceiver(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "40c0d5d45f9e34893ad508738f75552c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "40c0d5d45f9e34893ad508738f75552c");
            return;
        }
        context.unregisterReceiver(this.phoneStateReceiver);
    }
}
