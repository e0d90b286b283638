/*
 * Runs a timed sequence of liveness actions against camera preview frames. loadActions gives each
 * action type a detection strategy, restartActions and advanceAction walk the action list, and
 * beginAction starts a countdown for each action on a CountdownHandler. Each preview frame is
 * wrapped with the current rotation and action type and handed to the detect thread, one at a
 * time. onResult feeds each result to the current action's strategy and reports pass, progress or
 * completion to the listener. The finished flag is shared by frames, results and the countdown:
 * once an action completes or times out, further input is ignored until the next beginAction.
 * Calls go start2, then loadActions, then restartActions, then advanceAction to move on.
 */
package com.meituan.banma.bioassay;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.meituan.banma.bioassay.bean.ActionBean;
import com.meituan.banma.bioassay.bean.FaceDetectData;
import com.meituan.banma.bioassay.strategy.BaseStrategy;
import com.meituan.banma.bioassay.strategy.ShakeHeadStrategy;
import com.meituan.banma.bioassay.strategy.ZeroSequenceStrategy;
import com.meituan.banma.bioassay.utils.LogUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

public final class ActionDetectManager implements Camera.PreviewCallback, BioassayDetectThread.DetectCallback {
    /**
     * Checked at the top of each method here: when PatchProxy.isSupport accepts it, accessDispatch
     * runs in its place and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "ActionDetectManager";
    public ActionDetectListener listener;
    /**
     * Passed into each FaceDetectData; onResult overwrites it with the rotation reported in a
     * valid result.
     */
    public int rotation;
    /**
     * Action being detected. It is null before the first beginAction and after advanceAction runs
     * past the end, and while it is null onPreviewFrame and onResult ignore their input.
     */
    public ActionBean currentAction;
    /**
     * One strategy per action type, filled by loadActions and never cleared, so types from an
     * earlier load stay.
     */
    public SparseArray<BaseStrategy> strategies;
    public List<ActionBean> actionList;
    /**
     * Cursor into actionList created by restartActions; advanceAction needs it to be non-null.
     */
    public Iterator<ActionBean> actionIterator;
    public BioassayDetectThread detectTask;
    /**
     * Set when the current action completes in onResult or times out in its countdown; cleared at
     * the end of beginAction.
     */
    private boolean finished;
    private CountdownHandler countdownHandler;

