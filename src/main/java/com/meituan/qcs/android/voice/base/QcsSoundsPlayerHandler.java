/*
 * Gives the app one shared entry point for sound playback. Public methods pass their arguments on
 * to the SoundPlayer singleton, to SoundPlayStrategyUtil for strategy tables, or, on the
 * deprecated direct path, to a Player taken from VoicePlayer. Every method declared on the handler
 * first calls PatchProxy.isSupport with its boxed arguments and the changeQuickRedirect field.
 * When that returns true, it uses PatchProxy.accessDispatch and skips its own body. Setup methods
 * return this, so init, initAbnormal, the strategy adders and initPriorityUnit can be chained on
 * the instance from getInstance. The handler keeps no playback state; queue and current-session
 * state belong to SoundPlayer.
 */
package com.meituan.qcs.android.voice.base;

import android.content.Context;
import android.util.SparseIntArray;

import com.meituan.qcs.android.voice.base.log.PlayerLog;
import com.meituan.qcs.android.voice.base.player.Player;
import com.meituan.qcs.android.voice.base.player.PlayerConfigs;
import com.meituan.qcs.android.voice.base.sound.SoundInfo;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.android.voice.base.strategy.SoundPlayStrategyUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QcsSoundsPlayerHandler {
    /**
     * Static and public, so it can be assigned from outside the class. Every PatchProxy check in
     * the handler reads this one field, both in the isSupport test and in the accessDispatch call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The JVM runs this holder's static initializer, which creates the single handler, only when
     * the class is first used. Class initialization is serialized, so concurrent first calls still
     * see one shared instance.
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static QcsSoundsPlayerHandler instance = new QcsSoundsPlayerHandler();

        public SingletonHolder() {}

        public static QcsSoundsPlayerHandler getInstance() {
            return instance;
        }
    }

    public static QcsSoundsPlayerHandler getInstance() {
        // As a static method it passes null where the instance methods pass this, and true where
        // they pass false.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "305608bed30b8057747e9d504b55f459", 4611686018427387904L)) {
            return (QcsSoundsPlayerHandler) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "305608bed30b8057747e9d504b55f459");
        }
        // Reached only when no dispatch happened. Touching SingletonHolder here is what triggers
        // creation of the instance on first use.
        return SingletonHolder.getInstance();
    }

    /**
     * 播放初始化
     *
     * @param context      全局application
     * @param playerConfig 播放优先级规则配置
     */
    public final QcsSoundsPlayerHandler init(Context context, PlayerConfigs playerConfig) {
        if (PatchProxy.isSupport(new Object[]{context, playerConfig}, this, changeQuickRedirect, false, "2b931738e2b034ea5410b8f54f4b6f4b", 4611686018427387904L)) {
            return (QcsSoundsPlayerHandler) PatchProxy.accessDispatch(new Object[]{context, playerConfig}, this, changeQuickRedirect, false, "2b931738e2b034ea5410b8f54f4b6f4b");
        }
        // Hands the context and the config to SoundPlayer in one call. Returning this lets the
        // caller chain initAbnormal and the strategy methods straight after.
        SoundPlayer.getInstance().initWithContext(context, playerConfig);
        return this;
    }

    public final QcsSoundsPlayerHandler initAbnormal(float firstValue, float secondValue, PlaybackObserver playbackObserver) {
        // The float primitives are boxed with new Float so they fit the Object[] argument array.
        // The int-taking methods below box with new Integer in the same way.
        if (PatchProxy.isSupport(new Object[]{new Float(firstValue), new Float(secondValue), playbackObserver}, this, changeQuickRedirect, false, "1b815640b8942275c27fb7cfee905d36", 4611686018427387904L)) {
            return (QcsSoundsPlayerHandler) PatchProxy.accessDispatch(new Object[]{new Float(firstValue), new Float(secondValue), playbackObserver}, this, changeQuickRedirect, false, "1b815640b8942275c27fb7cfee905d36");
        }
        // The two floats and the observer reach SoundPlayer.configure unchanged; this handler
        // neither checks their values nor orders them.
        SoundPlayer.getInstance().configure(firstValue, secondValue, playbackObserver);
        return this;
    }

    public final QcsSoundsPlayerHandler addSamePriorityStrategy(int lowStrategyType, int highStrategyType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(lowStrategyType), new Integer(highStrategyType)}, this, changeQuickRedirect, false, "c57b497d40ce2d8bbb4bf7db8a888854", 4611686018427387904L)) {
            return (QcsSoundsPlayerHandler) PatchProxy.accessDispatch(new Object[]{new Integer(lowStrategyType), new Integer(highStrategyType)}, this, changeQuickRedirect, false, "c57b497d40ce2d8bbb4bf7db8a888854");
        }
        // Same call as addPriorityStrategyByType(low, high, unit) with the unit fixed at -3. A
        // pair added here and a pair added there with an explicit -3 reach SoundPlayStrategyUtil
        // identically.
        SoundPlayStrategyUtil.addStrategy(lowStrategyType, highStrategyType, -3);
        return this;
    }

    public final QcsSoundsPlayerHandler addSamePriorityStrategy(SparseIntArray strategies) {
        if (PatchProxy.isSupport(new Object[]{strategies}, this, changeQuickRedirect, false, "211d7528821faaaea7f318314b170e25", 4611686018427387904L)) {
            return (QcsSoundsPlayerHandler) PatchProxy.accessDispatch(new Object[]{strategies}, this, changeQuickRedirect, false, "211d7528821faaaea7f318314b170e25");
        }
        // Table form of the method above: the whole SparseIntArray goes to setStrategyArray in one
        // call, with the same fixed -3 unit.
        SoundPlayStrategyUtil.setStrategyArray(strategies, -3);
        return this;
    }

    public final QcsSoundsPlayerHandler addPriorityStrategyByType(int lowStrategyType, int highStrategyType, int strategyUnit) {
        if (PatchProxy.isSupport(new Object[]{new Integer(lowStrategyType), new Integer(highStrategyType), new Integer(strategyUnit)}, this, changeQuickRedirect, false, "951e6aa05bd9687c45c5c3466871ef57", 4611686018427387904L)) {
            return (QcsSoundsPlayerHandler) PatchProxy.accessDispatch(new Object[]{new Integer(lowStrategyType), new Integer(highStrategyType), new Integer(strategyUnit)}, this, changeQuickRedirect, false, "951e6aa05bd9687c45c5c3466871ef57");
        }
        // The caller chooses the unit. Passing -3 here gives the same result as
        // addSamePriorityStrategy(low, high).
        SoundPlayStrategyUtil.addStrategy(lowStrategyType, highStrategyType, strategyUnit);
        return this;
    }

    public final QcsSoundsPlayerHandler addPriorityStrategyByType(SparseIntArray sparseIntArray, int strategyUnit) {
        if (PatchProxy.isSupport(new Object[]{sparseIntArray, new Integer(strategyUnit)}, this, changeQuickRedirect, false, "2ec42cd442f2f64c83bcbae51ef80b4c", 4611686018427387904L)) {
            return (QcsSoundsPlayerHandler) PatchProxy.accessDispatch(new Object[]{sparseIntArray, new Integer(strategyUnit)}, this, changeQuickRedirect, false, "2ec42cd442f2f64c83bcbae51ef80b4c");
        }
        // Only the strategy table is set; the compare unit in SoundPlayer is left as it was. The
        // three-argument overload below sets both.
        SoundPlayStrategyUtil.setStrategyArray(sparseIntArray, strategyUnit);
        return this;
    }

    public final QcsSoundsPlayerHandler addPriorityStrategyByType(SparseIntArray sparseIntArray, int priorityUnit, int strategyUnit) {
        if (PatchProxy.isSupport(new Object[]{sparseIntArray, new Integer(priorityUnit), new Integer(strategyUnit)}, this, changeQuickRedirect, false, "0bf58adcf404b9c30c5305bae4fd9182", 4611686018427387904L)) {
            return (QcsSoundsPlayerHandler) PatchProxy.accessDispatch(new Object[]{sparseIntArray, new Integer(priorityUnit), new Integer(strategyUnit)}, this, changeQuickRedirect, false, "0bf58adcf404b9c30c5305bae4fd9182");
        }
        // Order matters: the table is stored first, then initPriorityUnit runs. Because it is
        // called through the public method, initPriorityUnit repeats the PatchProxy check with its
        // own argument, so its step can be dispatched while the table step has already run here.
        SoundPlayStrategyUtil.setStrategyArray(sparseIntArray, strategyUnit);
        initPriorityUnit(priorityUnit);
        return this;
    }

    public final QcsSoundsPlayerHandler initPriorityUnit(int priorityUnit) {
        if (PatchProxy.isSupport(new Object[]{new Integer(priorityUnit)}, this, changeQuickRedirect, false, "f5cb18d1a960fc4a722a6c7f17576b64", 4611686018427387904L)) {
            return (QcsSoundsPlayerHandler) PatchProxy.accessDispatch(new Object[]{new Integer(priorityUnit)}, this, changeQuickRedirect, false, "f5cb18d1a960fc4a722a6c7f17576b64");
        }
        // This value is the unit that removeInQueueByPriority and stopCurrentPlayByPriority use.
        SoundPlayer.getInstance().setCompareUnit(priorityUnit);
        return this;
    }

    /**
     * Goes to bindPlayer, not initWithContext, so only the configs are passed again; the Context
     * given to init is not supplied here.
     */
    public final void updatePlayerRules(PlayerConfigs playerConfig) {
        if (PatchProxy.isSupport(new Object[]{playerConfig}, this, changeQuickRedirect, false, "642ffcf0caf20421702fb142208b4266", 4611686018427387904L)) {
            // Void methods call accessDispatch only for its effect, and the else branch keeps the
            // normal body from also running.
            PatchProxy.accessDispatch(new Object[]{playerConfig}, this, changeQuickRedirect, false, "642ffcf0caf20421702fb142208b4266");
        } else {
            SoundPlayer.getInstance().bindPlayer(playerConfig);
        }
    }

    public final void play(SoundSession soundSource) {
        if (PatchProxy.isSupport(new Object[]{soundSource}, this, changeQuickRedirect, false, "c0e49a8623d3ec6f1b0277524751a3e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource}, this, changeQuickRedirect, false, "c0e49a8623d3ec6f1b0277524751a3e7");
        } else {
            // Plain play with no listener or priority. How an already playing session is treated
            // is decided inside SoundPlayer.play, not here.
            SoundPlayer.getInstance().play(soundSource);
        }
    }

    /**
     * The QueueListener parameter is named playerConfig but is only passed through as the callback
     * for playWithCallback.
     */
    public final void play(SoundSession soundSource, QueueListener playerConfig) {
        if (PatchProxy.isSupport(new Object[]{soundSource, playerConfig}, this, changeQuickRedirect, false, "90647876f4906e3d5456c63ea929e7e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource, playerConfig}, this, changeQuickRedirect, false, "90647876f4906e3d5456c63ea929e7e8");
        } else {
            SoundPlayer.getInstance().playWithCallback(soundSource, playerConfig);
        }
    }

    public final void play(SoundSession soundSource, SoundEventListener eventListener) {
        if (PatchProxy.isSupport(new Object[]{soundSource, eventListener}, this, changeQuickRedirect, false, "7b3e6d378fe6b4bd83de00d870835033", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource, eventListener}, this, changeQuickRedirect, false, "7b3e6d378fe6b4bd83de00d870835033");
        } else {
            // Same session path as plain play, but with a SoundEventListener handed to
            // playWithSourceListener instead of a QueueListener.
            SoundPlayer.getInstance().playWithSourceListener(soundSource, eventListener);
        }
    }

    public final void play(SoundSession source, int unit, SoundEventListener callback) {
        if (PatchProxy.isSupport(new Object[]{source, new Integer(unit), callback}, this, changeQuickRedirect, false, "36559aaabe5b14afd0c03272dc9f4a36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{source, new Integer(unit), callback}, this, changeQuickRedirect, false, "36559aaabe5b14afd0c03272dc9f4a36");
        } else {
            // The int named unit goes to playWithPriority together with the listener. The
            // two-argument overload below sends its int, named priority, to playWithUnit.
            SoundPlayer.getInstance().playWithPriority(source, unit, callback);
        }
    }

    public final void play(SoundSession source, int priority) {
        if (PatchProxy.isSupport(new Object[]{source, new Integer(priority)}, this, changeQuickRedirect, false, "4a5d57452b443c8e391038f59ef03451", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{source, new Integer(priority)}, this, changeQuickRedirect, false, "4a5d57452b443c8e391038f59ef03451");
        } else {
            // No listener is attached on this overload, so the caller gets no callback for the
            // session through this handler.
            SoundPlayer.getInstance().playWithUnit(source, priority);
        }
    }

    public final void playAfterCurrent(SoundSession soundSource) {
        if (PatchProxy.isSupport(new Object[]{soundSource}, this, changeQuickRedirect, false, "b2b238f9a704817de3b00ac7668a211e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource}, this, changeQuickRedirect, false, "b2b238f9a704817de3b00ac7668a211e");
        } else {
            // Goes to enqueueIfBusy, so unlike the deprecated enqueue, the result depends on
            // whether SoundPlayer is busy at the moment of the call.
            SoundPlayer.getInstance().enqueueIfBusy(soundSource);
        }
    }

    public final void playAfterCurrent(SoundSession soundSource, QueueListener playerConfig) {
        if (PatchProxy.isSupport(new Object[]{soundSource, playerConfig}, this, changeQuickRedirect, false, "38a1725fcc1268bc008a5595e19628b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSource, playerConfig}, this, changeQuickRedirect, false, "38a1725fcc1268bc008a5595e19628b7");
        } else {
            // A session is enqueued only while something is playing or queued; when the player is
            // idle, the session is dropped.
            SoundPlayer.getInstance().enqueueWithCallbackIfBusy(soundSource, playerConfig);
        }
    }

    public final SoundSession getCurrentPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cdfdb2d282051da5314556e088a603df", 4611686018427387904L)) {
            // The dispatched result is cast straight to SoundSession, so a patch must return that
            // type or null.
            return (SoundSession) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cdfdb2d282051da5314556e088a603df");
        }
        // The playing session takes precedence, otherwise the head of the queue.
        return SoundPlayer.getInstance().peekCurrentOrNext();
    }

    /**
     * Asks SoundPlayer.isPlaying rather than peekCurrentOrNext, so it is not equivalent to
     * getCurrentPlay() != null.
     */
    public final boolean hasCurrentPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b42a1a2717c0703beaaf41e56556a64", 4611686018427387904L)) {
            // The dispatched Object is cast to Boolean and then unboxed to the primitive return
            // type.
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b42a1a2717c0703beaaf41e56556a64");
        }
        return SoundPlayer.getInstance().isPlaying();
    }

    public final void stopCurrent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c738787d9daf014f844ccf5ebe6aadc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c738787d9daf014f844ccf5ebe6aadc1");
        } else {
            // Stops the current session without comparing priorities; the two methods below
            // restrict the stop by a priority value.
            SoundPlayer.getInstance().stopCurrent();
        }
    }

    public final void stopCurrentPlayByPriority(int priority) {
        if (PatchProxy.isSupport(new Object[]{new Integer(priority)}, this, changeQuickRedirect, false, "ab2baf0cfdacc8847b584ce940457d52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(priority)}, this, changeQuickRedirect, false, "ab2baf0cfdacc8847b584ce940457d52");
        } else {
            // Goes to stopByPriority. The Accurate variant below goes to stopByPriorityExact; both
            // pass the int unchanged.
            SoundPlayer.getInstance().stopByPriority(priority);
        }
    }

    public final void stopCurrentPlayByAccuratePriority(int priority) {
        if (PatchProxy.isSupport(new Object[]{new Integer(priority)}, this, changeQuickRedirect, false, "1833a09b35cef04595324339351e0acb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(priority)}, this, changeQuickRedirect, false, "1833a09b35cef04595324339351e0acb");
        } else {
            // Exact counterpart of stopCurrentPlayByPriority, sending the same int to a different
            // SoundPlayer method.
            SoundPlayer.getInstance().stopByPriorityExact(priority);
        }
    }

    public final void removeAllInQueue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "653bfcb37032e2ad03f716e237884a85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "653bfcb37032e2ad03f716e237884a85");
        } else {
            // Only the waiting sessions are removed; a session that is already playing keeps playing.
            SoundPlayer.getInstance().clearQueue();
        }
    }

    public final void removeInQueueByAccuratePriority(int priority) {
        if (PatchProxy.isSupport(new Object[]{new Integer(priority)}, this, changeQuickRedirect, false, "0ad0245bfe12f2cc669fad335bc360aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(priority)}, this, changeQuickRedirect, false, "0ad0245bfe12f2cc669fad335bc360aa");
        } else {
            // The accurate queue removal maps to removeQueued, while removeInQueueByPriority below
            // maps to removeQueuedDefault. Both leave the playing session to the stop methods
            // above.
            SoundPlayer.getInstance().removeQueued(priority);
        }
    }

    public final void removeInQueueByPriority(int priority) {
        if (PatchProxy.isSupport(new Object[]{new Integer(priority)}, this, changeQuickRedirect, false, "0efbb0b9c4dbad5ff9fe8543326101b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(priority)}, this, changeQuickRedirect, false, "0efbb0b9c4dbad5ff9fe8543326101b7");
        } else {
            // Non-accurate queue removal, routed to removeQueuedDefault with the priority
            // unchanged.
            SoundPlayer.getInstance().removeQueuedDefault(priority);
        }
    }

    /**
     * Deprecated path: calls SoundPlayer.enqueue directly, without the busy check that
     * playAfterCurrent goes through.
     */
    @Deprecated
    public final void enqueue(SoundSession session) {
        if (PatchProxy.isSupport(new Object[]{session}, this, changeQuickRedirect, false, "8c275541959cb4b5f1038611c7888bec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{session}, this, changeQuickRedirect, false, "8c275541959cb4b5f1038611c7888bec");
        } else {
            SoundPlayer.getInstance().enqueue(session);
        }
    }

    /**
     * Deprecated listener form of enqueue, sent to enqueueWithCallback instead of the
     * enqueueWithCallbackIfBusy call used by playAfterCurrent.
     */
    @Deprecated
    public final void enqueue(SoundSession session, QueueListener listener) {
        if (PatchProxy.isSupport(new Object[]{session, listener}, this, changeQuickRedirect, false, "d25578fd93503afe9bf63d27cd8147b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{session, listener}, this, changeQuickRedirect, false, "d25578fd93503afe9bf63d27cd8147b6");
        } else {
            SoundPlayer.getInstance().enqueueWithCallback(session, listener);
        }
    }

    /**
     * Used only by playDirectByType. It looks the Player up in VoicePlayer by type, so that path
     * skips SoundPlayer's queue and strategy tables.
     */
    @Deprecated
    private Player getPlayerByType(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, "fbf7a7be4306b4ced09b21a73fc3c01b", 4611686018427387904L)) {
            return (Player) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, "fbf7a7be4306b4ced09b21a73fc3c01b");
        }
        return VoicePlayer.getInstance().getPlayer(type);
    }

    @Deprecated
    public final void playDirectByType(int type, SoundInfo soundInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), soundInfo}, this, changeQuickRedirect, false, "00d9cd4bb34b13ea85fb2634277efd3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), soundInfo}, this, changeQuickRedirect, false, "00d9cd4bb34b13ea85fb2634277efd3f");
            // Uses an early return instead of an else branch; the effect matches the other void
            // methods.
            return;
        }
        Player playerByType = getPlayerByType(type);
        // A type for which getPlayerByType returns null makes the call a silent no-op: nothing is
        // stopped or played.
        if (playerByType != null) {
            // A player that is already playing is stopped before play is called on it again. The
            // second play argument is passed as null, so no listener is attached on this path.
            if (playerByType.isPlaying()) {
                playerByType.stop();
            }
            playerByType.play(soundInfo, null);
        }
    }
}
