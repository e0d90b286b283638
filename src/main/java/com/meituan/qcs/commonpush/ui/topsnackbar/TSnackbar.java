/*
 * Builds a banner that slides in from the top of a screen, showing a title, a message, an optional
 * rounded image and an optional click action. make finds a CoordinatorLayout or content
 * FrameLayout to host an inflated SnackbarLayout, and show only hands this bar's managerCallback
 * to SnackbarManager.enqueue. The manager drives the bar through that callback, which posts
 * MSG_SHOW or MSG_DISMISS to a main-looper handler, so showView, animateIn, animateOut and
 * onViewHidden all run on the main thread. When the entry animation ends, the bar reports itself
 * to the Callback and to the manager. Every dismissal path (swipe, click, manual, detach,
 * manager-driven) ends in onViewHidden, which drops the record, notifies the Callback and detaches
 * the view. Touches and drags on the bar pause the manager's timeout, and releasing them resumes
 * it.
 */
package com.meituan.qcs.commonpush.ui.topsnackbar;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.SwipeDismissBehavior;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.qcs.commonpush.R;
import com.meituan.qcs.commonpush.ui.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 从顶部弹出的消息提示条
 */
public final class TSnackbar {
    /**
     * Shared by the PatchProxy checks that open most methods here. When PatchProxy.isSupport
     * matches a method's key, the call goes to PatchProxy.accessDispatch instead of the body below
     * it.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * 消息出现的时长
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration { }

    /**
     * 消息出现的时长
     */
    public static final int LENGTH_INDEFINITE = -2;

    /**
     * 消息出现的时长
     */
    public static final int LENGTH_SHORT = -1;

    /**
     * 消息出现的时长
     */
    public static final int LENGTH_LONG = 0;

    /**
     * Milliseconds applied to both the entry and exit animations, replacing whatever duration the
     * anim resources declare; setDuration is called after loadAnimation.
     */
    private static final int ANIMATION_DURATION = 250;

    /**
     * Handler message codes. For MSG_DISMISS, arg1 carries the dismiss event, which is later
     * handed to Callback.onDismissed.
     */
    private static final int MSG_SHOW = 0;
    private static final int MSG_DISMISS = 1;

    /**
     * One handler on the main looper serves every TSnackbar instance; each message names its
     * target bar through message.obj.
     */
    private static final Handler handler;

