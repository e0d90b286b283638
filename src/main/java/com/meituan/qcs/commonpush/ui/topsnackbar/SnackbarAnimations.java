package com.meituan.qcs.commonpush.ui.topsnackbar;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/** Interpolator shared by the top bar's enter and exit animations. */
final class SnackbarAnimations {
    static final Interpolator INTERPOLATOR = new DecelerateInterpolator();

    private SnackbarAnimations() {
    }
}
