/*
 * Runs short alpha and vertical-translation animations on Views through ViewCompat's property
 * animator, and skips any null view. The fade methods build one animator chain with a fixed 150 ms
 * duration and an accelerating interpolator; the no-delay variants just pass a delay of 0. The
 * prepare methods set a start state directly on the view, and a later fade-in animates it back,
 * because fade-in drives alpha to 1 and translationY to 0. Each public method except the last two
 * first offers its arguments to the static patch redirect and returns early when that takes the
 * call.
 */
package com.meituan.qcs.r.module.widgets;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A utility class with simple fade and slide animations for Views.
 */
public final class ViewAnimationUtils {
    /**
     * Static hook read by the methods that have a PatchProxy check. When PatchProxy.isSupport
     * reports a handler for the call, accessDispatch runs that handler and the method body is
     * skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Durations (in milliseconds) of various animations.
     */
    private static final long DURATION_SLIDE_IN = 150, DURATION_SLIDE_OUT = 150,
            DURATION_FADE_IN = 150, DURATION_FADE_OUT = 150;

    /**
     * Fade a view out using ViewPropertyAnimatorCompat.
     */
    public static void fadeOutWithDelay(View view, long delay, ViewPropertyAnimatorListener listener) {
        Object[] params = {view, new Long(delay), listener};
        if (PatchProxy.isSupport(params, null, patchRedirect, true, "8266760d373daa2213241bcbb45bedf0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, patchRedirect, true, "8266760d373daa2213241bcbb45bedf0");
            return;
        }
        if (view == null) {
            return;
        }

        // Only alpha is animated here and translationY is left where it is, so a view moved by a
        // prepare method stays offset while it fades out. The start delay is in milliseconds, and
        // the accelerating interpolator makes the fade start slowly and end fast.
        ViewCompat.animate(view)
                .alpha(0)
                .setDuration(DURATION_FADE_OUT)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(listener)
                .setStartDelay(delay)
                .start();
    }

    public static void fadeOut(View view, ViewPropertyAnimatorListener listener) {
        Object[] params = {view, listener};
        if (PatchProxy.isSupport(params, null, patchRedirect, true, "9bbf55aefa9b6db8d8f6ad7532a84235", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, patchRedirect, true, "9bbf55aefa9b6db8d8f6ad7532a84235");
            return;
        }
        // A delay of 0 makes the fade start as soon as the animator runs.
        fadeOutWithDelay(view, 0, listener);
    }

    /**
     * Fade a view in using ViewPropertyAnimatorCompat.
     */
    public static void fadeInWithDelay(View view, long delay, ViewPropertyAnimatorListener listener) {
        Object[] params = {view, new Long(delay), listener};
        if (PatchProxy.isSupport(params, null, patchRedirect, true, "44bca320e18aefffb832e6607f7e0515", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, patchRedirect, true, "44bca320e18aefffb832e6607f7e0515");
            return;
        }
        if (view == null) {
            return;
        }

        // Besides setting alpha to 1, this drives translationY back to 0, which undoes the 10 or
        // -10 offset set by the prepare methods, so a prepared view slides into place while it
        // appears.
        ViewCompat.animate(view)
                .alpha(1)
                .translationY(0)
                .setDuration(DURATION_FADE_IN)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(listener)
                .setStartDelay(delay)
                .start();
    }

    public static void fadeIn(View view, ViewPropertyAnimatorListener listener) {
        Object[] params = {view, listener};
        if (PatchProxy.isSupport(params, null, patchRedirect, true, "317d76572d01fc76152c1f8f87755526", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, patchRedirect, true, "317d76572d01fc76152c1f8f87755526");
            return;
        }
        fadeInWithDelay(view, 0, listener);
    }

    public static void prepareSlideFromBelow(View view) {
        Object[] params = {view};
        if (PatchProxy.isSupport(params, null, patchRedirect, true, "709a83c896d0af4bde8349633404f176", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, patchRedirect, true, "709a83c896d0af4bde8349633404f176");
            return;
        }
        if (view == null) {
            return;
        }
        // Only the offset is set and alpha is left unchanged, so a visible view just slides up on
        // fade-in; prepareAppearAnimation adds the alpha 0 start.
        view.setTranslationY(10);
    }

    public static void prepareSlideFromAbove(View view) {
        Object[] params = {view};
        if (PatchProxy.isSupport(params, null, patchRedirect, true, "5e5a80c65a128e6853e45dddccf20fcc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, patchRedirect, true, "5e5a80c65a128e6853e45dddccf20fcc");
            return;
        }
        if (view == null) {
            return;
        }
        // Start state for a slide downward: invisible and 10 pixels above its place, which
        // fadeInWithDelay then reverses.
        view.setAlpha(0);
        view.setTranslationY(-10);
    }

    /**
     * Start state of an appearing row: invisible and 10 pixels below its place.
     */
    public static void prepareAppearAnimation(View view) {
        if (view == null) {
            return;
        }
        view.setAlpha(0);
        // Runs after setAlpha so that both parts of the start state are set before any fade-in is
        // started.
        prepareSlideFromBelow(view);
    }

    /**
     * Shows a row prepared by prepareAppearAnimation after the given delay in milliseconds: it fades in and
     * slides up into place.
     */
    public static void startAppearAnimation(View view, int delay, ViewPropertyAnimatorListener listener) {
        // The int delay widens to long. For example, rows given delays 0, 50 and 100 appear one
        // after another, each over 150 ms.
        fadeInWithDelay(view, delay, listener);
    }
}
