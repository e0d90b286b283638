/*
 * Shows a modal loading dialog whose logo turns through a repeating integer animation. onCreate
 * inflates the layout and builds the animator, show starts it once the window is attached, and
 * dismiss cancels it. The animator field is the state these three methods share, and it stays null
 * until onCreate has run. Every method first asks PatchProxy whether a replacement is registered
 * and, if so, dispatches to it; where a return follows, the local body is then skipped.
 */
package com.sankuai.ehcore.module.widget;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.R;
import com.sankuai.ehcore.tools.EhDebugLogger;

public final class LoadingDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One pass over the ten animated values takes 450 ms before it repeats.
     */
    private static final int DURATION_MS = 450;

    /**
     * Null until onCreate runs, so show and dismiss check it before use.
     */
    private ValueAnimator animator;

    public LoadingDialog(Context context) {
        super(context, R.style.eh_progress_dialog);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5696a3d4d93584c6dac3c46dabb8fbe8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5696a3d4d93584c6dac3c46dabb8fbe8");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d0e19254644785c7023bb2ef2e048101", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d0e19254644785c7023bb2ef2e048101");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eh_progress_dialog);
        findViewById(R.id.progress_chry_loading).setVisibility(View.VISIBLE);
        View logo = findViewById(R.id.progress_chry_loading_logo);

        // Steps 0..9, each step turns the logo by 40 degrees
        animator = ValueAnimator.ofInt(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        animator.addUpdateListener(RotationListener.createListener(logo));
        // Repeats without end, so only the cancel in dismiss stops it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(DURATION_MS);
        setCanceledOnTouchOutside(false);
    }

    private static void rotateLogo(View view, ValueAnimator animator) {
        if (PatchProxy.isSupport(new Object[]{view, animator}, null, changeQuickRedirect, true, "bc0338599b8995d7e66bb6cbe7eee770", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, animator}, null, changeQuickRedirect, true, "bc0338599b8995d7e66bb6cbe7eee770");
            return;
        }
        // Maps the step to degrees: value 3 gives 3 * 40 = 120 degrees, and the last step 9 gives
        // 360, which looks the same as step 0, so the loop wraps without a visible jump.
        view.setRotation((int) animator.getAnimatedValue() * 40);
    }

    @Override
    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb7e7dad6367e2711fbc4974044f2132", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb7e7dad6367e2711fbc4974044f2132");
            return;
        }
        // An exception from super.dismiss is only logged, so the animator below is still
        // cancelled.
        try {
            super.dismiss();
        } catch (Exception e) {
            EhDebugLogger.error(e.getMessage());
        }
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a10e517333bae912586b9138438a2b74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a10e517333bae912586b9138438a2b74");
            return;
        }
        try {
            super.show();
        } catch (WindowManager.BadTokenException ignored) {
            return;
        }

        // On the first show, super.show triggers onCreate, so the animator exists here. It starts
        // only if the window attached.
        if (animator != null) {
            animator.start();
        }
    }

    public static void rotateView(View view, ValueAnimator animator) {
        if (PatchProxy.isSupport(new Object[]{view, animator}, null, changeQuickRedirect, true, "bc0338599b8995d7e66bb6cbe7eee770", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, animator}, null, changeQuickRedirect, true, "bc0338599b8995d7e66bb6cbe7eee770");
            return;
        }
        // Same mapping as rotateLogo: the current step times 40 gives the rotation in degrees, so
        // step 5 turns the view to 200 degrees. The animator must carry Integer values, or the
        // cast throws.
        view.setRotation((int) animator.getAnimatedValue() * 40);
    }
}