    static {
        // Returns true only for the two known codes. Any other code returns false, so the message
        // falls through to Handler's own default handling.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (PatchProxy.isSupport(new Object[]{message}, this, redirect, false, "18684fbd99addd38a1468d9643e03245", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{message}, this, redirect, false, "18684fbd99addd38a1468d9643e03245");
                }
                // The casts below rely on message.obj being a TSnackbar, which both senders in
                // managerCallback guarantee by passing TSnackbar.this.
                switch (message.what) {
                    case MSG_SHOW:
                        ((TSnackbar) message.obj).showView();
                        return true;
                    case MSG_DISMISS:
                        ((TSnackbar) message.obj).animateOut(message.arg1);
                        return true;
                }
                return false;
            }
        });
    }

    private Context context;
    /**
     * Host container chosen by findSuitableParent. The view is added to it in showView and removed
     * in onViewHidden.
     */
    ViewGroup parent;
    /**
     * Inflated once in the constructor and reused, so the setters change the same view that will
     * later be shown.
     */
    SnackbarLayout view;
    private Callback callback;
    /**
     * Read only when show calls enqueue, and passed there by value, so changing it after show does
     * not affect a bar that is already queued.
     */
    private int duration;
    /**
     * Serves as this bar's identity in SnackbarManager: enqueue, dismissRecord, isCurrent,
     * isQueued, show and removeRecord all receive this same object.
     */
    SnackbarManager.Callback managerCallback;
    /**
     * Corner radius in pixels for the image, read from a dimension resource and truncated to an
     * int (for example 7.9 becomes 7).
     */
    private int roundCorners;

    /**
     * Callers subclass this and override either hook; both do nothing by default. onShown fires
     * when the entry animation ends, and onDismissed fires from onViewHidden before the view is
     * removed from its parent.
     */
    public static abstract class Callback {
        public static ChangeQuickRedirect redirect;
        /**
         * 消息弹框滑动消失
         */
        public static final int DISMISS_EVENT_SWIPE = 0;

        /**
         * 消息弹框点击消失
         */
        public static final int DISMISS_EVENT_ACTION = 1;

        /**
         * 到达超时时间，自动消失
         */
        public static final int DISMISS_EVENT_TIMEOUT = 2;

        /**
         * 用户手动调用{@link TSnackbar#dismiss()}消失
         */
        public static final int DISMISS_EVENT_MANUAL = 3;

        /**
         * {@link TSnackbar}被新的{@link TSnackbar}覆盖导致消失
         */
        public static final int DISMISS_EVENT_CONSECUTIVE = 4;

        /**
         * Like Duration, this only labels the event parameter and enforces nothing.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface DismissEvent {
        }

        public void onShown(TSnackbar snackbar) {
        }

        public void onDismissed(TSnackbar transientBottomBar, @DismissEvent int event) {
        }
    }

    /**
     * Swipe-to-dismiss behaviour, attached only when the view's layout params are
     * CoordinatorLayout.LayoutParams (see showView). It also pauses the manager's timeout while a
     * finger rests on the bar.
     */
    final class Behavior extends SwipeDismissBehavior<SnackbarLayout> {
        public Behavior() {
            if (PatchProxy.isSupport(new Object[]{TSnackbar.this}, this, redirect, false, "af20afd743dc9dd51f94df22ae811184", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{TSnackbar.this}, this, redirect, false, "af20afd743dc9dd51f94df22ae811184");
            }
        }

        @Override
        public boolean onInterceptTouchEvent(CoordinatorLayout parent, SnackbarLayout child, MotionEvent event) {
            return handleInterceptTouchEvent(parent, child, event);
        }

        @Override
        public boolean canSwipeDismissView(@NonNull View child) {
            // Restricts swiping to the banner's own layout type.
            return child instanceof SnackbarLayout;
        }

        /**
         * Only touches that land inside the bar change the timeout: ACTION_DOWN pauses it,
         * ACTION_UP or ACTION_CANCEL resumes it, and moves are ignored. The return value always
         * comes from SwipeDismissBehavior, so swipe detection works the same either way.
         */
        public boolean handleInterceptTouchEvent(CoordinatorLayout parent, SnackbarLayout child, MotionEvent event) {
            if (PatchProxy.isSupport(new Object[]{parent, child, event}, this, redirect, false, "8853d74f0edde4c6756c6847585f4fdb", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{parent, child, event}, this, redirect, false, "8853d74f0edde4c6756c6847585f4fdb");
            }
            if (parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        SnackbarManager.getInstance().pauseTimeout(getRecord(TSnackbar.this));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        SnackbarManager.getInstance().resumeTimeout(getRecord(TSnackbar.this));
                        break;
                }
            }
            return super.onInterceptTouchEvent(parent, child, event);
        }
    }

    /**
     * getRecord returns managerCallback, the key this bar is known by inside SnackbarManager. The
     * inner listeners in this file use it for pause and resume calls.
     */
    public static SnackbarManager.Callback getRecord(TSnackbar snackbar) {
        return snackbar.managerCallback;
    }

    /**
     * Goes through the manager rather than animating directly; the manager answers via onHide,
     * which posts MSG_DISMISS.
     */
    public static void dismissWithEvent(TSnackbar snackbar, int event) {
        snackbar.dismiss(event);
    }

    /**
     * Runs the final cleanup immediately, with no exit animation.
     */
    public static void notifyViewHidden(TSnackbar snackbar, int event) {
        snackbar.onViewHidden(event);
    }

    public static void animateIn(TSnackbar snackbar) {
        snackbar.animateIn();
    }

    public static TSnackbar.Callback getCallback(TSnackbar snackbar) {
        return snackbar.callback;
    }

    public static SnackbarLayout getView(TSnackbar snackbar) {
        return snackbar.view;
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * parent must not be null, because getContext is called on it. make passes the result of
     * findSuitableParent, which is null when no CoordinatorLayout or FrameLayout lies above the
     * given view; that case throws NullPointerException here.
     */
    public TSnackbar(ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, redirect, false, "8d562524979553e3d45aa4a091d88a99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent}, this, redirect, false, "8d562524979553e3d45aa4a091d88a99");
            return;
        }
        // The queue manager talks to this bar only through managerCallback. Both callbacks just post to
        // the main handler, so the manager may call them from any thread.
        this.managerCallback = new SnackbarManager.Callback() {
            @Override
            public void onShow() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "25ed48934bc7c29af1fa1b0240ca55eb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, redirect, false, "25ed48934bc7c29af1fa1b0240ca55eb");
                    return;
                }
                // obj is this bar, which handleMessage casts back before calling showView.
                getHandler().sendMessage(getHandler().obtainMessage(MSG_SHOW, TSnackbar.this));
            }

            @Override
            public void onHide(int event) {
                if (PatchProxy.isSupport(new Object[]{event}, this, redirect, false, "5cc50de4c9ae5520ac5082f7d9b7cd5f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{event}, this, redirect, false, "5cc50de4c9ae5520ac5082f7d9b7cd5f");
                    return;
                }
                // The dismiss event travels in arg1 and arg2 is unused. handleMessage forwards
                // arg1 to animateOut.
                getHandler().sendMessage(getHandler().obtainMessage(MSG_DISMISS, event, 0, TSnackbar.this));
            }
        };

        this.parent = parent;
        context = parent.getContext();
        // Inflating against the parent with attachToRoot false gives the view layout params
        // generated by that parent, such as CoordinatorLayout.LayoutParams, which showView tests
        // for. The view is not added yet. The cast requires the layout's root element to be a
        // SnackbarLayout.
        view = (SnackbarLayout) LayoutInflater.from(context).inflate(R.layout.common_push_layout_top_snackbar, this.parent, false);
        roundCorners = (int) context.getResources().getDimension(R.dimen.snack_bar_image_round_corners);
    }

    /**
     * 向上查找CoordinatorLayout或android.R.id.content容器作为父容器
     */
    private static ViewGroup findSuitableParent(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, redirect, true, "f7e9371374e9b0eb39c79b6e37f024b5", 4611686018427387904L)) {
            return (ViewGroup) PatchProxy.accessDispatch(new Object[]{view}, null, redirect, true, "f7e9371374e9b0eb39c79b6e37f024b5");
        }
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    // FrameLayout容器缓存起来，后续如果没有找到CoordinatorLayout的情况下使用
                    fallback = (ViewGroup) view;
                }
            }
            // Also covers a null starting view: the loop then ends at once and null is returned.
            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                // Above the top view the parent is not a View, which ends the walk.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
        return fallback;
    }

    /**
     * 设置文本消息
     */
    @NonNull
    public final TSnackbar setMessage(@NonNull CharSequence message) {
        // If the layout has no snackbar_message child, the text is dropped silently and the bar is
        // still returned for chaining.
        if (PatchProxy.isSupport(new Object[]{message}, this, redirect, false, "00171eb53e6c3fec9776dfba3b90e513", 4611686018427387904L)) {
            return (TSnackbar) PatchProxy.accessDispatch(new Object[]{message}, this, redirect, false, "00171eb53e6c3fec9776dfba3b90e513");
        }
        final TextView textView = view.getMessageView();
        if (textView != null) {
            textView.setText(message);
        }
        return this;
    }

    /**
     * 设置文本消息
     */
    @NonNull
    public final TSnackbar setMessage(@StringRes int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, redirect, false, "d35c99e8c4ca619a1fabefb685b4a843", 4611686018427387904L)) {
            return (TSnackbar) PatchProxy.accessDispatch(new Object[]{resId}, this, redirect, false, "d35c99e8c4ca619a1fabefb685b4a843");
        }
        // getText keeps any styling spans in the resource. It resolves against the host
        // container's context.
        return setMessage(context.getText(resId));
    }

    /**
     * 设置文本标题
     */
    @NonNull
    public final TSnackbar setTitle(@NonNull CharSequence title) {
        // Same rule as setMessage: a missing snackbar_title child means the title is ignored.
        if (PatchProxy.isSupport(new Object[]{title}, this, redirect, false, "c8c78dec2d71a419af36ec5bf8a50cd8", 4611686018427387904L)) {
            return (TSnackbar) PatchProxy.accessDispatch(new Object[]{title}, this, redirect, false, "c8c78dec2d71a419af36ec5bf8a50cd8");
        }
        final TextView textView = view.getTitleView();
        if (textView != null) {
            textView.setText(title);
        }
        return this;
    }

    /**
     * 设置文本标题
     */
    @NonNull
    public final TSnackbar setTitle(@StringRes int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, redirect, false, "d7f89a54bc43e94958953aa6a7954383", 4611686018427387904L)) {
            return (TSnackbar) PatchProxy.accessDispatch(new Object[]{resId}, this, redirect, false, "d7f89a54bc43e94958953aa6a7954383");
        }
        // Resolves the resource through the host container's context, then delegates to
        // setTitle(CharSequence).
        return setTitle(context.getText(resId));
    }

    /**
     * 创建消息弹框
     *
     * @param title 标题
     */
    @NonNull
    public static TSnackbar make(
            @NonNull View view, @NonNull CharSequence title, @NonNull CharSequence message,
            @Duration int duration) {
        if (PatchProxy.isSupport(new Object[]{view, title, message, new Integer(duration)}, null, redirect, true, "05399d7bd2c2cd321c675410e2126089", 4611686018427387904L)) {
            return (TSnackbar) PatchProxy.accessDispatch(new Object[]{view, title, message, new Integer(duration)}, null, redirect, true, "05399d7bd2c2cd321c675410e2126089");
        }
        // Sets title, message and duration on a fresh bar. Nothing appears until show is called.
        final TSnackbar topSnackbar = new TSnackbar(findSuitableParent(view));
        topSnackbar.setTitle(title);
        topSnackbar.setMessage(message);
        topSnackbar.duration = duration;
        return topSnackbar;
    }

    /**
     * 通过字符串资源创建消息弹框
     *
     * @param titleRes 标题
     */
    @NonNull
    public static TSnackbar make(
            @NonNull View view, @StringRes int titleRes, @StringRes int messageRes,
            @Duration int duration) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(titleRes), new Integer(messageRes), new Integer(duration)}, null, redirect, true, "92e01b1580eda86fe0325d99353cea1e", 4611686018427387904L)) {
            return (TSnackbar) PatchProxy.accessDispatch(new Object[]{view, new Integer(titleRes), new Integer(messageRes), new Integer(duration)}, null, redirect, true, "92e01b1580eda86fe0325d99353cea1e");
        }
        // Resolves both strings with the passed view's resources, then delegates to the
        // CharSequence overload.
        return make(view, view.getResources().getText(titleRes), view.getResources().getText(messageRes), duration);
    }

    /**
     * 通过url添加消息图片
     */
    @NonNull
    public final TSnackbar setImage(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, redirect, false, "7756dfdd692ef8d7f6946683edcedccf", 4611686018427387904L)) {
            return (TSnackbar) PatchProxy.accessDispatch(new Object[]{url}, this, redirect, false, "7756dfdd692ef8d7f6946683edcedccf");
        }
        // Makes the image view visible and sets its radius before Picasso starts an asynchronous
        // load into it. Does nothing if the layout has no snackbar_image child.
        final RoundImageView imageView = view.getImageView();
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setRoundCorners(roundCorners);
            Picasso.with(context)
                    .load(url)
                    .into(imageView);
        }
        return this;
    }

    /**
     * 添加Uri图片
     */
    @NonNull
    public final TSnackbar setImage(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, redirect, false, "102ca88a561d2a5fcc0a3692ccbd4653", 4611686018427387904L)) {
            return (TSnackbar) PatchProxy.accessDispatch(new Object[]{uri}, this, redirect, false, "102ca88a561d2a5fcc0a3692ccbd4653");
        }
        // Same as the String overload, but the image source is a Uri.
        final RoundImageView imageView = view.getImageView();
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setRoundCorners(roundCorners);
            Picasso.with(context)
                    .load(uri)
                    .into(imageView);
        }
        return this;
    }

    @NonNull
    public final TSnackbar setDuration(int duration) {
        // No range check. Only values set before show reach the manager.
        this.duration = duration;
        return this;
    }

    @NonNull
    public final TSnackbar setAction(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, redirect, false, "d707174fb3e4ac19ad1da89210ed9db9", 4611686018427387904L)) {
            return (TSnackbar) PatchProxy.accessDispatch(new Object[]{listener}, this, redirect, false, "d707174fb3e4ac19ad1da89210ed9db9");
        }
        // Replaces any click listener on the whole bar. On a tap, the bar first becomes
        // non-clickable so further taps are ignored. It then schedules the caller's listener 300
        // ms later and requests dismissal right away. The 300 ms delay is longer than the 250 ms
        // exit animation, so the listener typically runs after the bar has slid away.
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "1075c55695d6cc6e87974d5aecb585a8", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "1075c55695d6cc6e87974d5aecb585a8");
                    return;
                }
                // 减小点击防抖
                TSnackbar.getView(TSnackbar.this).setClickable(false);
                TSnackbar.getView(TSnackbar.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "e2418b046f6a31de4d3e0030cb46f978", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "e2418b046f6a31de4d3e0030cb46f978");
                            return;
                        }
                        // Receives the bar's own view, not a child.
                        listener.onClick(view);
                    }
                }, 300);
                // The event is DISMISS_EVENT_ACTION, which is what Callback.onDismissed receives
                // once the exit completes.
                dismissWithEvent(TSnackbar.this, Callback.DISMISS_EVENT_ACTION);
            }
        });
        return this;
    }

    public final int getDuration() {
        return duration;
    }

    @NonNull
    public final View getView() {
        return view;
    }

    /**
     * 显示
     */
    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "ec1a01c5f66041161f769ab102f18d49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "ec1a01c5f66041161f769ab102f18d49");
            return;
        }
        // Only queues the bar; the manager's onShow later triggers showView on the main thread.
        SnackbarManager.getInstance().enqueue(duration, managerCallback);
    }

    /**
     * 消失
     */
    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "9bc6347cbe32f07a4ef78ceaaf64a6e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "9bc6347cbe32f07a4ef78ceaaf64a6e8");
            return;
        }
        // Public dismissal is always reported as DISMISS_EVENT_MANUAL.
        dismiss(Callback.DISMISS_EVENT_MANUAL);
    }

    /**
     * 手动进行消失统一入口
     */
    private void dismiss(int event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, redirect, false, "ae64f3732842aa0f28a9a4f5384ac3ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, redirect, false, "ae64f3732842aa0f28a9a4f5384ac3ce");
            return;
        }
        // Single route for every dismissal request. The manager answers through onHide, which
        // leads to animateOut with this same event.
        SnackbarManager.getInstance().dismissRecord(managerCallback, event);
    }

    /**
     * 设置回调事件，调用一次，后面覆盖
     */
    @NonNull
    public final TSnackbar setCallback(Callback callback) {
        // Holds one callback. A later call replaces the earlier one, and null stops notifications.
        this.callback = callback;
        return this;
    }

    /**
     * 是否当前正在展示
     */
    public final boolean isCurrent() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "c0aa28cbf31fc2e66c41b7b3a55b6e63", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "c0aa28cbf31fc2e66c41b7b3a55b6e63");
        }
        // Asks the manager by managerCallback identity; this class keeps no showing flag of its
        // own.
        return SnackbarManager.getInstance().isCurrent(managerCallback);
    }

    /**
     * 是否正排队进入展示列表
     */
    public final boolean isQueued() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "e01ce53a3340f486d7fd6159f51c8fa0", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "e01ce53a3340f486d7fd6159f51c8fa0");
        }
        // Also delegates by identity. The detach listener in showView uses this to decide whether
        // cleanup is still owed.
        return SnackbarManager.getInstance().isQueued(managerCallback);
    }

    /**
     * Runs from MSG_SHOW on the main thread. The parent null check keeps the view from being added
     * twice if showView runs again while it is still attached.
     */
    public final void showView() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "c2b8f09a1ae7ead603b84d8b0f9f39b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "c2b8f09a1ae7ead603b84d8b0f9f39b7");
            return;
        }
        if (view.getParent() == null) {
            final ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof CoordinatorLayout.LayoutParams) {
                Behavior behavior = new Behavior();
                // Fractions of the view width. For a 1000 px bar, fading starts after 100 px of
                // drag and the bar is fully transparent past 600 px.
                behavior.setStartAlphaSwipeDistance(0.1f);
                behavior.setEndAlphaSwipeDistance(0.6f);
                // Only swipes from the start edge toward the end edge dismiss the bar, which is
                // left to right in left-to-right layouts.
                behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
                behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
                    @Override
                    public void onDismiss(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "81695ecc79b80b011538fd03ec7ad9ca", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "81695ecc79b80b011538fd03ec7ad9ca");
                            return;
                        }
                        // Reports the swipe to the manager as DISMISS_EVENT_SWIPE instead of
                        // removing the view directly.
                        dismissWithEvent(TSnackbar.this, Callback.DISMISS_EVENT_SWIPE);
                    }

                    @Override
                    public void onDragStateChanged(int state) {
                        if (PatchProxy.isSupport(new Object[]{state}, this, redirect, false, "75c67c2328a4537a29c9b9b7fa04c507", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{state}, this, redirect, false, "75c67c2328a4537a29c9b9b7fa04c507");
                            return;
                        }
                        // The timeout is paused while the bar is dragged or settling and resumed
                        // once it goes idle, so it cannot expire mid-gesture.
                        switch (state) {
                            case SwipeDismissBehavior.STATE_DRAGGING:
                            case SwipeDismissBehavior.STATE_SETTLING:
                                SnackbarManager.getInstance().pauseTimeout(getRecord(TSnackbar.this));
                                break;
                            case SwipeDismissBehavior.STATE_IDLE:
                                SnackbarManager.getInstance().resumeTimeout(getRecord(TSnackbar.this));
                                break;
                            default:
                                break;
                        }
                    }
                });
                ((CoordinatorLayout.LayoutParams) lp).setBehavior(behavior);
            }
            parent.addView(view);
        }

        // Replaces any listener set by an earlier showView. Normal dismissal does not trigger
        // cleanup here, because onViewHidden removes the record before removing the view, so
        // isQueued is already false at detach. Only a view removed some other way while still
        // queued is ended here.
        view.setOnAttachStateChangeListener(new SnackbarLayout.AttachStateListener() {
            @Override
            public void onViewAttached(View v) {
            }

            @Override
            public void onViewDetached(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, "8d23d984257e765a96cbe7ee5e742ecf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, "8d23d984257e765a96cbe7ee5e742ecf");
                    return;
                }

                if (isQueued()) {
                    // 视图被意外移除时，在主线程结束此消息弹框
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "7e2699c8e6a7391a1d6cd8dd165d5b50", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "7e2699c8e6a7391a1d6cd8dd165d5b50");
                                return;
                            }
                            notifyViewHidden(TSnackbar.this, Callback.DISMISS_EVENT_MANUAL);
                        }
                    });
                }
            }
        });

        // 已完成布局则直接执行入场动画，否则等布局完成后再执行
        if (ViewCompat.isLaidOut(view)) {
            animateIn();
        } else {
            // SnackbarLayout calls this only when a layout pass reports a change.
            view.setOnLayoutChangeListener(new SnackbarLayout.LayoutChangeListener() {
                @Override
                public void onLayoutChanged(View view, int left, int top, int right, int bottom) {
                    if (PatchProxy.isSupport(new Object[]{view, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, redirect, false, "58dfaded6f56faeb1c41ece971072981", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, redirect, false, "58dfaded6f56faeb1c41ece971072981");
                        return;
                    }
                    animateIn(TSnackbar.this);
                    // Cleared after the first call, so later relayouts do not replay the entry
                    // animation.
                    getView(TSnackbar.this).setOnLayoutChangeListener(null);
                }
            });
        }
    }

    /**
     * Plays the slide-in animation. When it ends, Callback.onShown runs first, then
     * SnackbarManager.show is told the bar is up. The manager is not notified until the animation
     * has finished.
     */
    final void animateIn() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "db5554f7db0b63170f7464ba60bd2332", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "db5554f7db0b63170f7464ba60bd2332");
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.common_push_top_banner_in);
        animation.setInterpolator(SnackbarAnimations.INTERPOLATOR);
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, redirect, false, "7856116b4665787ceabb0c15bb18958a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, redirect, false, "7856116b4665787ceabb0c15bb18958a");
                    return;
                }
                if (getCallback(TSnackbar.this) != null) {
                    getCallback(TSnackbar.this).onShown(TSnackbar.this);
                }
                SnackbarManager.getInstance().show(getRecord(TSnackbar.this));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Plays the slide-out animation and calls onViewHidden with the original event only when it
     * ends. The view therefore stays attached for the full 250 ms.
     */
    private void animateOutWithListener(final int event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, redirect, false, "2d205a8f16e8ea3e802745156f4aa215", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, redirect, false, "2d205a8f16e8ea3e802745156f4aa215");
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.common_push_top_banner_out);
        animation.setInterpolator(SnackbarAnimations.INTERPOLATOR);
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, redirect, false, "898f2ae19ac984e42e3f45caf18485f8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, redirect, false, "898f2ae19ac984e42e3f45caf18485f8");
                    return;
                }
                notifyViewHidden(TSnackbar.this, event);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Skips the animation when the view is not VISIBLE or a swipe is still active, since the swipe
     * has already moved it, and cleans up immediately instead.
     */
    public final void animateOut(int event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, redirect, false, "3d72f0fd9802a4c951d5236e6516aec7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, redirect, false, "3d72f0fd9802a4c951d5236e6516aec7");
            return;
        }
        if (view.getVisibility() != View.VISIBLE || isBeingDragged()) {
            onViewHidden(event);
        } else {
            animateOutWithListener(event);
        }
    }

    /**
     * Order matters. The record is removed first, so the detach listener's isQueued check fails
     * and does not report a second dismissal. The Callback runs while the view is still attached.
     * The parent check tolerates a view that was never added or was already removed.
     */
    final void onViewHidden(int event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, redirect, false, "17dca27c84a17991e8f09251717f20e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, redirect, false, "17dca27c84a17991e8f09251717f20e4");
            return;
        }
        // 从展示管理中移除此消息弹框
        SnackbarManager.getInstance().removeRecord(managerCallback);

        if (callback != null) {
            callback.onDismissed(this, event);
        }
        final ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    private boolean isBeingDragged() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "28bed49bc78e7e6cbfbcfbb0b02d6f02", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "28bed49bc78e7e6cbfbcfbb0b02d6f02");
        }
        // Only CoordinatorLayout hosts carry a Behavior. In other hosts this is always false and
        // animateOut relies on visibility alone.
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof CoordinatorLayout.LayoutParams) {
            final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) lp)
                    .getBehavior();

            if (behavior instanceof SwipeDismissBehavior) {
                // Any state other than STATE_IDLE counts, including STATE_SETTLING after release.
                return ((SwipeDismissBehavior) behavior).getDragState() != SwipeDismissBehavior.STATE_IDLE;
            }
        }
        return false;
    }

    /**
     * Root view of the inflated banner layout. It caches its title, message and image children and
     * holds one layout listener and one detach listener that TSnackbar installs.
     */
    public static class SnackbarLayout extends RelativeLayout {
        public static ChangeQuickRedirect redirect;
        private TextView titleView;
        private TextView messageView;
        private RoundImageView imageView;
        private LayoutChangeListener layoutChangeListener;
        private AttachStateListener attachStateListener;

        public SnackbarLayout(Context context) {
            this(context, null);
            if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "3d013a081b159eb63dec561188673595", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "3d013a081b159eb63dec561188673595");
                return;
            }
        }

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            if (PatchProxy.isSupport(new Object[]{context, attrs}, this, redirect, false, "0b401a182522bbec141dad09462b244e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, attrs}, this, redirect, false, "0b401a182522bbec141dad09462b244e");
                return;
            }
            // A clickable view consumes touches, so taps on the banner do not reach views beneath
            // it even when no action is set.
            setClickable(true);
        }

        @Override
        public void onFinishInflate() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "61179e54f9a256e5249100476c678838", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "61179e54f9a256e5249100476c678838");
                return;
            }
            super.onFinishInflate();
            // Looked up once after inflation. Each field stays null if the layout lacks that id,
            // which is why the getters are @Nullable and the TSnackbar setters check for null.
            titleView = (TextView) findViewById(R.id.snackbar_title);
            messageView = (TextView) findViewById(R.id.snackbar_message);
            imageView = (RoundImageView) findViewById(R.id.snackbar_image);
        }

        @Nullable
        public TextView getMessageView() {
            return messageView;
        }

        @Nullable
        public TextView getTitleView() {
            return titleView;
        }

        @Nullable
        public RoundImageView getImageView() {
            return imageView;
        }

        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, redirect, false, "c0c355fbe4b86d6615f8927b4478a0e3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, redirect, false, "c0c355fbe4b86d6615f8927b4478a0e3");
                return;
            }
            super.onLayout(changed, l, t, r, b);

            // Fires only when the bounds changed in this pass, which covers the first layout after
            // the view is added.
            if (changed && layoutChangeListener != null) {
                layoutChangeListener.onLayoutChanged(this, l, t, r, b);
            }
        }

        @Override
        public void onAttachedToWindow() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "dec364e04fe9a2915f558b877ecb79c9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "dec364e04fe9a2915f558b877ecb79c9");
                return;
            }
            super.onAttachedToWindow();
        }

        @Override
        public void onDetachedFromWindow() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "00dfc32bec9f9c5af8896bf1ee024b1a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "00dfc32bec9f9c5af8896bf1ee024b1a");
                return;
            }
            // The superclass runs first, then the listener, which is where showView catches
            // unexpected removal.
            super.onDetachedFromWindow();

            if (attachStateListener != null) {
                attachStateListener.onViewDetached(this);
            }
        }

        /**
         * Single slot: a new listener replaces the old one, and null disables notification.
         */
        public void setOnLayoutChangeListener(LayoutChangeListener listener) {
            layoutChangeListener = listener;
        }

        /**
         * Single slot as well. showView installs a fresh listener on each call.
         */
        public void setOnAttachStateChangeListener(AttachStateListener listener) {
            attachStateListener = listener;
        }

        interface LayoutChangeListener {
            void onLayoutChanged(View view, int left, int top, int right, int bottom);
        }

        interface AttachStateListener {
            void onViewAttached(View v);

            void onViewDetached(View v);
        }
    }
}
