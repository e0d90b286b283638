/*
 * A RelativeLayout that paints a ripple under its children when touched and tells one
 * EventCallback when that ripple animation ends or is cancelled. The ripple animator exists only
 * while the view is attached: onAttachedToWindow builds it with a RippleAnimationListener, and
 * onDetachedFromWindow releases it and drops the listener. The animationFinished flag starts true
 * and ACTION_DOWN clears it. RippleAnimationListener sets it again when it reports, reaching this
 * class's private state through the static accessors. eventRunnable also calls the listener, and
 * it is removed from the queue before each report is posted.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.meituan.android.yoda.interfaces.EventCallback;
import com.meituan.android.yoda.widget.tool.RippleAnimator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RelativeLayout that draws a touch ripple and notifies its listener once the ripple animation is over.
 */
public class RippleRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "RippleRelativeLayout";

    /**
     * True while no report is due: set at construction and by the animation listener, cleared on
     * ACTION_DOWN.
     */
    private boolean animationFinished;

    /**
     * Null before attach and after detach. dispatchDraw and onTouchEvent call it without a check,
     * so they rely on the view being attached.
     */
    private RippleAnimator rippleAnimator;

    /**
     * Receiver of the ripple-finished event; cleared on detach.
     */
    private EventCallback listener;

    /**
     * These static accessors let RippleAnimationListener read and write the private fields without
     * making them wider in scope.
     */
    public static EventCallback getListener(RippleRelativeLayout layout) {
        return layout.listener;
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setAnimationFinished(RippleRelativeLayout layout, boolean animationFinished) {
        layout.animationFinished = animationFinished;
        return animationFinished;
    }

    public static boolean isAnimationFinished(RippleRelativeLayout layout) {
        return layout.animationFinished;
    }

    public static Runnable getEventRunnable(RippleRelativeLayout layout) {
        return layout.eventRunnable;
    }

    public RippleRelativeLayout(Context context) {
        super(context);
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a Robust patch handles this constructor, the body is skipped. The fields then keep
        // Java defaults, so animationFinished stays false and eventRunnable stays null.
        if (PatchProxy.isSupport(params, this, redirect, false, "fa90a828be588fcb00161c9836cd7bc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "fa90a828be588fcb00161c9836cd7bc7");
            return;
        }
        // Starting at true means an end or cancel that comes before any touch-down is ignored by
        // the animation listener.
        this.animationFinished = true;
        this.rippleAnimator = null;
        this.eventRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                Object[] runParams = new Object[0];
                ChangeQuickRedirect runRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(runParams, this, runRedirect, false, "46e5eb1562062193721038e731d2212e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(runParams, this, runRedirect, false, "46e5eb1562062193721038e731d2212e");
                    return;
                }
                // The listener is read when the runnable runs, not when it is built, so a later
                // setListener call is seen here.
                if (RippleRelativeLayout.this.listener != null) {
                    RippleRelativeLayout.this.listener.onEvent();
                }
            }
        };
    }

    public RippleRelativeLayout(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] params = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "5de6533d529cf23fdeef8f6c7b133083", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "5de6533d529cf23fdeef8f6c7b133083");
            return;
        }
        this.animationFinished = true;
        this.rippleAnimator = null;
        this.eventRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                Object[] runParams = new Object[0];
                ChangeQuickRedirect runRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(runParams, this, runRedirect, false, "46e5eb1562062193721038e731d2212e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(runParams, this, runRedirect, false, "46e5eb1562062193721038e731d2212e");
                    return;
                }
                if (RippleRelativeLayout.this.listener != null) {
                    RippleRelativeLayout.this.listener.onEvent();
                }
            }
        };
    }

    public RippleRelativeLayout(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] params = {context, attributeSet, new Integer(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "aed8b98fc4842dfe093429a801c8f540", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "aed8b98fc4842dfe093429a801c8f540");
            return;
        }
        this.animationFinished = true;
        this.rippleAnimator = null;
        this.eventRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                Object[] runParams = new Object[0];
                ChangeQuickRedirect runRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(runParams, this, runRedirect, false, "46e5eb1562062193721038e731d2212e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(runParams, this, runRedirect, false, "46e5eb1562062193721038e731d2212e");
                    return;
                }
                if (RippleRelativeLayout.this.listener != null) {
                    RippleRelativeLayout.this.listener.onEvent();
                }
            }
        };
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "d88a73ff5be8902139f2c8c953170816", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "d88a73ff5be8902139f2c8c953170816");
            return;
        }
        super.onAttachedToWindow();
        // Built on attach rather than in the constructors, so each attach gets a fresh animator
        // after detach released the old one; it uses duration 250 and alpha 0.3.
        this.rippleAnimator = new RippleAnimator(this).setDuration(250).setAlpha(0.3f).setAnimatorListener(new RippleAnimationListener(this));
    }

    @Override // android.view.ViewGroup, android.view.View
    public void dispatchDraw(Canvas canvas) {
        Object[] params = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "3c423e3e0f922b51247d8324689595bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "3c423e3e0f922b51247d8324689595bf");
            return;
        }
        // The ripple is drawn before the children, so child views paint over it.
        this.rippleAnimator.draw(canvas);
        super.dispatchDraw(canvas);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] params = {motionEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "bee7600da10d346217df841e93f68238", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "bee7600da10d346217df841e93f68238")).booleanValue();
        }
        // Clearing the flag on each press lets the animation listener send one report for this
        // touch.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.animationFinished = false;
        }
        // The animator sees every event, and super's result is returned, so the layout keeps
        // RelativeLayout's own touch and click handling.
        this.rippleAnimator.onTouchEvent(motionEvent);
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Returns this for chaining. Passing null makes later dispatches skip the callback.
     */
    public RippleRelativeLayout setListener(EventCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "35660f832eab373c62ea8903b8dbf2cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "35660f832eab373c62ea8903b8dbf2cc");
            return;
        }
        // After this, dispatchDraw and onTouchEvent need another attach to rebuild the animator.
        // Clearing the listener makes any dispatch still queued skip the callback.
        super.onDetachedFromWindow();
        this.rippleAnimator.release();
        this.rippleAnimator = null;
        this.listener = null;
    }

    private Runnable eventRunnable;
}
