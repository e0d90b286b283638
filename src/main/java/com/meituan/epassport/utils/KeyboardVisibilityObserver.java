package com.meituan.epassport.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * This is a helper class that observes keyboard visibility.
 * <p>
 * Internally it watches layout changes and check if the height of the view is large
 * enough to be a visible keyboard.
 * <p>
 * After that just notifies a listener if there's keyboard on the screen.
 */
public final class KeyboardVisibilityObserver {
    public static ChangeQuickRedirect patchRedirect;

    private static final int keyboardHeightThresholdDp = 128;

    public VisibilityListener listener;

    /**
     * Attach this observer to a Fragment.
     *
     * @param fragment The Fragment to attach to.
     * @return This observer.
     */
    public final KeyboardVisibilityObserver attachToFragment(final Fragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch is installed for this method, its result replaces the body below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "644c280f9d52e9d50e81152798308f22", 4611686018427387904L)) {
            return (KeyboardVisibilityObserver) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "644c280f9d52e9d50e81152798308f22");
        }
        // The Fragment must already have its view created; calling this before then passes a null
        // view.
        return attachToView(fragment.getView());
    }

    /**
     * Attach this observer to an Activity.
     *
     * @param activity The Activity to attach to.
     * @return This observer.
     */
    public final KeyboardVisibilityObserver attachToActivity(final Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "06660a5e7e47c26ca4f6a67551eac13b", 4611686018427387904L)) {
            return (KeyboardVisibilityObserver) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "06660a5e7e47c26ca4f6a67551eac13b");
        }
        // The content frame is used rather than the decor view so the measurement covers the app's
        // own layout area.
        return attachToView(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Attach this observer to a View.
     *
     * @param view The View to attach to.
     * @return This observer.
     */
    public final KeyboardVisibilityObserver attachToView(final View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f58822b722b33b07c205e0613569e6f", 4611686018427387904L)) {
            return (KeyboardVisibilityObserver) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f58822b722b33b07c205e0613569e6f");
        }
        // The layout listener is never removed, and each call adds another one, so attaching twice
        // doubles the notifications.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onGlobalLayout() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6d3540532ad7fe8bf2b38ec9b7532e4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6d3540532ad7fe8bf2b38ec9b7532e4");
                    return;
                }
                boolean visible = false;
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
                int visibleHeight = rect.bottom - rect.top;
                // A keyboard is assumed when the root view is taller than the visible frame by
                // more than keyboardHeightThresholdDp (128 dp), scaled by density. On a density of
                // 3.0 that is 384 px, so a 2340 px root with a 1500 px visible frame (840 px gap)
                // counts as visible.
                if (((float) (view.getRootView().getHeight() - visibleHeight)) > displayMetrics.density * keyboardHeightThresholdDp) {
                    visible = true;
                }
                // The listener is read on every layout pass, so one set after attaching still
                // receives later results; with none set the result is dropped.
                if (KeyboardVisibilityObserver.this.listener != null) {
                    // This fires on every global layout, not only when the state flips, so
                    // listeners may get the same value repeatedly.
                    KeyboardVisibilityObserver.this.listener.onVisibilityChanged(visible);
                }
            }
        });
        return this;
    }

    /**
     * Set the {@link VisibilityListener} for this observer.
     *
     * @param listener The {@link VisibilityListener}.
     * @return This observer.
     */
    public final KeyboardVisibilityObserver setListener(final VisibilityListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * An event listener to find out if there's a keyboard on the screen.
     */
    public interface VisibilityListener {
        /**
         * Notifies a visibility change.
         *
         * @param isVisible <code>TRUE</code> if there's a keyboard on the screen,
         *                  otherwise <code>FALSE</code>.
         */
        void onVisibilityChanged(boolean isVisible);
    }
}
