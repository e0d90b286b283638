/*
 * Draws a loading indicator made of a list of circle drawables that share one rectangle and
 * animate with staggered start delays. Each circle gets this object as its callback, so a circle's
 * invalidation reaches invalidateDrawable and redraws the whole group. Bounds are inset by the
 * horizontal padding before being handed to every circle. The colour, delay, stroke and radius
 * setters touch the circles only while none is running, and isRunning, start and stop all delegate
 * to the circles.
 */
package com.meituan.qcs.r.module.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class ThreeCircleLoadingDrawable extends Drawable implements Animatable, Drawable.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gap between consecutive circles' start delays; the circle at index i starts after i * delay.
     */
    private long delay;
    private int paddingHorizontal;
    /**
     * Circles in start order; a circle's index sets its start delay.
     */
    public List<SingleCircleDrawable> circles;

    public ThreeCircleLoadingDrawable(@ColorInt int color, int count) {
        Object[] args = {Integer.valueOf(color), Integer.valueOf(3)};
        ChangeQuickRedirect changeQuickRedirect = ThreeCircleLoadingDrawable.changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, the call is dispatched to it and
        // the body below is skipped; most methods here open with the same guard.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b1a9c85627cbdfbfabae1d4d23ceff35", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b1a9c85627cbdfbfabae1d4d23ceff35");
            return;
        }
        this.delay = 500;
        this.circles = new ArrayList();
        // three circles, each one delay step behind the previous
        for (int i = 0; i < 3; i++) {
            SingleCircleDrawable singleCircleDrawable = new SingleCircleDrawable(color);
            singleCircleDrawable.setStartDelay(i * this.delay);
            // Registering this drawable as callback routes each circle's invalidation through
            // invalidateDrawable below.
            singleCircleDrawable.setCallback(this);
            this.circles.add(singleCircleDrawable);
        }
    }

    public final void setColor(int color) {
        Object[] args = {Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect = ThreeCircleLoadingDrawable.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4f991e5577f27cacaba455774bd96cc8", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4f991e5577f27cacaba455774bd96cc8");
        } else if (!isRunning()) {
            for (SingleCircleDrawable circle : this.circles) {
                circle.setColor(color);
            }
        }
    }

    public final void setDelay(long delay) {
        Object[] args = {Long.valueOf(delay)};
        ChangeQuickRedirect changeQuickRedirect = ThreeCircleLoadingDrawable.changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c04de6544b72db828cf8982ab812ffa1", 5188146770730811392L)) {
            // Recomputes every offset from the new delay, e.g. 300 gives 0, 300 and 600; skipped
            // while any circle runs, leaving the old delay in place.
            if (!isRunning()) {
                this.delay = delay;
                for (int i = 0; i < this.circles.size(); i++) {
                    this.circles.get(i).updateStartDelay(i * this.delay);
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c04de6544b72db828cf8982ab812ffa1");
    }

    public final void setStrokeWidth(int strokeWidth) {
        Object[] args = {Integer.valueOf(strokeWidth)};
        ChangeQuickRedirect changeQuickRedirect = ThreeCircleLoadingDrawable.changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6a13bc229fedcfb02854eeb5374e6e90", 5188146770730811392L)) {
            // Like the other setters, stroke changes apply only while the circles are idle.
            if (!isRunning()) {
                for (int i = 0; i < this.circles.size(); i++) {
                    this.circles.get(i).setStrokeWidth(strokeWidth);
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6a13bc229fedcfb02854eeb5374e6e90");
    }

    public final void setRadius(int radius) {
        Object[] args = {Integer.valueOf(radius)};
        ChangeQuickRedirect changeQuickRedirect = ThreeCircleLoadingDrawable.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6609a90d62b0619f10e4ca42f9366860", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6609a90d62b0619f10e4ca42f9366860");
        } else if (!isRunning()) {
            for (int i = 0; i < this.circles.size(); i++) {
                this.circles.get(i).setRadius(radius);
            }
        }
    }

    public final void start() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ThreeCircleLoadingDrawable.changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2745f8113d6bde9016ebbcc4dcbdcd54", 5188146770730811392L)) {
            // Starts only when no circle is running, so a second start call does not restart
            // circles already in motion.
            if (!isRunning()) {
                for (SingleCircleDrawable singleCircleDrawable : this.circles) {
                    if (singleCircleDrawable != null) {
                        singleCircleDrawable.start();
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2745f8113d6bde9016ebbcc4dcbdcd54");
        }
    }

    public final void stop() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ThreeCircleLoadingDrawable.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "304b95fa23501a5574f2a6d6dd6ce5da", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "304b95fa23501a5574f2a6d6dd6ce5da");
        } else if (isRunning()) {
            for (SingleCircleDrawable singleCircleDrawable : this.circles) {
                singleCircleDrawable.stop();
            }
        }
    }

    public final boolean isRunning() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ThreeCircleLoadingDrawable.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "99704cd49afb5d084075406eccd0bd6a", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "99704cd49afb5d084075406eccd0bd6a")).booleanValue();
        }
        // Returns true at the first running circle; an empty list yields false.
        for (SingleCircleDrawable circle : this.circles) {
            if (circle.isRunning()) {
                return true;
            }
        }
        return false;
    }

    public final void draw(@NonNull Canvas canvas) {
        Object[] args = {canvas};
        ChangeQuickRedirect changeQuickRedirect = ThreeCircleLoadingDrawable.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "99928c343be8c14d26d51ab5f2bcc98b", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "99928c343be8c14d26d51ab5f2bcc98b");
            return;
        }
        for (SingleCircleDrawable singleCircleDrawable : this.circles) {
            // Each circle draws between save and restoreToCount, so a transform or clip one circle
            // applies is undone before the next draws.
            int save = canvas.save();
            singleCircleDrawable.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    public final void onBoundsChange(Rect rect) {
        Object[] args = {rect};
        ChangeQuickRedirect changeQuickRedirect = ThreeCircleLoadingDrawable.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e9a1d4a9209eea0399b4b23f358bd066", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e9a1d4a9209eea0399b4b23f358bd066");
            return;
        }
        super.onBoundsChange(rect);
        // Circles receive the padded rectangle, not the raw bounds.
        layoutCircles(rect);
    }

    /**
     * Keeps the circles this many pixels in from the left and right edges of the bounds.
     */
    public final void setPaddingHorizontal(int padding) {
        this.paddingHorizontal = padding;
        // Lays out again from the current bounds at once, because onBoundsChange runs only when
        // the bounds themselves change.
        layoutCircles(getBounds());
        invalidateSelf();
    }

    private void layoutCircles(Rect bounds) {
        // Only left and right are inset: a 0 to 200 span with padding 20 gives the circles 20 to
        // 180, top and bottom unchanged.
        Rect rect = new Rect(bounds.left + paddingHorizontal, bounds.top, bounds.right - paddingHorizontal, bounds.bottom);
        for (SingleCircleDrawable circle : this.circles) {
            circle.onBoundsChange(rect);
        }
    }

    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, reporting that the drawable may have transparent pixels.
        return -3;
    }

    public final void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
    }

    public final void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    public final void invalidateDrawable(@NonNull Drawable drawable) {
        Object[] args = {drawable};
        ChangeQuickRedirect changeQuickRedirect = ThreeCircleLoadingDrawable.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "584b23b76d5d2223a07b85de4067a5f5", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "584b23b76d5d2223a07b85de4067a5f5");
        } else {
            // Any circle's invalidation repaints the whole group, since all circles draw into this
            // drawable's canvas.
            invalidateSelf();
        }
    }

    /**
     * Scheduling requests from the circles are not acted on here.
     */
    public final void scheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable, long when) {
    }

    public final void unscheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable) {
    }
}
