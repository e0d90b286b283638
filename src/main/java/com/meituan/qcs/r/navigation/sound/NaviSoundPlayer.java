/*
 * Plays spoken and ring navigation prompts through the shared QcsSoundsPlayerHandler in response
 * to NaviCallback events. onError turns playback on, keeps the given priority and subscribes to
 * the NaviAide's next-road-name and progress streams. Values from those streams come back through
 * TipMessageAction and RingTypeAction into playTextTts and playRing. onStart turns playback off,
 * drops both subscriptions and stops the current sound. onMessage and onWarning speak whether or
 * not playback is on, and each TTS session's queue events switch the Navigator's setHighwayMode on
 * or off.
 */
package com.meituan.qcs.r.navigation.sound;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.QueueListener;
import com.meituan.qcs.android.voice.base.sound.SoundInfo;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.navigation.R;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.qcs.r.navigation.core.NaviCallback;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscription;

public final class NaviSoundPlayer implements NaviCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = NaviTags.prefixCoreTag("NaviPlayer");
    @NonNull
    private NaviAide core;
    @NonNull
    private Navigator navi;
    /**
     * This flag gates the stream-driven prompts. Because it is volatile, a write by onError or
     * onStart is visible to every thread that later reads it, including the stream callbacks.
     */
    private volatile boolean playing;
    /**
     * Holds the priority given to the last onError, or 1 if onError has not run yet. playTextTts
     * uses it as the session type, and stopCurrentSound uses it to pick what to stop.
     */
    private int priority;
    /**
     * Both subscriptions stay null until the first subscribeTts. After unsubscribeAll they are
     * kept but unsubscribed, so each use checks for null and for isUnsubscribed.
     */
    @Nullable
    private Subscription ringSubscription;
    @Nullable
    private Subscription tipSubscription;

    public NaviSoundPlayer(@NonNull Navigator navigator, @NonNull NaviAide naviAide) {
        Object[] objArr = {navigator, naviAide};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch registered in changeQuickRedirect, the patched body runs
        // in place of the rest of the member. The same check opens every member in these files.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "460fe37a080ead2a9792a0ad76395246", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "460fe37a080ead2a9792a0ad76395246");
            return;
        }
        this.priority = 1;
        this.navi = navigator;
        this.core = naviAide;
    }

    /**
     * The player starts only on the first call: while playing is true, further calls are ignored
     * and keep the earlier priority. For example, onError(3) followed by onError(5) leaves the
     * priority at 3 until onStart runs.
     */
    @Override
    public final void onError(int priority) {
        Object[] objArr = {Integer.valueOf(priority)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe84bbcffa809a4ee37ce0a532b8e39f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe84bbcffa809a4ee37ce0a532b8e39f");
        } else if (!this.playing) {
            // The flag is set before subscribeTts because subscribeTts does nothing while playing
            // is false.
            this.playing = true;
            this.priority = priority;
            Logger.trace(TAG, "startPlayNavigationTts");
            subscribeTts();
        }
    }

    /**
     * This call stops the player, and it does nothing when the player is not playing, so repeated
     * calls are harmless.
     */
    @Override
    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb5e6b3e2164b3ef4398a096acffeb54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb5e6b3e2164b3ef4398a096acffeb54");
        } else if (this.playing) {
            // Clearing the flag first makes any stream value that is still arriving be dropped by
            // the playing check in playTextTts and playRing.
            this.playing = false;
            Logger.trace(TAG, "stopPlayNavigationTts");
            // Unsubscribing before the sound is stopped means no later stream value can queue a
            // new prompt after the stop.
            unsubscribeAll();
            stopCurrentSound();
        }
    }

    /**
     * This call bypasses the playing flag, so the message is spoken at the caller's priority even
     * while the player is stopped. Empty or null text is dropped in playTts.
     */
    @Override
    public final void onMessage(String message, int priority) {
        Object[] objArr = {message, Integer.valueOf(priority)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1988902b9f5238a1a55c3155ecabbee8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1988902b9f5238a1a55c3155ecabbee8");
            return;
        }
        Logger.trace(TAG, "playStopNavigation text:" + message);
        playTts(priority, message);
    }

    /**
     * This works like onMessage: it ignores the playing flag and uses the passed priority, not the
     * stored one.
     */
    @Override
    public final void onWarning(@NonNull String message, int priority) {
        Object[] objArr = {message, Integer.valueOf(priority)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "58e8313257c8e000bfd319c1d4218e1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "58e8313257c8e000bfd319c1d4218e1e");
            return;
        }
        Logger.trace(TAG, "playNavigationTipMsg :" + message);
        playTts(priority, message);
    }

    /**
     * This is the entry point the anonymous QueueListener calls on its enclosing player. It
     * forwards the flag straight to the Navigator's settings as setHighwayMode.
     */
    public static void setNaviPlaying(NaviSoundPlayer naviSoundPlayer, boolean playing) {
        Object[] objArr = {(byte) (playing ? 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, naviSoundPlayer, changeQuickRedirect2, false, "44390b734cc62bc7425bb9a12534a2eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, naviSoundPlayer, changeQuickRedirect2, false, "44390b734cc62bc7425bb9a12534a2eb");
            return;
        }
        naviSoundPlayer.navi.getNaviSettings().setHighwayMode(playing);
    }

    private void setNaviPlaying(boolean playing) {
        Object[] objArr = {(byte) (playing ? 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "44390b734cc62bc7425bb9a12534a2eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "44390b734cc62bc7425bb9a12534a2eb");
            return;
        }
        this.navi.getNaviSettings().setHighwayMode(playing);
    }

    /**
     * This stops by the priority kept from the last onError, so a sound queued under another
     * priority by onMessage or onWarning is not the one targeted.
     */
    private void stopCurrentSound() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "61da707af6b2af863869fb3c2653ae01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "61da707af6b2af863869fb3c2653ae01");
            return;
        }
        QcsSoundsPlayerHandler.getInstance().stopCurrentPlayByAccuratePriority(this.priority);
    }

    /**
     * Nothing is subscribed unless playing is true, which onError ensures before calling this
     * method.
     */
    private void subscribeTts() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "79d11631b58b7c7baffac7a1df7e9cfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "79d11631b58b7c7baffac7a1df7e9cfe");
        } else if (this.playing) {
            // Any earlier pair of subscriptions is dropped first, so repeated calls never leave
            // two subscribers speaking the same event twice.
            unsubscribeAll();
            // Each next-road-name value goes through TipMessageAction into the static playTextTts,
            // and each progress value goes through RingTypeAction into the static playRing.
            this.tipSubscription = this.core.observeNextRoadName().subscribe(TipMessageAction.create(this));
            this.ringSubscription = this.core.observeProgress().subscribe(RingTypeAction.create(this));
        }
    }

    /**
     * Each subscription is skipped if it is null or already unsubscribed, so this method can run
     * before any subscribe and can run more than once.
     */
    private void unsubscribeAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b21125f8556f0848d78e16b516c6bc4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b21125f8556f0848d78e16b516c6bc4d");
            return;
        }
        if (this.tipSubscription != null && !this.tipSubscription.isUnsubscribed()) {
            this.tipSubscription.unsubscribe();
        }
        if (this.ringSubscription != null && !this.ringSubscription.isUnsubscribed()) {
            this.ringSubscription.unsubscribe();
        }
    }

    /**
     * This has the same logic as the static playTextTts, applied to this instance.
     */
    private void playTextTts(String text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8fee18c6240687f2277757ebe1039c38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8fee18c6240687f2277757ebe1039c38");
        } else if (this.playing && !TextUtils.isEmpty(text)) {
            playTts(this.priority, text.replaceAll("\\[p0\\]", " "));
        }
    }

    /**
     * This builds one looping TTS session for the text and hands it to the shared handler. The
     * priority is used as the session type, and null or empty text produces no sound at all.
     */
    private void playTts(int priority, @Nullable String text) {
        Object[] objArr = {Integer.valueOf(priority), text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a9630aea6591639b0c19ef96926437a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a9630aea6591639b0c19ef96926437a7");
        } else if (!TextUtils.isEmpty(text)) {
            // setLooping(true) is set on every session built here, and the priority becomes the
            // type that the handler uses to classify the session.
            SoundSession.Builder builder = new SoundSession.Builder().addText(2, text).setLooping(true).setType(priority);
            // The listener links the queue's life cycle to the Navigator: start and pause set
            // highway mode to true, while failure, stop and end set it back to false.
            builder.setPlayerConfig(new QueueListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onQueueStart(SoundSession soundSession) {
                    Object[] objArr = {soundSession};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "647ea9b97e3ab75e1c942144171e880c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "647ea9b97e3ab75e1c942144171e880c");
                        return;
                    }
                    NaviSoundPlayer.setNaviPlaying(NaviSoundPlayer.this, true);
                }

                @Override
                public final void onQueuePause(SoundSession soundSession) {
                    Object[] objArr = {soundSession};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "97848042b18bea102ad01fc4b5cac776", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "97848042b18bea102ad01fc4b5cac776");
                        return;
                    }
                    NaviSoundPlayer.setNaviPlaying(NaviSoundPlayer.this, true);
                }

                @Override
                public final void onQueueFailed(SoundSession soundSession, String str, int i, String str2) {
                    Object[] objArr = {soundSession, str, Integer.valueOf(i), str2};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "240b2a1141e877f5ff1c1e97ba888c8d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "240b2a1141e877f5ff1c1e97ba888c8d");
                        return;
                    }
                    NaviSoundPlayer.setNaviPlaying(NaviSoundPlayer.this, false);
                }

                @Override
                public final void onQueueStop(SoundSession soundSession) {
                    Object[] objArr = {soundSession};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30ab960e07e23fca916c0343dc948afa", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30ab960e07e23fca916c0343dc948afa");
                        return;
                    }
                    NaviSoundPlayer.setNaviPlaying(NaviSoundPlayer.this, false);
                }

                @Override
                public final void onQueueEnd(SoundSession soundSession) {
                    Object[] objArr = {soundSession};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9071333e60e7e020e991b10afabad59", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9071333e60e7e020e991b10afabad59");
                        return;
                    }
                    NaviSoundPlayer.setNaviPlaying(NaviSoundPlayer.this, false);
                }

                // Events for single sounds are ignored, and only queue-level events change the
                // settings.
                @Override
                public final void onSoundStart(SoundInfo soundInfo) {
                }

                @Override
                public final void onSoundPause(SoundInfo soundInfo) {
                }

                @Override
                public final void onSoundComplete(SoundInfo soundInfo) {
                }

                @Override
                public final void onSoundFailed(SoundInfo soundInfo, String str, int i, String str2) {
                }

                @Override
                public final void onSoundStop(SoundInfo soundInfo) {
                }
            });
            // build() is called only after the listener has been set, so every played session
            // carries this listener.
            QcsSoundsPlayerHandler.getInstance().play(builder.build());
        }
    }

    /**
     * This has the same mapping as the static playRing, applied to this instance.
     */
    private void playRing(int ringType) {
        Object[] objArr = {Integer.valueOf(ringType)};
        int ringRes = R.raw.navi_camera;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cd6d598fc15d80ba7ee3ca6899312a4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cd6d598fc15d80ba7ee3ca6899312a4f");
        } else if (this.playing) {
            Logger.trace(TAG, "onPlayRing type is:" + ringType);
            switch (ringType) {
                case 1:
                    break;
                case 2:
                    ringRes = R.raw.navi_edog_dingdong;
                    break;
                case 3:
                    ringRes = R.raw.navi_autoreroute;
                    break;
                case 4:
                    ringRes = R.raw.navi_warning;
                    break;
                default:
                    ringRes = 0;
                    break;
            }
            if (ringRes != 0) {
                QcsSoundsPlayerHandler.getInstance().playDirectByType(1, new SoundInfo(1, ringRes));
            }
        }
    }

    /**
     * This is called by TipMessageAction for each next-road-name value. It does nothing when the
     * player is stopped or the text is null or empty. Otherwise each literal "[p0]" is replaced
     * with a space before speaking, so "a[p0]b" becomes "a b", and the text is played at the
     * stored priority.
     */
    public static void playTextTts(NaviSoundPlayer naviSoundPlayer, String text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, naviSoundPlayer, changeQuickRedirect2, false, "8fee18c6240687f2277757ebe1039c38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, naviSoundPlayer, changeQuickRedirect2, false, "8fee18c6240687f2277757ebe1039c38");
        } else if (naviSoundPlayer.playing && !TextUtils.isEmpty(text)) {
            naviSoundPlayer.playTts(naviSoundPlayer.priority, text.replaceAll("\\[p0\\]", " "));
        }
    }

    /**
     * This is called by RingTypeAction for each progress value, and it does nothing while playback
     * is off. The value picks a raw sound resource, and values outside 1 to 4 play nothing.
     */
    public static void playRing(NaviSoundPlayer naviSoundPlayer, int ringType) {
        Object[] objArr = {Integer.valueOf(ringType)};
        // navi_camera is the starting value, and case 1 keeps it by breaking without any
        // assignment.
        int ringRes = R.raw.navi_camera;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, naviSoundPlayer, changeQuickRedirect2, false, "cd6d598fc15d80ba7ee3ca6899312a4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, naviSoundPlayer, changeQuickRedirect2, false, "cd6d598fc15d80ba7ee3ca6899312a4f");
        } else if (naviSoundPlayer.playing) {
            Logger.trace(TAG, "onPlayRing type is:" + ringType);
            // The mapping is 2 to navi_edog_dingdong, 3 to navi_autoreroute and 4 to navi_warning.
            // Any other value, for example 0 or 7, sets 0, which the next check treats as "no
            // ring".
            switch (ringType) {
                case 1:
                    break;
                case 2:
                    ringRes = R.raw.navi_edog_dingdong;
                    break;
                case 3:
                    ringRes = R.raw.navi_autoreroute;
                    break;
                case 4:
                    ringRes = R.raw.navi_warning;
                    break;
                default:
                    ringRes = 0;
                    break;
            }
            if (ringRes != 0) {
                // Rings skip the TTS session path: they carry no QueueListener, so they never
                // change highway mode.
                QcsSoundsPlayerHandler.getInstance().playDirectByType(1, new SoundInfo(1, ringRes));
            }
        }
    }
}
