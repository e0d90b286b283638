/*
 * Draws a rounded rectangle that animates outward from an inset while fading, as a ripple behind
 * the next-order card. createAnimator builds one 300 ms pulse from the size captured in onMeasure;
 * startAnimation chains three pulses into animatorSet, and RippleLoopListener posts a restart 4000
 * ms after the set ends. restart and cancelAnimation drop animatorSet so the next start rebuilds
 * it, and startAnimatorSet only replays while its listener still belongs to the current set. Every
 * method first offers its arguments to PatchProxy with patchRedirector, and an accepting isSupport
 * replaces the body.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.uicomponents.util.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 下一单的卡片的背景
 */
public class NextOrderRipple extends View {
    /**
     * Consulted by the PatchProxy check in every method of this view.
     */
    public static ChangeQuickRedirect patchRedirector;
    /**
     * Same value as the opaque alpha set in the constructor and the start of the alpha animator.
     */
    private static final int MAX_ALPHA = 255;
    /**
     * Same gap that onAnimationEnd posts with, 4000 ms.
     */
    private static final long RESTART_DELAY_MS = 4000;
    /**
     * Null before the first startAnimation and after cancelAnimation; startAnimatorSet treats null
     * as stopped.
     */
    @Nullable
    AnimatorSet animatorSet;
    /**
     * Starts empty, so onDraw shows nothing until an animator writes the four sides.
     */
    @NonNull
    RectF bounds;
    Paint paint;
    /**
     * Captured in onMeasure and read only when createAnimator runs, so the set holds the size
     * measured at build time.
     */
    private float viewHeight;
    private float viewWidth;

