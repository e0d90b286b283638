/*
 * Keeps the ripple's state for its host view. The touch-down position becomes the centre. Release
 * starts a ValueAnimator whose fraction drives the radius and paint alpha and invalidates the
 * view. The view's draw pass then paints the circle while the animator runs.
 */
package com.meituan.android.yoda.widget.tool;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch ripple over a view: on release a circle grows from the touch point until it covers the
 * view, fading out; the animator listener hears its end. The view draws it (draw) and hands it
 * its touches (onTouchEvent).
 */
public class RippleAnimator {
    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The defaults are 300 ms and 20% peak opacity. Setters only affect ripples started
     * afterwards.
     */
    private long duration = 300;
    private float alpha = 0.2f;
    private Animator.AnimatorListener animatorListener;
    private ValueAnimator animator;
    private float centerX;
    private float centerY;
    private float radius;

    public RippleAnimator(View view) {
        this.view = view;
        // Black at low alpha darkens the view under the ripple.
        paint.setColor(Color.BLACK);
    }

    public RippleAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public RippleAnimator setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public RippleAnimator setAnimatorListener(Animator.AnimatorListener listener) {
        this.animatorListener = listener;
        return this;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                centerX = event.getX();
                centerY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                start();
                break;
            default:
                break;
        }
    }

    private void start() {
        // Cancelling first leaves at most one animator and clears the old radius. A previous
        // ripple's listener hears the cancel.
        release();
        float maxX = Math.max(centerX, view.getWidth() - centerX);
        float maxY = Math.max(centerY, view.getHeight() - centerY);
        // The radius reaches the farthest corner from the touch. In a 100x60 view touched at
        // (30,20), maxX = 70, maxY = 40 and the radius is about 80.6.
        final float maxRadius = (float) Math.hypot(maxX, maxY);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                radius = maxRadius * fraction;
                // Opacity falls linearly to zero. At fraction 0.5 with alpha 0.2 it is (int) 25.5
                // = 25.
                paint.setAlpha((int) (255 * alpha * (1 - fraction)));
                view.invalidate();
            }
        });
        if (animatorListener != null) {
            // Each start builds a new animator, so the listener is attached again every time.
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    public void draw(Canvas canvas) {
        // Nothing is drawn once the animator has ended or been released.
        if (animator != null && animator.isRunning() && radius > 0) {
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }

    /** Stops a running ripple (its listener hears the cancel). */
    public void release() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        radius = 0;
    }
}
