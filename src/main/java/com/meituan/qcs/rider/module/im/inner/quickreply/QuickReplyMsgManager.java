/*
 * Holds one process-wide FIFO queue of quick-reply messages and shows them one at a time. init
 * builds a chain of helpers, each wrapping the one before it: a fragment control for the given
 * container, a timer around that control, and a sound player around the timer. showNext takes the
 * head message, plays it, asks the fragment control to show it asynchronously with this object as
 * callback, and starts the timer. The listener gets onShow once when messages start to arrive and
 * onHide when the queue empties or is cleared, and firstMsgReceived records which of the two was
 * sent last.
 */
package com.meituan.qcs.rider.module.im.inner.quickreply;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.im.api.ChatSessionPanel;
import com.meituan.qcs.r.module.im.inner.model.QuickReplyMsg;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;

public final class QuickReplyMsgManager implements QuickReplyCallback {

    /**
     * When a redirect is installed here, each method's PatchProxy.isSupport check can route the
     * call to PatchProxy.accessDispatch, which then runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "QuickReplyMsgManager";

    /**
     * enqueueMsg adds at the tail and showNext removes from the head, so messages are shown in the
     * order they arrived.
     */
    public LinkedList<QuickReplyMsg> msgQueue;

    /**
     * Returns the instance held by InstanceHolder. The JVM creates it when the holder class is
     * first used, so construction is lazy, happens once, and needs no locking.
     */
    public static QuickReplyMsgManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5e32b26eece2b35d7123155b4d4e38ed", 4611686018427387904L)) {
            return (QuickReplyMsgManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5e32b26eece2b35d7123155b4d4e38ed");
        }
        return InstanceHolder.getInstance();
    }

    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final QuickReplyMsgManager INSTANCE = new QuickReplyMsgManager();

        public InstanceHolder() {
        }

        static QuickReplyMsgManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Only InstanceHolder calls this. The queue is created here rather than in init, so queued
     * messages outlive init and reset(false) cycles.
     */
    private QuickReplyMsgManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fba2ac5aa19cd5c20a29078bcc3af4ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fba2ac5aa19cd5c20a29078bcc3af4ca");
        } else {
            msgQueue = new LinkedList<>();
        }
    }

    public QuickReplyFragmentControl fragmentControl;
    public QuickReplySoundPlayer quickReplyView;
    public AutoHideFragmentTimer quickReplyPanel;
    /**
     * True from the moment onShow is sent until notifyQueueEmpty resets it. It stops every later
     * enqueue from sending onShow again.
     */
    public boolean firstMsgReceived;

    @Nullable
    public ChatSessionPanel.PanelActionListener listener;

    public final void init(@NonNull FragmentManager fragmentManager, @IdRes int fragmentContainerId,
            @Nullable ChatSessionPanel.PanelCallback callback, @Nullable ChatSessionPanel.PanelActionListener listener) {
        if (PatchProxy.isSupport(new Object[]{fragmentManager, Integer.valueOf(fragmentContainerId), callback, listener}, this, changeQuickRedirect, false, "6228abb1837ab35fd80fabc36a830ad6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager, Integer.valueOf(fragmentContainerId), callback, listener}, this, changeQuickRedirect, false, "6228abb1837ab35fd80fabc36a830ad6");
            return;
        }
        // The order matters because the timer wraps the fragment control and the sound player
        // wraps the timer, so each must exist before the next is built.
        fragmentControl = new QuickReplyFragmentControl(fragmentManager, fragmentContainerId, callback);
        quickReplyPanel = new AutoHideFragmentTimer(fragmentControl);
        quickReplyView = new QuickReplySoundPlayer(quickReplyPanel);
        this.listener = listener;
        // Messages may still be queued from before, for example after reset(false). With two such
        // messages, init sends onShow and sets the flag, so the next enqueueMsg sends no second
        // onShow.
        firstMsgReceived = false;
        if (this.listener != null && !isQueueEmpty()) {
            firstMsgReceived = true;
            this.listener.onShow();
        }
    }

    public final void enqueueMsg(QuickReplyMsg quickReplyMsg) {
        if (PatchProxy.isSupport(new Object[]{quickReplyMsg}, this, changeQuickRedirect, false, "ecfac62b925cdb2cdc80fab06a693193", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{quickReplyMsg}, this, changeQuickRedirect, false, "ecfac62b925cdb2cdc80fab06a693193");
            return;
        }
        // With no queue, the message is dropped and the listener is sent onHide.
        if (msgQueue == null) {
            notifyQueueEmpty();
            Logger.trace(TAG, "message queue is null");
            return;
        }
        if (quickReplyMsg != null) {
            msgQueue.offer(quickReplyMsg);
            // Only the first message after an empty period reaches the listener. Later ones just
            // wait in the queue for showNext.
            notifyFirstMsg();
        } else {
            Logger.trace(TAG, "quickReplyMsg is null");
        }
    }

    public final void showNext() {
        // Null entries are skipped until a message is found or the queue runs empty
        while (true) {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4104831391dd27909f121ff06e88bc59", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4104831391dd27909f121ff06e88bc59");
                return;
            }
            // An empty queue ends the run: the listener gets onHide and the flag is reset, so the
            // next enqueue sends onShow again.
            if (isQueueEmpty()) {
                notifyQueueEmpty();
                Logger.trace(TAG, "message queue is null");
                return;
            }
            QuickReplyMsg quickReplyMsg = msgQueue.pollFirst();
            if (quickReplyMsg == null) {
                Logger.trace(TAG, "quick reply is null,show next");
            } else {
                // Each helper is null-checked because none exist before init and reset drops the
                // sound player. Without the player, the message is still shown and the timer still
                // starts.
                if (quickReplyView != null) {
                    quickReplyView.playQuickReply(quickReplyMsg);
                }
                if (fragmentControl != null) {
                    // Passing this lets the fragment side report back through onDismiss and
                    // onVisibilityChanged.
                    fragmentControl.showQuickReplyAsync(quickReplyMsg, this);
                }
                if (quickReplyPanel != null) {
                    quickReplyPanel.startTimer();
                }
                return;
            }
        }
    }

    public final void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b15717a946f20f1d13068463bdb5c6b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b15717a946f20f1d13068463bdb5c6b1");
            return;
        }
        if (msgQueue != null) {
            msgQueue.clear();
        }
        // onHide is sent even when the queue was already empty. After that the timer, the sound
        // and the fragment are stopped, in that order.
        notifyQueueEmpty();
        if (quickReplyPanel != null) {
            quickReplyPanel.stopTimer();
        }
        if (quickReplyView != null) {
            quickReplyView.stopSound();
        }
        if (fragmentControl != null) {
            fragmentControl.hideQuickReply();
        }
    }

    public final void reset(boolean isClear) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isClear ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ba1f067b1dbe85ed26754c8da4f6a3c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isClear ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ba1f067b1dbe85ed26754c8da4f6a3c7");
            return;
        }
        // With isClear false, pending messages stay queued, and the next init sends onShow for
        // them straight away.
        if (isClear) {
            if (msgQueue != null) {
                msgQueue.clear();
            }
        }
        if (quickReplyPanel != null) {
            quickReplyPanel.stopTimer();
        }
        if (quickReplyView != null) {
            quickReplyView.stopSound();
        }
        if (fragmentControl != null) {
            fragmentControl.release();
        }
        // Only the sound player and the listener are dropped. fragmentControl and quickReplyPanel
        // keep their references until init replaces them.
        quickReplyView = null;
        listener = null;
        firstMsgReceived = false;
    }

    private void notifyFirstMsg() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "69690c61bc91d40f87a5691436144079", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "69690c61bc91d40f87a5691436144079");
            return;
        }
        // Sends onShow only on the transition from "nothing shown" to "messages arriving". Without
        // a listener, the flag stays false.
        if (listener != null && !firstMsgReceived) {
            firstMsgReceived = true;
            listener.onShow();
            Logger.trace(TAG, "on first receive msg");
        }
    }

    final void notifyQueueEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d33e8a2717c414f1985f009b2ae008fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d33e8a2717c414f1985f009b2ae008fa");
            return;
        }
        // The flag is reset before the listener check, so the next first message sends onShow even
        // if no listener was set when this ran.
        firstMsgReceived = false;
        if (listener != null) {
            listener.onHide();
            Logger.trace(TAG, "msg empty");
        }
    }

    public final boolean isQueueEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac6a15a195d864e0cd84dcfed7cec44d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac6a15a195d864e0cd84dcfed7cec44d")).booleanValue();
        }
        // A missing queue counts as empty, so callers such as init and showNext need no null check
        // of their own.
        return msgQueue == null || msgQueue.isEmpty();
    }

    public final void removeFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "09ae9d9f9775ea99f3fc17f0d1d08401", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "09ae9d9f9775ea99f3fc17f0d1d08401");
        } else if (fragmentControl != null) {
            // Removes only the fragment. The queue, the timer, the sound and the listener are left
            // as they are.
            fragmentControl.removeQuickReply();
        }
    }

    /**
     * Stops the sound and the timer but keeps the queue. The next message appears only when
     * showNext is called again.
     */
    @Override
    public final void onDismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "904b7658b021087085333b2da33eecfc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "904b7658b021087085333b2da33eecfc");
            return;
        }
        if (quickReplyView != null) {
            quickReplyView.stopSound();
        }
        if (quickReplyPanel != null) {
            quickReplyPanel.stopTimer();
        }
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        if (PatchProxy.isSupport(new Object[]{(byte) 1}, this, changeQuickRedirect, false, "c9ad1fac716f6d0323ffd78b32e83473", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, changeQuickRedirect, false, "c9ad1fac716f6d0323ffd78b32e83473");
        } else if (quickReplyPanel != null) {
            // Sets active on the timer when one exists.
            quickReplyPanel.active = true;
        }
    }
}
