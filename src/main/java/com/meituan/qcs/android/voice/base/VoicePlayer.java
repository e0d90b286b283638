/*
 * Plays voice prompts through one shared VoicePlayer, which picks a concrete Player for each sound
 * by its integer type and passes playback events on to the caller. setPlayerTypeProvider stores a
 * static PlayerConfigs, and getPlayer maps types 1 to 4 onto its primary, fallback, secondary and
 * tertiary configs, then asks SoundPlayerManager for the Player. A queue runs by chaining calls:
 * playQueue starts at index 0, and each sound's listener calls playFrom for the next index when
 * that sound reports onResume or onError, until the last sound ends the queue. stop sets a cancel
 * flag that is checked before each next sound. stop, pause, resume, release, isPlaying and getName
 * all act on the player recorded by the latest queue step. Most methods first ask PatchProxy
 * whether a replacement is registered; if one is, they return its result instead of running their
 * own body.
 */
package com.meituan.qcs.android.voice.base;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.android.voice.base.log.PlayerLog;
import com.meituan.qcs.android.voice.base.player.Player;
import com.meituan.qcs.android.voice.base.player.PlayerConfigs;
import com.meituan.qcs.android.voice.base.player.PlayerExtraParams;
import com.meituan.qcs.android.voice.base.player.PlayerInitCallback;
import com.meituan.qcs.android.voice.base.player.PlayerTextParams;
import com.meituan.qcs.android.voice.base.player.SoundPlayer;
import com.meituan.qcs.android.voice.base.player.SoundPlayerManager;
import com.meituan.qcs.android.voice.base.sound.SoundInfo;
import com.meituan.qcs.android.voice.base.sound.SoundListener;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 语音播放模块，单例
 */
public final class VoicePlayer extends SoundPlayer {

    /**
     * Read by each method's PatchProxy.isSupport check, together with that method's arguments and
     * key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in playAt, after a sound has been handed to its player. While it is null, stop,
     * pause, resume and release do nothing, isPlaying returns false and getName returns null.
     */
    private Player currentPlayer;
    /**
     * Stored by init and handed to SoundPlayerManager.getPlayer by every createXxxPlayer method,
     * so it is null there until init has run.
     */
    Context context;
    /**
     * Static, so it is shared across instances. While it is null, each createXxxPlayer logs an
     * error and returns null, which makes getPlayer return null for every type.
     */
    static PlayerConfigs playerTypeProvider;
    /**
     * Replaced on each playQueue call and passed to every queue-level callback. Listeners read it
     * at the moment they fire, so a later playQueue call changes which session an earlier queue's
     * listeners report.
     */
    volatile SoundSession currentQueue;
    /**
     * Cleared by playQueue and set by stop. playFrom checks it before starting the next sound, so
     * once it is set, no further sound of the queue starts and the listener receives onQueueStop
     * instead.
     */
    private boolean cancelled;

    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built when SingletonHolder is first initialised, which the JVM does once on the first
         * getInstance call, so no locking is needed for the single instance.
         */
        private static VoicePlayer instance = new VoicePlayer();

