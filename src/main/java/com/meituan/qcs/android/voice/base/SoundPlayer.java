/*
 * Schedules voice announcement sessions so that at most one plays at a time, while the others wait
 * in a queue ordered by type. The play variants end in play(), which starts a session at once when
 * idle. Otherwise SoundPlayStrategyUtil's answer for the current and new types decides whether the
 * new one is started after a short delay, queued, or dropped. startPlay makes the session current,
 * arms a play timeout and a begin timeout, and hands it to VoicePlayer with this player as its
 * QueueListener. VoicePlayer's end, failure and stop callbacks reset that state and pull the next
 * queued session, and per-sound callbacks go to the observer and the current session.
 * initWithContext must run first, because without its handlers no timers or delayed plays are
 * posted.
 */
package com.meituan.qcs.android.voice.base;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.android.voice.base.log.PlayerLog;
import com.meituan.qcs.android.voice.base.player.PlayerConfigs;
import com.meituan.qcs.android.voice.base.sound.SoundInfo;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.android.voice.base.sound.SoundUtils;
import com.meituan.qcs.android.voice.base.strategy.SoundPlayStrategyUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;
import java.util.Iterator;
import java.util.PriorityQueue;

/**
 * 播报器
 */
public final class SoundPlayer implements QueueListener {

    /**
     * Checked by every PatchProxy.isSupport guard below; when that guard reports support, the call
     * goes to PatchProxy.accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Waiting sessions, kept as a min-heap by SourcePriorityComparator so the lowest type is
     * polled first. enqueue lets it reach at most 101 entries and rejects a session already
     * contained by equals.
     */
    @NonNull
    PriorityQueue<SoundSession> soundQueue;
    /**
     * Observer set through configure; it may be null, and every use checks for that first.
     */
    PlaybackObserver listener;
    Context appContext;
    /**
     * Main-looper handler for the delayed interrupt plays and the play timeout. attachContext
     * creates it once; while it is null, scheduleDelayedPlay and both timeout methods do nothing.
     */
    Handler mainHandler;
    /**
     * A second main-looper handler that only carries beginTimeoutTask, so clearDelayedCallbacks
     * can empty it without touching the play timeout or pending plays on mainHandler.
     */
    Handler delayHandler;
    /**
     * Fallback play duration in seconds, passed to the duration estimate and used alone when the
     * estimate throws; an exact zero is replaced by 30.
     */
    float defaultDelay;
    /**
     * Seconds before beginTimeoutTask fires after a session starts; 2 gives a 2000 ms post.
     */
    float beginDelay;
    /**
     * Divisor that groups types for the default stop and remove calls: with 100, type 1250 falls
     * in group 12.
     */
    int compareUnit;
    /**
     * Session now handed to VoicePlayer, or null when idle. isPlaying, the strategy lookup and the
     * per-sound callbacks all read it.
     */
    volatile SoundSession currentSource;
    /**
     * True from the time playTimeoutTask is posted until cancelTimeout removes it. existAbnormal
     * uses it to spot a current session with no timer.
     */
    private volatile boolean timeoutPending;

