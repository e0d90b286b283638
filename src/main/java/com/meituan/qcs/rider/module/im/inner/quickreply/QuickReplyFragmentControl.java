/*
 * Manages a single quick-reply card fragment, kept under a fixed tag inside a caller-given
 * container of a FragmentManager. showQuickReplyAsync posts work to the main looper, where
 * showFragment either adds a new card or rebinds the one already added, then reports the message
 * summary and id to the panel callback. hideQuickReply dismisses the card and removeQuickReply
 * removes it in a transaction. All three act only while isFragmentManagerValid holds. After
 * release nulls the manager, they do nothing but log.
 */
package com.meituan.qcs.rider.module.im.inner.quickreply;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.im.api.ChatSessionPanel;
import com.meituan.qcs.r.module.im.inner.model.QuickReplyMsg;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

/**
 * 快捷回复操作帮助类
 *
 */
public final class QuickReplyFragmentControl {

    /**
     * When a redirect is installed here and PatchProxy reports support, each method hands its call
     * to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "QuickReplyFragmentControl";
    /**
     * The tag is the only way the card is found again, so show, hide and remove all look it up
     * through this tag.
     */
    private static final String FRAGMENT_TAG = "fragment_quick_reply_card";

    /**
     * Despite the NonNull mark, release sets this to null, so every use goes through
     * isFragmentManagerValid first.
     */
    @NonNull
    public FragmentManager fragmentManager;
    /**
     * The view the card is added into; it is used only when a new card is added.
     */
    int containerId;

    /**
     * Handed to a newly added card and told of each shown message; release clears it.
     */
    @Nullable
    public ChatSessionPanel.PanelCallback listener;

    public QuickReplyFragmentControl(@NonNull FragmentManager fragmentManager, @IdRes int containerId,
                                     @Nullable ChatSessionPanel.PanelCallback listener) {
        if (PatchProxy.isSupport(new Object[]{fragmentManager, containerId, listener}, this, changeQuickRedirect, false, "bb75ef91093088c3eaa25c96c66dd815", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager, containerId, listener}, this, changeQuickRedirect, false, "bb75ef91093088c3eaa25c96c66dd815");
            return;
        }
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.listener = listener;
    }

    /**
     * showFragment runs later in a task posted to the main thread rather than synchronously;
     * fragmentManager may be released before the task runs, which isFragmentManagerValid guards
     * against.
     */
    public final void showQuickReplyAsync(QuickReplyMsg message, QuickReplyCallback callback) {
        if (PatchProxy.isSupport(new Object[]{message, callback}, this, changeQuickRedirect, false, "daf5d915ca21b79c17ae9e71fa56b983", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message, callback}, this, changeQuickRedirect, false, "daf5d915ca21b79c17ae9e71fa56b983");
            return;
        }
        // The posted task always runs on the main looper, whatever thread calls this method.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c14facdd1560dcd7e6cd1bbf106b0d7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c14facdd1560dcd7e6cd1bbf106b0d7");
                    return;
                }
                showFragment(message, callback);
            }
        });
    }

    /**
     * 隐藏UI，不清除卡片
     */
    public final void hideQuickReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aedf1a97cab997ecadd8db3b004693ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aedf1a97cab997ecadd8db3b004693ee");
            return;
        }
        // A manager that is null after release or already destroyed makes this a silent no-op
        // apart from the log.
        if (isFragmentManagerValid()) {
            QuickReplyFragment fragment =
                    (QuickReplyFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (fragment != null) {
                // Dismissing keeps the fragment findable by its tag, unlike removeQuickReply.
                fragment.dismiss();
            } else {
                Logger.trace(TAG, "hideQuickReplyFragment: cannot find fragment");
            }
        }
    }

    /**
     * 移除卡片UI
     */
    public final void removeQuickReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10122c83267b34f07d39a2394899e833", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10122c83267b34f07d39a2394899e833");
            return;
        }
        if (isFragmentManagerValid()) {
            QuickReplyFragment fragment =
                    (QuickReplyFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (fragment != null) {
                // Allowing state loss lets removal proceed even after the host has saved its
                // state; no log is written when there is no card.
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                Logger.trace(TAG, "quickReplyFragment removed");
            }
        }
    }

    /**
     * 展示卡片布局
     *
     * @param message  快捷回复消息
     * @param callback 特殊情况的回调
     */
    private void showFragment(QuickReplyMsg message, QuickReplyCallback callback) {
        if (PatchProxy.isSupport(new Object[]{message, callback}, this, changeQuickRedirect, false, "45c421a5debfaa6a0d2b99ab0a67e173", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message, callback}, this, changeQuickRedirect, false, "45c421a5debfaa6a0d2b99ab0a67e173");
            return;
        }
        if (isFragmentManagerValid()) {
            QuickReplyFragment fragment =
                    (QuickReplyFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            // A card found by tag is reused, so repeated shows keep one card instead of stacking
            // new ones.
            if (fragment == null) {
                fragment = QuickReplyFragment.newInstance(message);
            }
            // Only a card that is not yet added gets the add transaction and the listener and
            // callback.
            if (!fragment.isAdded()) {
                fragmentManager.beginTransaction()
                        .add(containerId, fragment, FRAGMENT_TAG)
                        .commitAllowingStateLoss();
                // A commit only schedules the add, so these fields are set before the pending
                // transaction runs.
                fragment.imListener = listener;
                fragment.callback = callback;
            } else {
                // An already-added card keeps its earlier listener and callback and only swaps in
                // the new message.
                fragment.bindMessage(message);
            }
            // The panel is told on every show, whether the card is new or rebound, but only when
            // both listener and message are non-null.
            if (listener != null) {
                if (message != null) {
                    listener.onSelectWithExtra(message.summary, message.messageId);
                }
            }
            Logger.trace(TAG, "quickReplyFragment showed");
        }
    }

    public final boolean isFragmentManagerValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e779bfe126e71868a8c9057523a8f465", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e779bfe126e71868a8c9057523a8f465");
        }
        // isDestroyed covers a host that is torn down while this helper still holds its manager.
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            Logger.trace(TAG, " FragmentManager is invalid ");
            return false;
        }
        return true;
    }

    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e5850dcd6606073c16efa40bfefad15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e5850dcd6606073c16efa40bfefad15");
            return;
        }
        // Hiding runs first because it needs the manager that is cleared two lines below; the card
        // is dismissed, not removed.
        hideQuickReply();
        listener = null;
        // Nulling the manager makes later show, hide and remove calls, including already-posted
        // show tasks, stop at the validity check.
        fragmentManager = null;
    }
}