        public static VoicePlayer getInstance() {
            return instance;
        }
    }

    /**
     * 获取语音播放实例
     *
     * @return {@link VoicePlayer} 播放实例
     */
    public static VoicePlayer getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a replacement is registered for this method, its result is returned and the holder is
        // never reached. The same check opens the other methods that carry it.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a1db95b380523a72a000ea78a23d3981", 4611686018427387904L)) {
            return (VoicePlayer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a1db95b380523a72a000ea78a23d3981");
        }
        return VoicePlayer.SingletonHolder.getInstance();
    }

    /**
     * 保存Context，回调参数未使用
     */
    @Override
    public void init(Context context, PlayerInitCallback playerInitCallback) {
        // Should run before setPlayerTypeProvider, because the players built there receive this
        // field; without init they receive null.
        this.context = context;
    }

    /**
     * 设置播放器类型配置，并初始化所有播放器
     */
    public void setPlayerTypeProvider(@NonNull PlayerConfigs playerConfigs) {
        Object[] objArr = {playerConfigs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "538aba8139267695ac66cd9575a4fd06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "538aba8139267695ac66cd9575a4fd06");
            return;
        }
        // Stored before any players are built, because each createXxxPlayer checks
        // hasPlayerProvider and would otherwise return null.
        playerTypeProvider = playerConfigs;
        // Throws IllegalStateException from the first createXxxPlayer whose config is null,
        // checked in the order raw, file, url, text. The provider stays stored even when this
        // throws.
        initAllPlayers();
    }

    /**
     * 播放单条sound
     *
     * @param sound    要播放的SoundSession中的SoundInfo
     * @param callback 播放状态的回调
     */
    @Override
    public void play(@NonNull SoundInfo sound, SoundListener callback) {
        Object[] objArr = {sound, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "66d1e3dc2a85f478b7133616682d038a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "66d1e3dc2a85f478b7133616682d038a");
            return;
        }
        // 根据type找出对应的player
        Player player = getPlayer(sound.type);
        // null when the type is not 1 to 4 or when no provider is set. In that case nothing is
        // reported to callback.
        if (player == null) {
            PlayerLog.error("player is null");
            return;
        }
        // Unlike playAt, this path leaves currentPlayer and the cancel flag unchanged, and
        // callback receives the player's events as they are.
        playWith(player, sound, callback);
    }

    /*
     * 播放queue中全部的sound
     * @param queue      播放的SoundSession
     * @param callback   播放状态的回调
     */
    public void playQueue(@NonNull SoundSession queue, QueueListener callback) {
        Object[] objArr = {queue, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f9f44eed68acce9a5998c59989c4449", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f9f44eed68acce9a5998c59989c4449");
            return;
        }
        // Set before anything plays, so that the first sound's onQueueStart already sees this
        // session.
        this.currentQueue = queue;
        // Reset here so that a stop issued against an earlier queue does not cancel this one.
        this.cancelled = false;
        // step 1 获取queue中的sound集合
        List<SoundInfo> sounds = queue.queue;
        // step 2 播放第一条sound
        if (sounds != null && sounds.size() > 0) {
            // An empty or null list returns without any callback, so neither onQueueStart nor
            // onQueueEnd fires.
            playFrom(sounds, callback, 0);
        }
    }

    /**
     * 返回队列是否被主动取消
     *
     * @return 主动取消状态
     */
    private boolean isCancelled() {
        return cancelled;
    }

    /**
     * 从position所在的下标播放队列，已取消时回调队列停止
     *
     * @param sounds   要播放的sound集合
     * @param callback 播放状态的回调
     * @param position 从哪条sound开始播放
     * @see SoundSession
     */
    void playFrom(List<SoundInfo> sounds, QueueListener callback, int position) {
        Object[] objArr = {sounds, callback, position};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "85467cb353db6374ba44a3e7c3bedda0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "85467cb353db6374ba44a3e7c3bedda0");
            return;
        }
        // Example: stop() runs while sound 0 of three is playing, and that sound then reports
        // onResume or onError. The resulting call for position 1 ends here with onQueueStop, and
        // sound 1 never starts.
        if (isCancelled()) {
            if (callback != null) {
                callback.onQueueStop(currentQueue);
            }
            return;
        }
        // 播放position所在的这条
        playAt(sounds, callback, position);
    }

    /**
     * 播放队列在position的这条
     *
     * @param sounds   待播放的sound集合
     * @param callback 播放状态的回调
     * @param position 待播放的下标
     */
    private void playAt(final List<SoundInfo> sounds, final QueueListener callback, int position) {
        Object[] objArr = {sounds, callback, position};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "93d7f7f8e7cfd599c77a8c9acf7a426c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "93d7f7f8e7cfd599c77a8c9acf7a426c");
            return;
        }
        // An index past the end returns silently, with no queue-level callback.
        if (position >= sounds.size()) {
            // 已经播放到最后，结束
            return;
        }
        // In a three-sound queue, position 0 is firstOne and position 2 is lastOne. A one-sound
        // queue is both, so its only sound triggers onQueueStart and also the queue-ending
        // callback.
        final boolean lastOne = (position == sounds.size() - 1);
        final boolean firstOne = (position == 0);
        SoundInfo sound = sounds.get(position);
        // step 1 根据type选择播放器
        final Player choosePlayer = getPlayer(sound.type);

        if (choosePlayer != null) {
            // step 2 播放sound
            playWith(choosePlayer, sound, new SoundListener() {
                // Fires for every sound, but onQueueStart is reported only for the first sound of the
                // queue.
                @Override
                public void onStart(SoundInfo sound) {
                    if (callback != null) {
                        callback.onSoundStart(sound);
                        if (firstOne) {
                            callback.onQueueStart(currentQueue);
                        }
                    }
                }

                @Override
                public void onPause(SoundInfo sound) {
                    if (callback != null && firstOne) {
                        //只有第一个播放的音频发生暂停才需要回调
                        callback.onSoundPause(sound);
                        callback.onQueuePause(currentQueue);
                    }
                }

                @Override
                public void onError(String type, SoundInfo sound, int code, String message) {
                    //通知某个sound错误
                    if (callback != null) {
                        // A failure does not end a queue unless it is the last sound. The failed
                        // sound is reported and play moves on. onQueueFailed depends only on the
                        // last sound: if sound 0 fails and sound 1 (the last) completes, the queue
                        // reports onQueueEnd.
                        callback.onSoundFailed(sound, type, code, message);
                        //最后一条失败时回调队列失败
                        if (lastOne) {
                            callback.onQueueFailed(currentQueue, type, code, message);
                        } else {
                            //不是最后一个，继续往下播
                            playFrom(sounds, callback, position + 1);
                        }
                    }

                }

                @Override
                public void onResume(SoundInfo sound) {
                    //通知某个sound播放完成
                    if (callback != null) {
                        // Together with onError, this is the only path that advances the queue. In
                        // each case the next index is position + 1, passed through playFrom so
                        // that the cancel flag is checked first.
                        callback.onSoundComplete(sound);
                        if (lastOne) {
                            // 表示所有的都播放完成，就通知全部完成的回调
                            callback.onQueueEnd(currentQueue);
                        } else {
                            //如果不是最后一个音频，继续播放下一个
                            playFrom(sounds, callback, position + 1);
                        }
                    }
                }

                @Override
                public void onStop(SoundInfo sound) {
                    //通知sound和队列都已停止
                    if (callback != null) {
                        // Stop ends the sound and the queue directly, without checking the cancel
                        // flag or moving to the next position.
                        callback.onSoundStop(sound);
                        callback.onQueueStop(currentQueue);
                    }

                }
            });
            // 记录当前使用的player
            this.currentPlayer = choosePlayer;
        } else {
            // With no player for this type, the queue halts: no callback fires, and the later
            // sounds are not played.
            PlayerLog.error("choosePlayer is null");
        }
    }

    /**
     * 每一条sound具体的播放实现
     *
     * @param choosePlayer  播放使用的player
     * @param sound         待播放的sound
     * @param finalCallback 播放状态的回调
     */
    private void playWith(Player choosePlayer, @NonNull SoundInfo sound, final SoundListener finalCallback) {
        Object[] objArr = {choosePlayer, sound, finalCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ff76ae315822c397cb2d0964573451a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ff76ae315822c397cb2d0964573451a");
            return;
        }
        // Wraps finalCallback so that a null callback is tolerated. Each event is forwarded with
        // the same arguments.
        choosePlayer.play(sound, new SoundListener() {
            @Override
            public void onStart(SoundInfo sound) {
                if (finalCallback != null) {
                    finalCallback.onStart(sound);
                }
            }

            @Override
            public void onPause(SoundInfo sound) {
                if (finalCallback != null) {
                    finalCallback.onPause(sound);
                }
            }

            @Override
            public void onResume(SoundInfo sound) {
                if (finalCallback != null) {
                    finalCallback.onResume(sound);
                }
            }

            @Override
            public void onError(String type, SoundInfo sound, int code, String msg) {
                if (finalCallback != null) {
                    finalCallback.onError(type, sound, code, msg);
                }
            }

            @Override
            public void onStop(SoundInfo sound) {
                if (finalCallback != null) {
                    finalCallback.onStop(sound);
                }
            }
        });
    }

    /**
     * 停止播放
     */
    @Override
    public void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5b122fffabd038acd42000833b2372c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5b122fffabd038acd42000833b2372c5");
            return;
        }
        // Set before the player is stopped, so that if stopping makes the player report onResume
        // or onError, playFrom already sees the queue as cancelled.
        cancelled = true;
        if (currentPlayer != null) {
            currentPlayer.stop();
        }
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad596692d9084afd8742256c4964a60d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad596692d9084afd8742256c4964a60d");
            return;
        }
        // Does nothing until a queue sound has been started and recorded.
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
    }

    /**
     * 继续播放
     */
    @Override
    public void resume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d5e0fb15c534744f8f972c8ce9241509", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d5e0fb15c534744f8f972c8ce9241509");
            return;
        }
        if (currentPlayer != null) {
            currentPlayer.resume();
        }
    }

    /**
     * 释放资源，释放掉对应的player资源
     */
    @Override
    public void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f1a46d59494b5ed154a879ad848d1593", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f1a46d59494b5ed154a879ad848d1593");
            return;
        }
        // Only the recorded player is released. Other players obtained through getPlayer are not
        // touched here.
        if (currentPlayer != null) {
            currentPlayer.release();
        }
    }

    /**
     * 当前是否正在播放
     *
     * @return true 正在播放；false 不在播放
     */
    @Override
    public boolean isPlaying() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3734c6778ed60a43c7e2c2ae4fb81a18", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3734c6778ed60a43c7e2c2ae4fb81a18");
        }
        // false until a queue sound has been started and recorded.
        if (currentPlayer != null) {
            return currentPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a5e3d2f3c41f4d4355aaccfcb8d9eb4c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a5e3d2f3c41f4d4355aaccfcb8d9eb4c");
        }
        // null until a queue sound has been started and recorded.
        if (currentPlayer != null) {
            return currentPlayer.getName();
        }
        return null;
    }


    @Override
    public void setPriority(int prority) {

    }

    @Override
    public void setTextParams(PlayerTextParams playerTextParams) {

    }

    @Override
    public void setExtraParams(PlayerExtraParams playerExtraParams) {

    }

    /**
     * 初始化所有对应的播放器
     */
    private void initAllPlayers() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1ce7a2d486455b5b44b0e0d951d1080", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1ce7a2d486455b5b44b0e0d951d1080");
            return;
        }
        // The returned players are discarded. Each call throws IllegalStateException when its
        // config is null, so this order decides which missing config is reported first.
        createRawPlayer();
        createFilePlayer();
        createUrlPlayer();
        createTextPlayer();
    }


    Player createRawPlayer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c9aa4a4c3888f5e3bdb9cd54bd057fc", 4611686018427387904L)) {
            return (Player) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c9aa4a4c3888f5e3bdb9cd54bd057fc");
        }
        // Without a provider this returns null instead of throwing. A missing provider is only
        // logged, while a provider that lacks this config is an error.
        if (!hasPlayerProvider()) {
            return null;
        }
        if (playerTypeProvider.getPrimaryConfig() == null) {
            throw new IllegalStateException("没有设定raw资源文件Player");
        }
        // Type 1 uses the primary config. The other type-to-config pairs are listed at getPlayer.
        return SoundPlayerManager.getPlayer(context, playerTypeProvider.getPrimaryConfig());
    }

    Player createFilePlayer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9e2af7c87214f740d2140274bc9b0fa", 4611686018427387904L)) {
            return (Player) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9e2af7c87214f740d2140274bc9b0fa");
        }
        if (!hasPlayerProvider()) {
            return null;
        }
        if (playerTypeProvider.getSecondaryConfig() == null) {
            throw new IllegalStateException("没有设定File文件Player");
        }
        return SoundPlayerManager.getPlayer(context, playerTypeProvider.getSecondaryConfig());
    }

    Player createUrlPlayer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c90aa608546113dfd2c0f38403d0199", 4611686018427387904L)) {
            return (Player) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7c90aa608546113dfd2c0f38403d0199");
        }
        if (!hasPlayerProvider()) {
            return null;
        }
        if (playerTypeProvider.getTertiaryConfig() == null) {
            throw new IllegalStateException("没有设定url文件Player");
        }
        return SoundPlayerManager.getPlayer(context, playerTypeProvider.getTertiaryConfig());
    }

    Player createTextPlayer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7cc6e2ef35b60ed9a089c5de425ad13d", 4611686018427387904L)) {
            return (Player) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7cc6e2ef35b60ed9a089c5de425ad13d");
        }
        if (!hasPlayerProvider()) {
            return null;
        }
        if (playerTypeProvider.getFallbackConfig() == null) {
            throw new IllegalStateException("没有设定文字转换Player");
        }
        return SoundPlayerManager.getPlayer(context, playerTypeProvider.getFallbackConfig());
    }

    private boolean hasPlayerProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "52ace5f0feb26a4be81dfca2f96e2aed", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "52ace5f0feb26a4be81dfca2f96e2aed");
        }
        // Logs on every call while no provider is set, so each getPlayer before
        // setPlayerTypeProvider writes one error line.
        if (playerTypeProvider == null) {
            PlayerLog.error("playerTypeProvider is null");
            return false;
        }
        return true;
    }

    /**
     * Asks SoundPlayerManager for a player on every call, using the config that matches the type:
     * 1 to primary, 2 to fallback, 3 to secondary, 4 to tertiary. Example: a sound of type 3 goes
     * to createFilePlayer and the secondary config.
     */
    public Player getPlayer(int type) {
        Object[] objArr = {type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c620680595300ca06fcb2f0f654cc43e", 4611686018427387904L)) {
            return (Player) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c620680595300ca06fcb2f0f654cc43e");
        }
        Player player = null;
        switch (type) {
            case 1: { // raw
                player = createRawPlayer();
                break;
            }
            case 2: { // 文字转语音
                player = createTextPlayer();
                break;
            }
            case 3: { // file
                player = createFilePlayer();
                break;
            }
            case 4: { // url
                player = createUrlPlayer();
                break;
            }
            // Any other type yields null, which play and playAt log as an error.
            default:
                break;
        }
        return player;
    }

}