    public SoundPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b1f2c0e61733f99098b370cee2e9a7fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b1f2c0e61733f99098b370cee2e9a7fb");
            return;
        }
        // Initial capacity 8 only sizes the heap; it grows as sessions are added.
        Comparator<SoundSession> comparator = new SourcePriorityComparator();
        soundQueue = new PriorityQueue<>(8, comparator);
        // Defaults in seconds and the group divisor, in place until configure or setCompareUnit
        // replaces them.
        defaultDelay = 30;
        beginDelay = 2;
        compareUnit = 100;
    }

    /**
     * Lazy-holder singleton: InstanceHolder's static field is built when that class is first
     * loaded, which the JVM does once and thread-safely.
     */
    public static SoundPlayer getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1a4406d466ec010ee62012688408ff51", 4611686018427387904L)) {
            return (SoundPlayer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1a4406d466ec010ee62012688408ff51");
        }
        return InstanceHolder.getInstance();
    }

    /**
     * 给定一个Context，用于播报
     * 一定要执行，否则，无法实现播报功能
     */
    private void attachContext(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "629e66c3d522362072ed741ef492c05d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "629e66c3d522362072ed741ef492c05d");
            return;
        }
        // getApplicationContext keeps a process-lived context, not the one passed in.
        appContext = context.getApplicationContext();

        // VoicePlayer is initialised with that context before any handler exists; the second
        // argument is passed as null.
        VoicePlayer.getInstance().init(appContext, null);
        // Handlers are created only on the first call; later calls reuse them and just clear their
        // pending work.
        if (null != appContext && null == mainHandler) {
            mainHandler = new Handler(appContext.getMainLooper());
        }

        // Drops any pending interrupt plays and play timeout left from earlier use, so none fire
        // against the state being reset here.
        mainHandler.removeCallbacksAndMessages(null);

        if (null != appContext && null == delayHandler) {
            delayHandler = new Handler(appContext.getMainLooper());
        }

        //移除计时任务
        clearDelayedCallbacks();

        // The current session is forgotten without stop or end callbacks. The queue is left as it
        // was.
        if (null != currentSource) {
            currentSource = null;
        }
    }

    /**
     * 绑定播放器
     *
     * @param playerConfigs 播放器配置
     */
    public void bindPlayer(PlayerConfigs playerConfigs) {
        if (PatchProxy.isSupport(new Object[]{playerConfigs}, this, changeQuickRedirect, false, "5c602be381caa9d2585cb77d669875ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{playerConfigs}, this, changeQuickRedirect, false, "5c602be381caa9d2585cb77d669875ed");
            return;
        }
        // The configs become VoicePlayer's player type provider; this player keeps no copy.
        VoicePlayer.getInstance().setPlayerTypeProvider(playerConfigs);
    }


    /**
     * 使用上下文初始化
     *
     * @param context 上下文
     */
    public void initWithContext(Context context, PlayerConfigs playerConfigs) {
        if (PatchProxy.isSupport(new Object[]{context, playerConfigs}, this, changeQuickRedirect, false, "1dc61e4dfab11197521c94976af2e55c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, playerConfigs}, this, changeQuickRedirect, false, "1dc61e4dfab11197521c94976af2e55c");
            return;
        }
        // attachContext runs first so VoicePlayer is initialised before the provider is set on it.
        attachContext(context);
        bindPlayer(playerConfigs);
    }


    /**
     * 用于播报源的配置信息
     *
     * @param beginDelay   超时时间
     * @param defaultDelay 播报时间默认
     * @param listener     回调
     */
    public void configure(float beginDelay, float defaultDelay, PlaybackObserver listener) {
        // No checks here: a zero defaultDelay is replaced by 30 at the next timeout, and a zero
        // beginDelay makes beginTimeoutTask post with no delay.
        this.listener = listener;
        this.beginDelay = beginDelay;
        this.defaultDelay = defaultDelay;
    }

    /**
     * 设置播报的默认对比单位
     *
     * @param compareUnit 播报的compareUnit
     */
    public void setCompareUnit(int compareUnit) {
        // Used by stopByPriority and removeQueuedDefault; with zero, both log an error and return
        // without stopping or removing anything.
        this.compareUnit = compareUnit;
    }

    /**
     * 设置播报策略
     *
     * @param behavior 行为ID
     * @param compare  比较单位
     */
    void applyStrategy(int behavior, int compare) {
        if (PatchProxy.isSupport(new Object[]{behavior, compare}, this, changeQuickRedirect, false, "32900ba5f6916f3aed030b31f828e32c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{behavior, compare}, this, changeQuickRedirect, false, "32900ba5f6916f3aed030b31f828e32c");
            return;
        }
        // Records the type and compare unit in SoundPlayStrategyUtil, whose queryStrategy results
        // later choose how play() treats a busy player.
        SoundPlayStrategyUtil.addSameStrategy(behavior, compare);
    }

    /**
     * 播报队列中的元素。
     */
    private void playNextQueued() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6450947d968998a5fd6c105b7676c0bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6450947d968998a5fd6c105b7676c0bc");
            return;
        }
        // The loop ends as soon as a startPlay makes a session current, or when the queue runs
        // dry.
        while (!soundQueue.isEmpty() && currentSource == null) {
            PlayerLog.info("soundSourceQueue.size() : " + soundQueue.size());
            SoundSession soundSource = pollNextSource();
            // pollNextSource returns null only for an empty queue, which the loop condition
            // already rules out; this return is a guard.
            if (soundSource == null) {
                return;
            }
            // A queued session with an empty sound list is skipped by startPlay, and the loop then
            // polls the next queue entry.
            startPlay(soundSource);
        }
    }

    /**
     * 从堆中获得播放单元。
     *
     * @return 等待播放音源
     */
    private SoundSession pollNextSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "36e35e6acd422754c4afa2bea9faa9e3", 4611686018427387904L)) {
            return (SoundSession) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "36e35e6acd422754c4afa2bea9faa9e3");
        }
        // poll removes the heap head: with types 300, 120 and 500 queued, 120 comes out first.
        return soundQueue.isEmpty() ? null : soundQueue.poll();
    }

    /**
     * 播报调用的内部接口。
     * 根据新老单元的关系，决定是播放，打断，还是排队，还是直接丢弃。
     *
     * @param soundSource 音频源。
     */
    public void play(SoundSession soundSource) {
        if (PatchProxy.isSupport(new Object[]{soundSource}, this, changeQuickRedirect, false, "8b30b0ea6b83ff9b78046db0c859809d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource}, this, changeQuickRedirect, false, "8b30b0ea6b83ff9b78046db0c859809d");
            return;
        }
        // A null session is only logged; no callback runs.
        if (soundSource == null) {
            PlayerLog.error("play source is null");
            return;
        }

        //获取播报音源的priority
        int priority = soundSource.type;
        //未播放情况下的处理
        if (currentSource == null) {
            // When idle the strategy is not consulted; the session starts at once, or is dropped
            // by startPlay if its sound list is empty.
            startPlay(soundSource);
            return;
        }

        // Any Throwable from the strategy lookup, the queue or a callback is logged here and not
        // passed to the caller.
        try {
            //已经在播报的情况下，获取当前播报音源的priority
            int playingPriority = currentSource.type;
            //由传递进来的参数比较获得战略.
            int isStrategy = SoundPlayStrategyUtil.queryStrategy(playingPriority, priority);
            // Level one does not stop anything here: the new session is posted to run 100 ms later
            // through a PendingPlayTask.
            if (SoundPlayStrategyUtil.isLevelOne(isStrategy)) { //打断当前播报
                scheduleDelayedPlay(soundSource);
                PlayerLog.info("isInterruptAndDumped Priority is:" + priority);
            } else if (SoundPlayStrategyUtil.isLevelTwo(isStrategy)) { //放入队列后续播报
                // Level two keeps the current session playing; the new one is polled when a queue
                // callback calls playNextQueued.
                enqueue(soundSource);
                PlayerLog.info("isEnqueueNotDumped Priority is:" + priority);
            } else if (SoundPlayStrategyUtil.isLevelThree(isStrategy)) { //丢弃当前的新消息
                // Level three discards the new session, and its callback, if any, gets onComplete
                // even though nothing was played.
                if (null != soundSource.callback) {
                    soundSource.callback.onComplete(soundSource);
                }
                // When the answer is none of the three levels, the session is not played, queued
                // or reported.
                PlayerLog.info("Dumped Priority is:" + priority + "playing priority is:" + currentSource.type);
            }

            //正在播放却没有计时的异常状态，重置
            if (existAbnormal()) {
                PlayerLog.info("existAbnormal() hasCurrentPlay():" + isPlaying() + "hasCurrentPlayListen:" + isListening());
                // resetState drops the current session without a stop callback and without polling
                // the queue. Queued sessions stay until a later queue callback, and the next
                // play() starts at once.
                resetState();
            }
        } catch (Throwable e) {
            PlayerLog.error(Log.getStackTraceString(e));
        }
    }

    /**
     * 播报调用的内部接口。
     * 根据新老单元的关系，决定是播放，打断，还是排队，还是直接丢弃。
     *
     * @param soundSource    音频源。
     * @param playerListener 回调
     */
    public void playWithCallback(SoundSession soundSource, QueueListener playerListener) {
        if (PatchProxy.isSupport(new Object[]{soundSource, playerListener}, this, changeQuickRedirect, false, "cbaa3afd54d94eb4b1d238fb20941a2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource, playerListener}, this, changeQuickRedirect, false, "cbaa3afd54d94eb4b1d238fb20941a2f");
            return;
        }
        if (soundSource == null) {
            PlayerLog.error("play source is null");
            return;
        }
        // The listener is stored on the session's playerConfig field before play(), so it is set
        // whichever path play() takes.
        soundSource.playerConfig = playerListener;
        play(soundSource);
    }

    /**
     * 播报调用的内部接口。
     * 根据新老单元的关系，决定是播放，打断，还是排队，还是直接丢弃。
     *
     * @param soundSource    音频源。
     * @param sourceListener 回调
     */
    public void playWithSourceListener(SoundSession soundSource, SoundEventListener sourceListener) {
        if (PatchProxy.isSupport(new Object[]{soundSource, sourceListener}, this, changeQuickRedirect, false, "c7c5e372447eb67392b6220291723abe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource, sourceListener}, this, changeQuickRedirect, false, "c7c5e372447eb67392b6220291723abe");
            return;
        }
        if (null == soundSource) {
            return;
        }
        // This callback is the one play() calls onComplete on when the level-three answer drops
        // the session.
        soundSource.callback = sourceListener;
        play(soundSource);
    }

    /**
     * 播报调用的内部接口。
     * 根据新老单元的关系，决定是播放，打断，还是排队，还是直接丢弃。
     *
     * @param soundSource    音频源。
     * @param unit           策略
     * @param sourceListener 回调
     */
    public void playWithPriority(SoundSession soundSource, int unit, SoundEventListener sourceListener) {
        if (PatchProxy.isSupport(new Object[]{soundSource, unit, sourceListener}, this, changeQuickRedirect, false, "ca845112bb4836d327c27456816572ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource, unit, sourceListener}, this, changeQuickRedirect, false, "ca845112bb4836d327c27456816572ec");
            return;
        }
        if (null == soundSource) {
            return;
        }
        // The strategy is registered before play(), so the new compare unit already applies to
        // this call's lookup.
        applyStrategy(soundSource.type, unit);
        soundSource.callback = sourceListener;
        play(soundSource);
    }

    /**
     * 播报调用接口。根据新老单元的关系，决定是播放，打断，还是排队，还是直接丢弃。
     */
    public void playWithUnit(SoundSession soundSource, int unit) {
        if (PatchProxy.isSupport(new Object[]{soundSource, unit}, this, changeQuickRedirect, false, "d9ec6b707a0a4b2d7954aeb2c047657d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource, unit}, this, changeQuickRedirect, false, "d9ec6b707a0a4b2d7954aeb2c047657d");
            return;
        }
        if (soundSource == null) {
            return;
        }
        // Same as playWithPriority except the session's callback is left as it was.
        applyStrategy(soundSource.type, unit);
        play(soundSource);
    }

    /**
     * True when a session is current but no play timeout is pending. For example, if mainHandler
     * was null during startTimeoutTimer, timeoutPending stays false while currentSource is set.
     */
    private boolean existAbnormal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76e4663aff6db7196e5de9eea6a36324", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76e4663aff6db7196e5de9eea6a36324");
        }
        return isPlaying() && !isListening();
    }

    private boolean isListening() {
        return timeoutPending;
    }

    /**
     * Handles the level-one interrupt: the session is not touched now but handed to a task that
     * runs on the main looper.
     */
    private void scheduleDelayedPlay(SoundSession soundSource) {
        if (PatchProxy.isSupport(new Object[]{soundSource}, this, changeQuickRedirect, false, "5905292c9588f25de801eec74f03567a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource}, this, changeQuickRedirect, false, "5905292c9588f25de801eec74f03567a");
            return;
        }
        if (null == mainHandler) {
            return;
        }
        // 100 ms after posting, PendingPlayTask runs with this player and the session. With no
        // mainHandler the request is lost without a callback, and attachContext's
        // removeCallbacksAndMessages also drops pending ones.
        mainHandler.postDelayed(new PendingPlayTask(this, soundSource), 100);
    }

    /**
     * While a session is current, the new one goes only through enqueueIfBusy, and the current
     * session is stopped only when its looping flag is set. onQueueStop then polls the queue head,
     * which is the lowest type and not necessarily this session. When idle, the session goes back
     * through play(), which starts it.
     */
    void stopAndPlayPending(SoundSession soundSource) {
        if (PatchProxy.isSupport(new Object[]{soundSource}, this, changeQuickRedirect, false, "c5d2a6f61d12ec53957630f39f87a237", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource}, this, changeQuickRedirect, false, "c5d2a6f61d12ec53957630f39f87a237");
            return;
        }
        // Read once, so the check and the looping test use the same session even if currentSource
        // changes meanwhile.
        final SoundSession playingSource = currentSource;

        if (playingSource != null) {
            enqueueIfBusy(soundSource);
            if (playingSource.looping) {
                stopCurrent();
            }
            PlayerLog.info("in pendingStopAndPlay: playAfterCurrent");
        }
        else {
            play(soundSource);
            PlayerLog.info("in pendingStopAndPlay: play");
        }
    }

    /**
     * 正在播放时，播报压入队列中的内容
     *
     * @param source 播报源
     */
    public void enqueueIfBusy(SoundSession source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "3614963c327e27ef877fd7083adbed61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "3614963c327e27ef877fd7083adbed61");
            return;
        }
        // Adds only while a session is current or others are waiting; when idle with an empty
        // queue the source is left out and nothing is called back.
        if (isPlaying() || hasQueued()) {
            enqueue(source);
        }
    }

    /**
     * 正在播放时，播报压入队列中的内容
     *
     * @param source         播报源
     * @param playerListener 回调
     */
    public void enqueueWithCallbackIfBusy(SoundSession source, QueueListener playerListener) {
        if (PatchProxy.isSupport(new Object[]{source, playerListener}, this, changeQuickRedirect, false, "d727f68a2b6475d7c429ef1f067ea218", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{source, playerListener}, this, changeQuickRedirect, false, "d727f68a2b6475d7c429ef1f067ea218");
            return;
        }
        // Same rule as enqueueIfBusy; the listener is stored only when the session is actually
        // passed on to be queued.
        if (isPlaying() || hasQueued()) {
            enqueueWithCallback(source, playerListener);
        }
    }

    /**
     * 获得要播放的内容
     *
     * @return SoundSession
     */
    public SoundSession peekCurrentOrNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9d7b8dada35fb4821e35771976ab3d8", 4611686018427387904L)) {
            return (SoundSession) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9d7b8dada35fb4821e35771976ab3d8");
        }
        // The current session wins; otherwise the queue head, the lowest type, is returned without
        // removing it, and null when both are empty.
        if (currentSource != null) {
            return currentSource;
        } else {
            if (!soundQueue.isEmpty()) {
                return soundQueue.peek();
            }
        }
        return null;
    }

    /**
     * 是否有等待播报的队列
     *
     * @return boolean
     */
    boolean hasQueued() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6bffd481fac3fe7298ab8dc88b5e96d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6bffd481fac3fe7298ab8dc88b5e96d");
        }
        // Counts queued sessions only; the current one is not in the queue.
        return !soundQueue.isEmpty();
    }

    /**
     * 是否存在播报内容
     *
     * @return boolean
     */
    public boolean isPlaying() {
        // Looks only at currentSource; whether a timeout is armed is tracked separately by
        // timeoutPending.
        return currentSource != null;
    }

    private void startTimeoutTimer(SoundSession soundSource) {
        if (PatchProxy.isSupport(new Object[]{soundSource}, this, changeQuickRedirect, false, "d9f9540fc133644267a163792c829975", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource}, this, changeQuickRedirect, false, "d9f9540fc133644267a163792c829975");
            return;
        }
        // Seconds, from the estimate or from defaultDelay when the estimate throws.
        float timeout = calculateTimeout(soundSource);

        PlayerLog.info("total play timeout:" + timeout);
        if (null != mainHandler) {
            // Seconds become milliseconds and the cast drops any fraction: 4.5 gives 4500 ms.
            // timeoutPending is set only when the task was really posted.
            mainHandler.postDelayed(playTimeoutTask, (long) (timeout * 1000.0F));
            timeoutPending = true;
        }
    }

    private void checkDefaultDelay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "facf14ac81a54bf47c447091af698a1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "facf14ac81a54bf47c447091af698a1a");
            return;
        }
        // Only an exact zero is replaced; negative values pass through to the estimate unchanged.
        if (defaultDelay == 0) {
            PlayerLog.info("defaultDelay: is zero");
            //给出一个固定的时间。
            defaultDelay = 30;
        }
    }

    private float calculateTimeout(SoundSession soundSource) {
        if (PatchProxy.isSupport(new Object[]{soundSource}, this, changeQuickRedirect, false, "5175a0d85fb4cd2222c727f6cf1cd798", 4611686018427387904L)) {
            return (Float) PatchProxy.accessDispatch(new Object[]{soundSource}, this, changeQuickRedirect, false, "5175a0d85fb4cd2222c727f6cf1cd798");
        }
        // Runs first so the estimate and the fallback below never get a zero duration.
        checkDefaultDelay();
        try {
            // SoundUtils.estimateSoundDuration gets the context, the session and the fallback. Any
            // exception is swallowed, so with defaultDelay 30 a failed estimate gives a 30 s
            // timer.
            return SoundUtils.estimateSoundDuration(appContext, soundSource, defaultDelay);
        } catch (Exception err) {
        }
        return defaultDelay;
    }

    private void cancelTimeout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "12f6d42d1809eed46b80b1e3e4ce85af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "12f6d42d1809eed46b80b1e3e4ce85af");
            return;
        }
        if (null != mainHandler) {
            // Removes only playTimeoutTask; pending interrupt plays on the same handler stay
            // queued.
            mainHandler.removeCallbacks(playTimeoutTask);
            timeoutPending = false;
        }
    }

    /**
     * Fires when a session outlasts its estimated duration. onQueueEnd resets state and starts the
     * next queued session, so a timeout reports both play_normal and play_timeout.
     */
    private final Runnable playTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8067e7c8cca9def1ebedb695e3de9c97", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8067e7c8cca9def1ebedb695e3de9c97");
                return;
            }
            final SoundSession timedOutSource = currentSource;
            onQueueEnd(timedOutSource);
            if (null != listener) {
                listener.onQueueEnd();
            }
            // This runs after onQueueEnd, so the session that timed out is read from the value
            // captured before it.
            GlobalSniffer.getInstance().report("qcs_r", "module_voice_play", "play_timeout", timedOutSource == null ? "" : String.valueOf(timedOutSource.type));
        }
    };

    /**
     * beginDelay is in seconds: 2 gives 2000 ms. Each startPlay posts one more task on
     * delayHandler.
     */
    private void startBeginTimeout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e966726052ff73d7cb003996a3870a8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e966726052ff73d7cb003996a3870a8d");
            return;
        }
        if (null != delayHandler) {
            delayHandler.postDelayed(beginTimeoutTask, (long) (beginDelay * 1000.0F));
        }
    }

    /**
     * Tells the observer onQueueStart once beginDelay has passed. Only clearDelayedCallbacks
     * removes it, which attachContext, resetState and onSoundPause call.
     */
    private final Runnable beginTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22291a516de1bf0c11f2c2a6a619d18e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22291a516de1bf0c11f2c2a6a619d18e");
                return;
            }
            if (null != listener) {
                listener.onQueueStart();
            }
            // currentSource is read when the task runs; an empty string is reported if nothing is
            // playing by then.
            GlobalSniffer.getInstance().report("qcs_r", "module_voice_play", "begin_play_timeout", currentSource == null ? "" : String.valueOf(currentSource.type));
        }
    };


    /**
     * Clears every message on delayHandler; in this class only beginTimeoutTask is posted there.
     */
    void clearDelayedCallbacks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "74168bb62b76ddf307e5ad191f635dc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "74168bb62b76ddf307e5ad191f635dc7");
            return;
        }
        if (null != delayHandler) {
            delayHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 播放源
     *
     * @param soundSource 资源
     */
    private void startPlay(SoundSession soundSource) {
        if (PatchProxy.isSupport(new Object[]{soundSource}, this, changeQuickRedirect, false, "ea4027f648675780fcbe873af0d902c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource}, this, changeQuickRedirect, false, "ea4027f648675780fcbe873af0d902c3");
            return;
        }
        // A null or empty sound list is only logged: currentSource is untouched, and no callback
        // runs for the session.
        if (null == soundSource.queue || soundSource.queue.isEmpty()) {
            PlayerLog.info("empty sound info list");
            return;
        }
        // The old timer is removed before the new session becomes current, so it cannot end the
        // new session early.
        cancelTimeout();
        // Set before playQueue, so per-sound callbacks that VoicePlayer makes during that call
        // find this session.
        currentSource = soundSource;

        startTimeoutTimer(soundSource);

        startBeginTimeout();

        PlayerLog.info("start play");

        // Passing this player as the QueueListener routes the queue and per-sound events back to
        // the on* methods below.
        VoicePlayer.getInstance().playQueue(soundSource, this);
    }

    /**
     * Cancels the play timeout, clears the begin timeout and forgets the current session, in that
     * order. No callbacks run and the queue is left alone.
     */
    private void resetState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "922c30674fbb872cabfccb00763a92c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "922c30674fbb872cabfccb00763a92c3");
            return;
        }
        cancelTimeout();
        clearDelayedCallbacks();
        currentSource = null;
    }

    /**
     * 停止当前的播报
     */
    public void stopCurrent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0b6981f259b22b96b950f9f6669a38fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0b6981f259b22b96b950f9f6669a38fa");
            return;
        }
        // VoicePlayer is stopped first, then this player ends the session through onQueueStop,
        // which also starts the next queued session.
        VoicePlayer.getInstance().stop();
        // With no current session, onQueueStop still resets state and polls the queue.
        onQueueStop(currentSource);
    }

    /**
     * 停止想要停止的类型
     * 按照默认的比较单位比较当前播报的类型
     *
     * @param priority 类型
     */
    public void stopByPriority(int priority) {
        if (PatchProxy.isSupport(new Object[]{priority}, this, changeQuickRedirect, false, "9e0fe49dc419b1d84ccd42e78c5ee5ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{priority}, this, changeQuickRedirect, false, "9e0fe49dc419b1d84ccd42e78c5ee5ec");
            return;
        }
        // Group match using compareUnit: priority 12 with unit 100 matches a current type from
        // 1200 to 1299.
        stopWithUnit(priority, compareUnit);
    }

    /**
     * 精确停止类型
     *
     * @param priority 类型值
     */
    public void stopByPriorityExact(int priority) {
        if (PatchProxy.isSupport(new Object[]{priority}, this, changeQuickRedirect, false, "104a0827d921c676a489f40df54012d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{priority}, this, changeQuickRedirect, false, "104a0827d921c676a489f40df54012d2");
            return;
        }
        // A unit of 1 makes the quotient the type itself, so only that exact type matches.
        stopWithUnit(priority, 1);
    }

    /**
     * 播报比较单位进行停止。
     *
     * @param priority 对比提交等级
     * @param unit     比较单位
     */
    void stopWithUnit(int priority, int unit) {
        if (PatchProxy.isSupport(new Object[]{priority, unit}, this, changeQuickRedirect, false, "57cd09e21699e87e41c3201a2d7deefe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{priority, unit}, this, changeQuickRedirect, false, "57cd09e21699e87e41c3201a2d7deefe");
            return;
        }
        // Only the playing session is checked here; queued ones are handled by the removeQueued
        // methods.
        if (currentSource == null) {
            return;
        }

        try {
            // A zero unit is refused here, before quotient is reached.
            if (unit == 0) {
                PlayerLog.error("stopCurrentPlay compareUnit ForStop is zero");
                return;
            }

            int playingPriority = currentSource.type;
            // Integer division truncates toward zero: 1250 / 100 = 12, and -150 / 100 = -1.
            if (priority == quotient(playingPriority, unit)) {
                // Even on a match, only a session whose looping flag is set is stopped.
                stopCurrentIfNeeded();
            }
        } catch (Throwable e) {
            PlayerLog.error(Log.getStackTraceString(e));
        }
        // Logged after a match, a miss or a caught exception; the zero-unit return inside the try
        // skips it.
        PlayerLog.info("stopCurrentPlayByPriorityWithUnit: " + priority);
    }

    private void stopCurrentIfNeeded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "57aad7a122d02f0a412379b3482e7d36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "57aad7a122d02f0a412379b3482e7d36");
            return;
        }
        if (currentSource == null) {
            return;
        }

        // A session without the looping flag keeps playing until VoicePlayer ends it or the play
        // timeout fires.
        if (currentSource.looping) {
            stopCurrent();
        }
    }

    /**
     * 按照队列值比较变量停止播放并设置比较变量
     *
     * @deprecated : 使用stopByPriority
     *
     * @param priority     音源等级
     * @param nCompareUnit 比较值
     */
    @Deprecated
    public void stopAndSetCompareUnit(int priority, int nCompareUnit) {
        if (PatchProxy.isSupport(new Object[]{priority, nCompareUnit}, this, changeQuickRedirect, false, "ef05e807b812cedb30331f8f8f6b1c8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{priority, nCompareUnit}, this, changeQuickRedirect, false, "ef05e807b812cedb30331f8f8f6b1c8f");
            return;
        }
        // The unit is stored even when zero; a zero then skips the stop.
        compareUnit = nCompareUnit;
        if (nCompareUnit != 0) {
            stopByPriority(priority);
        }
    }

    /**
     * 默认入队列的接口方法。
     *
     * @param soundSource 播报源
     */
    public void enqueue(SoundSession soundSource) {
        if (PatchProxy.isSupport(new Object[]{soundSource}, this, changeQuickRedirect, false, "2d537e9efad4d5d6586051ebb857fcb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource}, this, changeQuickRedirect, false, "2d537e9efad4d5d6586051ebb857fcb1");
            return;
        }
        // A null session is ignored, with no log.
        if (soundSource == null) {
            return;
        }
        // A size of 101 or more rejects the new session without a callback, so the queue can grow
        // to 101.
        if (soundQueue.size() > 100) {
            return;
        }
        //避免重复添加引起的播报问题
        if (soundQueue.contains(soundSource)) {
            // contains uses equals and walks the whole queue.
            return;
        }
        // Ordered by type only; sessions with equal types come out in no guaranteed order.
        soundQueue.add(soundSource);
        PlayerLog.info("enqueue: " + soundSource.type);
    }

    /**
     * 默认入队列的接口方法。
     *
     * @param soundSource    播报源
     * @param playerListener 回调
     */
    public void enqueueWithCallback(SoundSession soundSource, QueueListener playerListener) {
        if (PatchProxy.isSupport(new Object[]{soundSource, playerListener}, this, changeQuickRedirect, false, "e23e26a9869917d35afeb0c31f60448b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource, playerListener}, this, changeQuickRedirect, false, "e23e26a9869917d35afeb0c31f60448b");
            return;
        }
        if (soundSource == null) {
            return;
        }
        // playerConfig is set even when enqueue then rejects the session as full or a duplicate.
        soundSource.playerConfig = playerListener;
        enqueue(soundSource);
    }

    /**
     * 在队列中移除所有的内容
     */
    public void clearQueue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "06ef3b358eef1dd3214e6ab4b61f15bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "06ef3b358eef1dd3214e6ab4b61f15bd");
            return;
        }
        // Only waiting sessions go; the current one keeps playing, and the cleared sessions get no
        // callbacks.
        soundQueue.clear();
    }

    /**
     * 在队列中移除已经入队列的内容，按照类型
     *
     * @param priority 类型值
     */
    public void removeQueued(int priority) {
        if (PatchProxy.isSupport(new Object[]{priority}, this, changeQuickRedirect, false, "4436ce124d6109ae332db19fa22acaf3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{priority}, this, changeQuickRedirect, false, "4436ce124d6109ae332db19fa22acaf3");
            return;
        }
        // Unit 1 removes only entries whose type equals priority exactly.
        removeQueuedWithUnit(priority, 1);
    }

    /**
     * 按照默认的比较
     *
     * @param priority 类型值
     */
    public void removeQueuedDefault(int priority) {
        if (PatchProxy.isSupport(new Object[]{priority}, this, changeQuickRedirect, false, "d95d261c6772734b601f501581d70dcb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{priority}, this, changeQuickRedirect, false, "d95d261c6772734b601f501581d70dcb");
            return;
        }
        // Uses the shared compareUnit, so with 100, priority 3 removes types 300 to 399.
        removeQueuedWithUnit(priority, compareUnit);
    }

    /**
     * 在队列中移除已经入队列的内容，按照类型
     *
     * @param priority 类型值
     */
    void removeQueuedWithUnit(int priority, int unit) {
        if (PatchProxy.isSupport(new Object[]{priority, unit}, this, changeQuickRedirect, false, "4706f968c655cbf12ffe634d1d3dbec0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{priority, unit}, this, changeQuickRedirect, false, "4706f968c655cbf12ffe634d1d3dbec0");
            return;
        }
        // PriorityQueue's iterator supports remove, so matches can be removed while iterating.
        if (!soundQueue.isEmpty()) {
            Iterator<SoundSession> iterator = soundQueue.iterator();
            while (iterator.hasNext()) {
                SoundSession entry = iterator.next();
                //保护堆的安全
                if (entry != null) {
                    // The zero check sits inside the loop, so it logs only when some entry exists,
                    // and it returns at the first non-null one.
                    if (unit == 0) {
                        PlayerLog.error("removeInQueue compareUnit is zero");
                        return;
                    }
                    //只有相等的才删除
                    if (priority == quotient(entry.type, unit)) {
                        // Example with unit 100 and priority 3: an entry of type 350 gives 3 and
                        // is removed, and type 410 gives 4 and stays.
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 商用计算
     *
     * @param playingPriority 正在播放的优先级
     * @param compareUnit     比较单位
     * @return 取整值
     */
    private int quotient(final int playingPriority, final int compareUnit) {
        // Returns the value unchanged for a zero divisor instead of letting the division throw.
        if (compareUnit == 0) {
            return playingPriority;
        }
        return playingPriority / compareUnit;
    }

    /**
     * 开始一个Call Queue
     *
     * @param soundSource SoundQueue
     */
    @Override
    public void onQueueStart(SoundSession soundSource) {
        // Forwards to the session's dispatchStart, passing the session itself.
        if (PatchProxy.isSupport(new Object[]{soundSource}, this, changeQuickRedirect, false, "e237e1731e378c3de7a772237bc122d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource}, this, changeQuickRedirect, false, "e237e1731e378c3de7a772237bc122d6");
            return;
        }
        if (null != soundSource) {
            soundSource.dispatchStart(soundSource);
        }
    }

    /**
     * 暂停一个Call Queue
     *
     * @param soundSource 当前播放单元
     */
    @Override
    public void onQueuePause(SoundSession soundSource) {
        if (PatchProxy.isSupport(new Object[]{soundSource}, this, changeQuickRedirect, false, "37999f70ad0ce92cc37cf35f52e6396a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource}, this, changeQuickRedirect, false, "37999f70ad0ce92cc37cf35f52e6396a");
            return;
        }
        if (null != soundSource) {
            soundSource.dispatchPause(soundSource);
        }
    }

    /**
     * 完成一个Call Queue
     *
     * @param soundSource 当前播放单元
     */
    @Override
    public void onQueueEnd(SoundSession soundSource) {
        if (PatchProxy.isSupport(new Object[]{soundSource}, this, changeQuickRedirect, false, "079edee5c3b31e2d670affcd86003b96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource}, this, changeQuickRedirect, false, "079edee5c3b31e2d670affcd86003b96");
            return;
        }
        // State is reset before playNextQueued, which only starts a session while currentSource is
        // null.
        resetState();
        if (null != soundSource) {
            // The ended session's dispatchResume is called before the next session starts.
            soundSource.dispatchResume(soundSource);
        }
        playNextQueued();
        GlobalSniffer.getInstance().report("qcs_r", "module_voice_play", "play_normal");
        PlayerLog.info("onTotalCompletion");
    }

    /**
     * 一个Call Queue播放失败
     *
     * @param soundSource 当前播放单元
     * @param from        来源
     * @param errorCode   错误码
     * @param errorMsg    错误信息
     */
    @Override
    public void onQueueFailed(SoundSession soundSource, String from, int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(new Object[]{soundSource, from, errorCode, errorMsg}, this, changeQuickRedirect, false, "e3f33cf558f2bff2a4b39169eb005dd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource, from, errorCode, errorMsg}, this, changeQuickRedirect, false, "e3f33cf558f2bff2a4b39169eb005dd7");
            return;
        }

        // For example, errorMsg "x", from "tts" and type 5 give "x tts: 5"; a null session puts
        // "null soundSource" in place of the type.
        final String origin = errorMsg + " " + from +
                ": " + (soundSource != null ? soundSource.type : "null soundSource");
        PlayerLog.info("code:" + errorCode + " msg:" + origin);

        // The reset comes before the error dispatch and the next play, so neither sees the failed
        // session as current.
        resetState();

        if (null != soundSource) {
            soundSource.dispatchError(soundSource, from, errorCode, errorMsg);
        }
        // The error code, as a string, is the reported event name, with the built message
        // attached.
        GlobalSniffer.getInstance().report("qcs_r", "module_voice_play", String.valueOf(errorCode), origin);

        playNextQueued();
    }

    /**
     * 停止队列播放
     *
     * @param soundSource 停止了的音频资源
     */
    @Override
    public void onQueueStop(SoundSession soundSource) {
        if (PatchProxy.isSupport(new Object[]{soundSource}, this, changeQuickRedirect, false, "f321f7dae732b9969c13cf230aa99cb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource}, this, changeQuickRedirect, false, "f321f7dae732b9969c13cf230aa99cb0");
            return;
        }

        // Same order as onQueueEnd: reset, tell the stopped session, then poll the queue.
        resetState();
        if (null != soundSource) {
            soundSource.dispatchStop(soundSource);
        }
        playNextQueued();
        PlayerLog.info("onTotalCancel");
    }

    /**
     * 单条播报开始
     *
     * @param soundInfo 单元
     */
    @Override
    public void onSoundStart(SoundInfo soundInfo) {
        // Each per-sound event goes to the observer first, if set, and then to the current
        // session, if any.
        if (PatchProxy.isSupport(new Object[]{soundInfo}, this, changeQuickRedirect, false, "eba3cac4ffd3da6385d40fe22a6ebac6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundInfo}, this, changeQuickRedirect, false, "eba3cac4ffd3da6385d40fe22a6ebac6");
            return;
        }
        if (null != listener) {
            listener.onSoundEnd(soundInfo);
        }
        if (currentSource != null) {
            currentSource.notifyStart(soundInfo);
        }
    }

    /**
     * 播报暂停
     *
     * @param soundInfo 单元
     */
    @Override
    public void onSoundPause(SoundInfo soundInfo) {
        if (PatchProxy.isSupport(new Object[]{soundInfo}, this, changeQuickRedirect, false, "d925c5c9061696356c1b0b98978f2abe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundInfo}, this, changeQuickRedirect, false, "d925c5c9061696356c1b0b98978f2abe");
            return;
        }
        if (null != listener) {
            listener.onSoundStart(soundInfo);
        }
        if (null != currentSource) {
            currentSource.notifyPause(soundInfo);
        }

        // A pause also removes the pending begin timeout, so its report does not fire during the
        // pause.
        clearDelayedCallbacks();
    }

    /**
     * 单条播报完成
     *
     * @param soundInfo 单元
     */
    @Override
    public void onSoundComplete(SoundInfo soundInfo) {
        if (PatchProxy.isSupport(new Object[]{soundInfo}, this, changeQuickRedirect, false, "18c8f5aa147285423cf38bd3bf882069", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundInfo}, this, changeQuickRedirect, false, "18c8f5aa147285423cf38bd3bf882069");
            return;
        }
        // Only the current session is notified; the observer is not called for this event.
        if (null != currentSource) {
            currentSource.notifyResume(soundInfo);
        }
    }

    /**
     * 单条播报失败
     *
     * @param soundInfo 单元
     * @param from      来源
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    @Override
    public void onSoundFailed(SoundInfo soundInfo, String from, int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(new Object[]{soundInfo, from, errorCode, errorMsg}, this, changeQuickRedirect, false, "1e9bb043361035692138409baa229e42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundInfo, from, errorCode, errorMsg}, this, changeQuickRedirect, false, "1e9bb043361035692138409baa229e42");
            return;
        }
        // Both the observer and the current session receive the failure; the session stays current
        // until a queue callback or the timeout ends it.
        if (null != listener) {
            listener.onSoundError(from, soundInfo, errorCode, errorMsg);
        }
        if (null != currentSource) {
            currentSource.notifyError(soundInfo, from, errorCode, errorMsg);
        }
    }

    /**
     * 单条播报停止
     *
     * @param soundInfo 单元
     */
    @Override
    public void onSoundStop(SoundInfo soundInfo) {
        if (PatchProxy.isSupport(new Object[]{soundInfo}, this, changeQuickRedirect, false, "347a71443fe2f1b25ee897492c880e75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundInfo}, this, changeQuickRedirect, false, "347a71443fe2f1b25ee897492c880e75");
            return;
        }
        // Only the current session is notified; ending the session is left to onQueueStop.
        if (null != currentSource) {
            currentSource.notifyStop(soundInfo);
        }
    }


    /**
     * Holds the single SoundPlayer, built when this class is first loaded by getInstance.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static SoundPlayer instance = new SoundPlayer();

        public InstanceHolder() {
        }

        public static SoundPlayer getInstance() {
            return instance;
        }
    }

    /**
     * 排序的比较类
     */
    static final class SourcePriorityComparator implements Comparator<SoundSession> {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public int compare(SoundSession lhs, SoundSession rhs) {
            if (PatchProxy.isSupport(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, "e95e31549d37f3a6b347c81d7a7788d7", 5188146770730811392L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, "e95e31549d37f3a6b347c81d7a7788d7");
            }
            // Integer.compare orders by type without subtraction overflow, so lower types sort
            // first, even at the int extremes.
            return Integer.compare(lhs.type, rhs.type);
        }
    }
}