    /**
     * Each shorter constructor delegates to the longer one first, as Java requires, so its
     * PatchProxy check runs after initialisation.
     */
    public NextOrderRipple(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c28f92fb438a3b8ee37c6ca4d7785a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c28f92fb438a3b8ee37c6ca4d7785a6");
        }
    }

    public NextOrderRipple(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b59be3f591282d96fb13866778da27ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b59be3f591282d96fb13866778da27ef");
        }
    }

    public NextOrderRipple(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c7673952c327f70cc72798e5775d0423", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c7673952c327f70cc72798e5775d0423");
            return;
        }
        this.bounds = new RectF();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded corners.
        this.paint = new Paint(1);
        this.paint.setColor(getResources().getColor(R.color.onroadRippleBg));
        // Set after setColor, which also sets the alpha from the colour, so the paint starts fully
        // opaque.
        this.paint.setAlpha(255);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7db6e56b117a421775dcb36a18945e5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7db6e56b117a421775dcb36a18945e5e");
            return;
        }
        super.onDraw(canvas);
        canvas.save();
        // The radius comes from the measured size, not the animated bounds; e.g. a 300x60 view
        // gives min(60,300)/2 = 30, a pill-shaped outline.
        int currentWidth = Math.min(getMeasuredHeight(), getMeasuredWidth()) / 2;
        canvas.drawRoundRect(this.bounds, currentWidth, currentWidth, this.paint);
        canvas.restore();
    }

    /**
     * Stores the measured size for later animators; until measurement runs both stay 0, so right
     * and bottom would animate from negative values to 0.
     */
    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "785617fb4568a482fc5d6f487e71773c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "785617fb4568a482fc5d6f487e71773c");
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
    }

    /**
     * Cancelling first nulls animatorSet, so the start task queued next builds a fresh set from
     * the current size.
     */
    public final void restart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aafd415cfe82877cdafa76c9feac7235", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aafd415cfe82877cdafa76c9feac7235");
            return;
        }
        cancelAnimation();
        postDelayed(RippleStartTask.create(this), 0L);
    }

    public final void startAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f77d4277accbb51dda5ad127ee78dbee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f77d4277accbb51dda5ad127ee78dbee");
            return;
        }
        // The set is built once and reused across loops, so a size change only takes effect after
        // cancelAnimation or restart.
        if (this.animatorSet == null) {
            this.animatorSet = new AnimatorSet();
            Animator first = createAnimator();
            Animator second = createAnimator();
            second.setStartDelay(50L);
            Animator third = createAnimator();
            third.setStartDelay(50L);
            // AnimatorSet ordering makes third play first, then second, then first; second and
            // third each wait 50 ms before starting.
            this.animatorSet.play(second).before(first).after(third);
            // Each new set gets its own listener instance, which is how startAnimatorSet tells a
            // current loop from a stale one.
            this.animatorSet.addListener(new RippleLoopListener(this));
        }
        this.animatorSet.start();
    }

    /**
     * Replays the ripple animation some time after it ends.
     */
    static final class RippleLoopListener implements Animator.AnimatorListener {
        /**
         * Separate redirect consulted by this listener's own PatchProxy checks.
         */
        public static ChangeQuickRedirect patchRedirector;
        final NextOrderRipple ripple;

        RippleLoopListener(NextOrderRipple ripple) {
            this.ripple = ripple;
        }

        @Override // android.animation.Animator.AnimatorListener
        public final void onAnimationStart(Animator animation) {
        }

        @Override // android.animation.Animator.AnimatorListener
        public final void onAnimationCancel(Animator animation) {
        }

        @Override // android.animation.Animator.AnimatorListener
        public final void onAnimationRepeat(Animator animation) {
        }

        /**
         * Also reached when the set is cancelled, since Animator.cancel calls onAnimationEnd; the
         * restart queued then is rejected later by startAnimatorSet.
         */
        @Override // android.animation.Animator.AnimatorListener
        public final void onAnimationEnd(Animator animation) {
            Object[] objArr2 = {animation};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirector;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b69a3735d8ae3beca7acc15cb0c37902", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b69a3735d8ae3beca7acc15cb0c37902");
            } else {
                this.ripple.postDelayed(RippleRestartTask.create(this), 4000L);
            }
        }

        /**
         * Replays only if the view still has a set and that set still lists this listener;
         * cancelAnimation nulling or stripping the set, or a rebuilt set with a new listener,
         * turns a pending call into a no-op.
         */
        public final void startAnimatorSet() {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirector;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "5c5c341274ad1ff32253b2b012bb4957", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "5c5c341274ad1ff32253b2b012bb4957");
            } else if (this.ripple.animatorSet != null && this.ripple.animatorSet.getListeners() != null && this.ripple.animatorSet.getListeners().contains(this)) {
                this.ripple.animatorSet.start();
            }
        }
    }

    /**
     * One pulse: four side animators and an alpha fade played together, all sharing one
     * interpolator and a 300 ms duration.
     */
    final Animator createAnimator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54f45073345667a3b941b0f307e49223", 4611686018427387904L)) {
            return (Animator) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54f45073345667a3b941b0f307e49223");
        }
        // Cubic Bezier control points (0.25, 0.1) and (0.25, 0.1) shape the progress curve of
        // every animator in the pulse.
        Interpolator interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 0.1f);
        // Left edge moves from 15 dp in to 0, while the right edge moves from 15 dp short of
        // viewWidth out to viewWidth.
        ValueAnimator left = ValueAnimator.ofFloat(DisplayUtils.dp2px(getContext(), 15.0f), 0.0f);
        left.setInterpolator(interpolator);
        left.addUpdateListener(RectLeftListener.create(this));
        // Top ends at 3 px rather than 0, whereas the bottom goes from 18 dp above viewHeight to
        // viewHeight.
        ValueAnimator top = ValueAnimator.ofFloat(DisplayUtils.dp2px(getContext(), 18.0f), 3.0f);
        top.setInterpolator(interpolator);
        top.addUpdateListener(RectTopListener.create(this));
        ValueAnimator right = ValueAnimator.ofFloat(this.viewWidth - DisplayUtils.dp2px(getContext(), 15.0f), this.viewWidth);
        right.setInterpolator(interpolator);
        right.addUpdateListener(RectRightListener.create(this));
        ValueAnimator bottom = ValueAnimator.ofFloat(this.viewHeight - DisplayUtils.dp2px(getContext(), 18.0f), this.viewHeight);
        bottom.setInterpolator(interpolator);
        bottom.addUpdateListener(RectBottomListener.create(this));
        // An int animator, matching the Integer cast in updateAlpha; it fades from opaque to fully
        // transparent over the pulse.
        ValueAnimator alpha = ValueAnimator.ofInt(255, 0);
        alpha.setInterpolator(interpolator);
        alpha.addUpdateListener(RippleAlphaListener.create(this));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(left, top, right, bottom, alpha);
        // Duration set on the AnimatorSet applies to each child, so all five animators take 300
        // ms.
        set.setDuration(300L);
        return set;
    }

    /**
     * Each of the four side updaters writes one edge of bounds and invalidates, so onDraw repaints
     * with the new rectangle on every frame.
     */
    public final void updateLeft(ValueAnimator animation) {
        Object[] objArr = {animation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f71b3cccd2d9ef8d0df838bf2ece1e5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f71b3cccd2d9ef8d0df838bf2ece1e5a");
            return;
        }
        this.bounds.left = ((Float) animation.getAnimatedValue()).floatValue();
        invalidate();
    }

    public final void updateTop(ValueAnimator animation) {
        Object[] objArr = {animation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2274436522421d9439d512e85ab46a92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2274436522421d9439d512e85ab46a92");
            return;
        }
        this.bounds.top = ((Float) animation.getAnimatedValue()).floatValue();
        invalidate();
    }

    public final void updateRight(ValueAnimator animation) {
        Object[] objArr = {animation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a57b11be3039a4e2a67f40c9c591e5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a57b11be3039a4e2a67f40c9c591e5c");
            return;
        }
        this.bounds.right = ((Float) animation.getAnimatedValue()).floatValue();
        invalidate();
    }

    public final void updateBottom(ValueAnimator animation) {
        Object[] objArr = {animation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1da4a6f6d700f862b2c7b48362974668", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1da4a6f6d700f862b2c7b48362974668");
            return;
        }
        this.bounds.bottom = ((Float) animation.getAnimatedValue()).floatValue();
        invalidate();
    }

    /**
     * The value must be an Integer, since the alpha animator is built with ofInt; the fade reaches
     * 0 at the end of each pulse.
     */
    public final void updateAlpha(ValueAnimator animation) {
        Object[] objArr = {animation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "02220728f8222606daf34dd9d114c8b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "02220728f8222606daf34dd9d114c8b6");
            return;
        }
        int alpha = ((Integer) animation.getAnimatedValue()).intValue();
        this.paint.setAlpha(alpha);
        invalidate();
    }

    /**
     * Called by restart and by the fragment's onDestroyView to stop the loop.
     */
    public final void cancelAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd1e54542fe6155baf78877f4878e7d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fd1e54542fe6155baf78877f4878e7d2");
            return;
        }
        // Only a running set is cancelled and stripped of listeners; during the 4000 ms gap it is
        // just dropped, and the null check in startAnimatorSet stops the pending replay.
        if (this.animatorSet != null && this.animatorSet.isRunning()) {
            this.animatorSet.cancel();
            this.animatorSet.removeAllListeners();
        }
        this.animatorSet = null;
    }
}