    public ActionDetectManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "868cbcb6708719538d30a2660e72499d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "868cbcb6708719538d30a2660e72499d");
            return;
        }
        this.strategies = new SparseArray<>();
        this.finished = false;
    }

    public final void start2(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d13fe2c4e4798ca2017371990907576", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d13fe2c4e4798ca2017371990907576");
            return;
        }
        this.detectTask = new BioassayDetectThread();
        BioassayDetectThread bioassayDetectThread = this.detectTask;
        Object[] objArr2 = {this};
        ChangeQuickRedirect changeQuickRedirect2 = BioassayDetectThread.quickRedirect;
        if (PatchProxy.isSupport(objArr2, bioassayDetectThread, changeQuickRedirect2, false, "5e520f103f066719907c2d130144035f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, bioassayDetectThread, changeQuickRedirect2, false, "5e520f103f066719907c2d130144035f");
        } else {
            // The callback is stored before the thread starts. The result handler does not exist
            // yet at this point, so the callback is copied onto it when it is created below.
            bioassayDetectThread.callback = this;
            if (bioassayDetectThread.resultHandler != null) {
                bioassayDetectThread.resultHandler.callback = this;
            }
        }
        BioassayDetectThread bioassayDetectThread2 = this.detectTask;
        String absolutePath = context.getFilesDir().getAbsolutePath();
        Object[] objArr3 = {absolutePath};
        ChangeQuickRedirect changeQuickRedirect3 = BioassayDetectThread.quickRedirect;
        if (PatchProxy.isSupport(objArr3, bioassayDetectThread2, changeQuickRedirect3, false, "76ee7bd44f87776ae3091deab1bcacbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, bioassayDetectThread2, changeQuickRedirect3, false, "76ee7bd44f87776ae3091deab1bcacbb");
            return;
        }
        // The thread is started before its Looper is taken, so the work handler below runs its
        // tasks on the detect thread.
        bioassayDetectThread2.start();
        bioassayDetectThread2.resultHandler = new BioassayDetectThread.ResultHandler();
        if (bioassayDetectThread2.callback != null) {
            bioassayDetectThread2.resultHandler.callback = bioassayDetectThread2.callback;
        }
        bioassayDetectThread2.workHandler = new Handler(bioassayDetectThread2.getLooper());
        // Initialisation with the app files directory is queued first, so it runs before any
        // detect or deinit task posted later to the same handler.
        bioassayDetectThread2.workHandler.post(bioassayDetectThread2.new InitTask(absolutePath));
    }

    public final void loadActions(List<ActionBean> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e789c65c7e3a863c4555a00d031b70b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e789c65c7e3a863c4555a00d031b70b1");
            return;
        }
        this.actionList = list;
        Iterator<ActionBean> it = list.iterator();
        while (it.hasNext()) {
            ActionBean next = it.next();
            // The strategy is picked by action type: type 0 gets a ZeroSequenceStrategy and type 3
            // gets a ShakeHeadStrategy built from attachment. Every other type gets a BaseStrategy
            // built from actionDetail. Two actions of the same type share a key, so the later
            // one's strategy replaces the earlier.
            this.strategies.put(next.type, next.type == 0 ? new ZeroSequenceStrategy(next.actionDetail) : next.type == 3 ? new ShakeHeadStrategy(next.attachment) : new BaseStrategy(next.actionDetail));
        }
    }

    public final void restartActions() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5faba8d5949371552914542ef5c3194", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5faba8d5949371552914542ef5c3194");
            return;
        }
        // Requires loadActions first. A fresh iterator replays the sequence from the start, and an
        // empty list ends the sequence at once without onSequenceStart.
        this.actionIterator = this.actionList.iterator();
        if (this.actionIterator.hasNext()) {
            if (this.listener != null) {
                this.listener.onSequenceStart();
            }
            beginAction(this.actionIterator.next());
            return;
        }
        if (this.listener != null) {
            this.listener.onSequenceEnd();
        }
    }

    public final void cancelCountdown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "74bacc075acf7fa0c206a8f219133452", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "74bacc075acf7fa0c206a8f219133452");
        } else if (this.countdownHandler != null) {
            this.countdownHandler.cancel();
        }
    }

    public final void stopDetection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e3be7ce0ea6e2eeb83dbfbbb20d4561f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e3be7ce0ea6e2eeb83dbfbbb20d4561f");
            return;
        }
        // Does nothing if start2 was never called. The deinit task is posted, not run here, so it
        // executes on the detect thread after any work already queued there.
        BioassayDetectThread bioassayDetectThread = this.detectTask;
        if (bioassayDetectThread != null) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = BioassayDetectThread.quickRedirect;
            if (!PatchProxy.isSupport(objArr2, bioassayDetectThread, changeQuickRedirect2, false, "1cb63a9bbc8d8fdc889e122f00671480", 4611686018427387904L)) {
                bioassayDetectThread.workHandler.post(bioassayDetectThread.new DeinitTask());
            } else {
                PatchProxy.accessDispatch(objArr2, bioassayDetectThread, changeQuickRedirect2, false, "1cb63a9bbc8d8fdc889e122f00671480");
            }
        }
    }

    public final void beginAction(final ActionBean actionBean) {
        Object[] objArr = {actionBean};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a9d5e822be56cd707b4699ea6b4c890", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a9d5e822be56cd707b4699ea6b4c890");
            return;
        }
        this.currentAction = actionBean;
        // Stops the previous action's countdown before replacing it, so a pending tick cannot
        // raise a timeout for an action that is no longer current.
        if (this.countdownHandler != null) {
            this.countdownHandler.cancel();
        }
        // A Handler built without a Looper uses the calling thread's Looper, so beginAction must
        // run on a thread that has one, and ticks and the timeout are delivered on that thread.
        this.countdownHandler = new CountdownHandler(new CountdownListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // com.meituan.banma.bioassay.ActionDetectManager.CountdownListener
            public final void onCountdownTick(int i) {
                Object[] objArr2 = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f997a43151b5d716e9ffce58569d28be", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f997a43151b5d716e9ffce58569d28be");
                } else if (ActionDetectManager.this.listener != null) {
                    // Reports the action current at tick time together with the remaining count.
                    ActionDetectManager.this.listener.onActionTick(ActionDetectManager.this.currentAction, i);
                }
            }

            @Override // com.meituan.banma.bioassay.ActionDetectManager.CountdownListener
            public final void onCountdownFinished() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "1f1e32c7e97f24b1e33d1458907ddf54", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "1f1e32c7e97f24b1e33d1458907ddf54");
                    return;
                }
                // An action that already completed in onResult must not also report a timeout.
                if (ActionDetectManager.this.finished) {
                    return;
                }
                // Marked finished before reporting, so frames and results arriving afterwards are
                // dropped. The timeout names the action this countdown was created for.
                ActionDetectManager.markFinished(ActionDetectManager.this, true);
                if (ActionDetectManager.this.listener != null) {
                    ActionDetectManager.this.listener.onActionTimeout(actionBean);
                }
            }
        });
        // With step 1 and a duration of 5, ticks arrive a second apart carrying 4, 3, 2 and 1, and
        // the timeout fires at second 5.
        this.countdownHandler.step = 1;
        this.countdownHandler.scheduleTick(actionBean.duration);
        if (this.listener != null) {
            this.listener.onActionStart(this.currentAction);
        }
        // Cleared last, so the new action only starts accepting frames and results once its
        // countdown is running and onActionStart has been sent.
        this.finished = false;
    }

    public final ActionBean getAction() {
        return this.currentAction;
    }

    public final BaseStrategy getStrategy(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f05afbca67652310b4677f479f07f8ef", 4611686018427387904L)) {
            return (BaseStrategy) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f05afbca67652310b4677f479f07f8ef");
        }
        // Returns null for a type that loadActions never saw.
        return this.strategies.get(i);
    }

    public final void setListener(ActionDetectListener actionDetectListener) {
        this.listener = actionDetectListener;
    }

    public final void setRotation(int i) {
        this.rotation = i;
    }

    @Override // android.hardware.Camera.PreviewCallback
    public final void onPreviewFrame(byte[] bArr, Camera camera) {
        Object[] objArr = {bArr, camera};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01304fddc7eb1aa4329327fafb5cce46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01304fddc7eb1aa4329327fafb5cce46");
        } else if (this.finished || this.currentAction == null) {
        } else {
            // Reached only while an action is running and not finished. The raw bytes are tagged
            // with the camera's preview size, the current rotation and the action type.
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            FaceDetectData faceDetectData = new FaceDetectData(bArr, previewSize.width, previewSize.height, this.rotation, this.currentAction.type);
            BioassayDetectThread bioassayDetectThread = this.detectTask;
            Object[] objArr2 = {faceDetectData};
            ChangeQuickRedirect changeQuickRedirect2 = BioassayDetectThread.quickRedirect;
            if (PatchProxy.isSupport(objArr2, bioassayDetectThread, changeQuickRedirect2, false, "a0ed3fe98d3db3936031d6f7c5e2aaeb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, bioassayDetectThread, changeQuickRedirect2, false, "a0ed3fe98d3db3936031d6f7c5e2aaeb");
            } else if (bioassayDetectThread.workHandler.hasMessages(2) || bioassayDetectThread.detectTask.isBusy()) {
                // The frame is dropped rather than queued while a detect message (what 2) is still
                // pending or the detector is busy, so at most one frame is in flight.
                LogUtil2.logInfo("DetectTask", "detecting...");
            } else {
                // The detector is marked busy before the message is sent, so later preview frames
                // are dropped until this one is handled.
                bioassayDetectThread.detectTask.setBusy(true);
                bioassayDetectThread.detectTask.setRequest(faceDetectData);
                Message obtain = Message.obtain(bioassayDetectThread.workHandler, bioassayDetectThread.detectTask);
                obtain.what = 2;
                bioassayDetectThread.workHandler.sendMessage(obtain);
            }
            // onFrame is reported for every frame that reaches here, including frames just
            // dropped.
            if (this.listener != null) {
                this.listener.onFrame();
            }
        }
    }

    @Override // com.meituan.banma.bioassay.BioassayDetectThread.DetectCallback
    public final void onResult(FaceDetectData faceDetectData) {
        Object[] objArr = {faceDetectData};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "debb88ccdd36edba406ef1c4ab7acb1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "debb88ccdd36edba406ef1c4ab7acb1a");
        } else if (this.currentAction == null || this.finished) {
        } else {
            // Strategy for the current action's type; when there is none, the frame counts as not
            // accepted.
            BaseStrategy baseStrategy = this.strategies.get(this.currentAction.type);
            // The strategy sees every result, valid or not, because this runs before the validity
            // check.
            boolean acceptFrame = baseStrategy != null ? baseStrategy.acceptFrame(faceDetectData) : false;
            if (faceDetectData.isValid()) {
                // Adopts the rotation found by the detector so that later frames are tagged with
                // it.
                if (faceDetectData.rotation != this.rotation) {
                    this.rotation = faceDetectData.rotation;
                }
                if (this.listener != null) {
                    this.listener.onActionPass(this.currentAction);
                }
                // Completion needs the strategy to accept this frame and to report itself
                // complete. Setting finished then stops further frames and results, and it also
                // stops the countdown's timeout.
                if (acceptFrame && baseStrategy.isComplete()) {
                    if (this.listener != null) {
                        this.listener.isActionComplete(this.currentAction);
                    }
                    this.finished = true;
                    LogUtil2.logInfo(TAG, "action detect finish " + this.currentAction.type);
                    return;
                }
                return;
            }
            if (this.listener != null) {
                // An invalid result reports the first faceInfo value, truncated to int, as
                // progress.
                this.listener.onActionProgress(this.currentAction, (int) faceDetectData.faceInfo[0]);
            }
        }
    }

    public final void advanceAction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "196d9a5f83bf66b5eb08bc7156334e9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "196d9a5f83bf66b5eb08bc7156334e9f");
        } else if (this.actionIterator.hasNext()) {
            beginAction(this.actionIterator.next());
        } else {
            this.currentAction = null;
            if (this.listener != null) {
                this.listener.onSequenceEnd();
            }
        }
    }

    /**
     * Called by CountdownHandler on its Looper thread: a tick with the seconds remaining, then
     * finished once the count reaches zero or below.
     */
    interface CountdownListener {
        void onCountdownTick(int i);

        void onCountdownFinished();
    }

    /**
     * Receives sequence, action and frame events; the value returned by isActionComplete is not
     * used here.
     */
    public interface ActionDetectListener {

        boolean isActionComplete(ActionBean actionBean);

        void onActionPass(ActionBean actionBean);

        void onActionProgress(ActionBean actionBean, int i);

        void onActionStart(ActionBean actionBean);

        void onActionTick(ActionBean actionBean, int i);

        void onActionTimeout(ActionBean actionBean);

        void onFrame();

        void onSequenceEnd();

        void onSequenceStart();
    }

    /**
     * Counts down by chaining delayed MSG_TICK messages. Each message carries the remaining count
     * in arg1.
     */
    public static final class CountdownHandler extends Handler {
        public static ChangeQuickRedirect patchRedirect;
        public static final int MSG_TICK = 100;
        public static final int MSG_RESET = 200;
        public CountdownListener callback;
        /**
         * The last count passed to scheduleTick.
         */
        private int remaining;
        /**
         * Set only by cancel and never cleared, so beginAction builds a new handler for each
         * action instead of reusing one.
         */
        private boolean cancelled;
        /**
         * Seconds per tick: each delay is step * 1000 ms and the count drops by step on each tick.
         */
        int step;

        public CountdownHandler(CountdownListener countdownListener) {
            Object[] objArr = {countdownListener};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "473884cbac627cca5726568b7fc79e1e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "473884cbac627cca5726568b7fc79e1e");
                return;
            }
            this.cancelled = false;
            this.callback = countdownListener;
        }

        public final void resetStep(int i) {
            this.step = 1;
        }

        public final void scheduleTick(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1fa7642db7adfc255067e9d3628b3a3f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1fa7642db7adfc255067e9d3628b3a3f");
                return;
            }
            this.remaining = i;
            // Example: scheduleTick(3) with step 1 posts arg1 2 after 1000 ms; with step 2 it
            // posts arg1 1 after 2000 ms.
            sendMessageDelayed(obtainMessage(100, i - this.step, 0), this.step * 1000);
        }

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            Object[] objArr = {message};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b10e6d7e4828a057876d599d3ca0b780", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b10e6d7e4828a057876d599d3ca0b780");
            } else if (message.what == 100) {
                // Guards a tick that was already taken from the queue when cancel removed the
                // rest.
                if (this.cancelled) {
                    return;
                }
                // A count at or below zero ends the countdown, so a duration of 1 or less times
                // out after the first delay with no tick.
                if (message.arg1 <= 0) {
                    this.callback.onCountdownFinished();
                } else {
                    this.callback.onCountdownTick(message.arg1);
                    // Reschedules from the count just reported, which chains the next tick.
                    scheduleTick(message.arg1);
                }
            } else if (message.what != MSG_RESET) {
            } else {
                // MSG_RESET restarts the chain from arg1. Cancel does not remove it, but the ticks
                // it posts are dropped once the handler is cancelled.
                scheduleTick(message.arg1);
            }
        }

        public final void cancel() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "71b3fd4640d5e8ee68a77e0a915f239a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "71b3fd4640d5e8ee68a77e0a915f239a");
                return;
            }
            this.cancelled = true;
            // Only MSG_TICK messages are removed; pending MSG_RESET messages stay queued.
            removeMessages(100);
        }
    }

    public static ActionDetectListener getListener(ActionDetectManager actionDetectManager) {
        return actionDetectManager.listener;
    }

    /**
     * Sets finished to true and returns true; the countdown's timeout calls it.
     */
    public static boolean markFinished(ActionDetectManager actionDetectManager, boolean value) {
        actionDetectManager.finished = true;
        return true;
    }

    public static ActionBean getCurrentAction(ActionDetectManager actionDetectManager) {
        return actionDetectManager.currentAction;
    }

    /**
     * Whether the current action has completed or timed out.
     */
    public static boolean isFinished(ActionDetectManager actionDetectManager) {
        return actionDetectManager.finished;
    }
}
