/*
 * Shows queued toast views one at a time in an activity's content area, moving through each phase
 * by posting messages to itself. enqueue adds a toast and runs processQueue, which looks at the
 * queue head and either drops it, posts its show, or rechecks later while it is showing. showView
 * attaches and fades in the view and schedules a hide; hideView fades out, dequeues, detaches and
 * posts the next pass.
 */
package com.meituan.android.paybase.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Each method first asks PatchProxy.isSupport; when it reports true, the call goes to
 * PatchProxy.accessDispatch and the body is skipped. Messages run on the looper of the thread that
 * constructs the instance.
 */
public final class MtToastManager extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Codes for the three message kinds this handler posts to itself.
     */
    private static final int MSG_PROCESS_QUEUE = 794631;
    private static final int MSG_SHOW_VIEW = -1040157475;
    private static final int MSG_HIDE_VIEW = -1040155167;

    private static MtToastManager instance;
    Queue<MtToast> toasts;

    /**
     * Loaded once, from the first enqueued toast's activity, and reused for every later toast.
     */
    Animation inAnimation;
    Animation outAnimation;

    public MtToastManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3750b7912f1735942fba3dc55922154a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3750b7912f1735942fba3dc55922154a");
            return;
        }
        toasts = new LinkedList<>();
    }

    public static synchronized MtToastManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ac7b020e11e8426a79713ec5bcff2024", 4611686018427387904L)) {
            return (MtToastManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ac7b020e11e8426a79713ec5bcff2024");
        }
        if (instance == null) {
            instance = new MtToastManager();
        }
        return instance;
    }

    public final void enqueue(MtToast mtToast) {
        if (PatchProxy.isSupport(new Object[]{mtToast}, this, changeQuickRedirect, false, "3ac9d4e13f8870071c5920969a8d1798", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mtToast}, this, changeQuickRedirect, false, "3ac9d4e13f8870071c5920969a8d1798");
            return;
        }
        // Animations are set before processQueue runs, which reads their durations when the head
        // is already showing.
        toasts.add(mtToast);
        if (inAnimation == null) {
            inAnimation = AnimationUtils.loadAnimation(mtToast.getActivity(), android.R.anim.fade_in);
        }
        if (outAnimation == null) {
            outAnimation = AnimationUtils.loadAnimation(mtToast.getActivity(), android.R.anim.fade_out);
        }
        processQueue();
    }

    /**
     * Ignores toasts that are not queued; a queued one has its scheduled hide cancelled (matched
     * by message obj), is hidden now and leaves the queue.
     */
    public final void remove(MtToast mtToast) {
        if (PatchProxy.isSupport(new Object[]{mtToast}, this, changeQuickRedirect, false, "45725faead480b97d05479eebdc1d61a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mtToast}, this, changeQuickRedirect, false, "45725faead480b97d05479eebdc1d61a");
            return;
        }
        if (!toasts.contains(mtToast)) {
            return;
        }
        // This drops this toast's pending timed hide, since hideView below removes the view and
        // restarts queue processing itself.
        removeMessages(MSG_HIDE_VIEW, mtToast);
        hideView(mtToast);
        toasts.remove(mtToast);
    }

    /**
     * Attached views stay in their parent, since nothing here detaches them.
     */
    public final void clearAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6170ee15269272a03d56db6d377ad89a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6170ee15269272a03d56db6d377ad89a");
            return;
        }
        if (toasts != null) {
            toasts.clear();
        }
        removeMessages(MSG_PROCESS_QUEUE);
        removeMessages(MSG_SHOW_VIEW);
        removeMessages(MSG_HIDE_VIEW);
    }

    @MTPaySuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    final void processQueue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dcb2fecd2c7d9ef0885b6ba387774f6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dcb2fecd2c7d9ef0885b6ba387774f6c");
            return;
        }
        if (toasts.isEmpty()) {
            return;
        }

        // peek keeps the head queued; only hideView, or the branch below, removes it.
        MtToast mtToast = toasts.peek();

        // A toast with no activity cannot be attached, so it is discarded and another pass is
        // posted; several such toasts drain one per message.
        if (mtToast.getActivity() == null) {
            toasts.poll();
            sendMessage(obtainMessage(MSG_PROCESS_QUEUE));
            return;
        }

        // While the head shows, retry after a full display cycle, e.g. a 2000 ms toast with 500 ms
        // fades is rechecked after 3000 ms.
        if (!mtToast.isShowing()) {
            Message messageShow = obtainMessage(MSG_SHOW_VIEW);
            messageShow.obj = mtToast;
            sendMessage(messageShow);
        } else {
            sendMessageDelayed(obtainMessage(MSG_PROCESS_QUEUE), mtToast.getDuration() + inAnimation.getDuration() + outAnimation.getDuration());
        }
    }

    @MTPaySuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    final void hideView(MtToast mtToast) {
        if (PatchProxy.isSupport(new Object[]{mtToast}, this, changeQuickRedirect, false, "54be9896d44822c03d4183984349aab0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mtToast}, this, changeQuickRedirect, false, "54be9896d44822c03d4183984349aab0");
            return;
        }
        View v = mtToast.getView();

        // Only an attached view is hidden; with no parent nothing is dequeued and no pass is
        // posted.
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent != null) {
            v.startAnimation(outAnimation);

            // poll drops the queue head; on the timed path that head is the toast showView
            // displayed.
            toasts.poll();

            parent.removeView(v);

            sendMessage(obtainMessage(MSG_PROCESS_QUEUE));
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "36531de79427e3714e39fe138c7d966c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "36531de79427e3714e39fe138c7d966c");
            return;
        }
        // Show and hide messages carry their toast in obj; other codes go to the base Handler.
        switch (msg.what) {
            case MSG_PROCESS_QUEUE:
                processQueue();
                break;
            case MSG_SHOW_VIEW:
                showView((MtToast) msg.obj);
                break;
            case MSG_HIDE_VIEW:
                hideView((MtToast) msg.obj);
                break;
            default:
                super.handleMessage(msg);
        }
    }

    private void showView(MtToast obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "db3d2feea12552454b44a328ecf740c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "db3d2feea12552454b44a328ecf740c3");
            return;
        }
        View v = obj.getView();
        // The view is added only without a parent, since adding a view that already has one
        // throws.
        if (v.getParent() == null) {
            //直接放在Activity的ContentView,需考虑ActionBar的高度
            obj.getActivity().addContentView(v, obj.getLayoutParams());
        }
        v.startAnimation(inAnimation);
        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
        // The hide carries obj so remove can cancel it by toast; getDuration is the delay in
        // milliseconds.
        Message message = obtainMessage(MSG_HIDE_VIEW);
        message.obj = obj;

        sendMessageDelayed(message, obj.getDuration());
    }
}
