// Stands in for the payment SDK's view animations (com.meituan.android.paybase.common.utils.anim.ViewAnimations).
package com.meituan.android.paybase.common.utils.anim;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public final class ViewAnimations {
    private ViewAnimations() {
    }

    /** Shakes the view sideways a few times: the input was wrong. */
    public static void playErrorAnimation(View view) {
        TranslateAnimation shake = new TranslateAnimation(0, 10 * view.getResources().getDisplayMetrics().density, 0, 0);
        shake.setDuration(400);
        shake.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(shake);
    }
}
