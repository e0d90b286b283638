package com.meituan.qcs.r.navigation.componentview.lightcard;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Listener of one pulse round of the light card's ring; DismissRunnable asks it to start the
 * next round once the current one has ended.
 */
public abstract class DismissAnimatorListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void restartPulse();
}
