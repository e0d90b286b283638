/*
 * Static helpers for Android views: running a runnable about one frame later, setting a background
 * drawable, and setting a layer type with no paint. Each public method first offers its arguments
 * to the patch proxy, and runs its own body only when the proxy does not take the call.
 * setLayerType repeats the nested Honeycomb helper's check and body inline, so either class's hook
 * can intercept it.
 */
package com.sankuai.xm.imui.common.view.pulltorefresh.internal;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewUtils2 {

    /**
     * Nested helper for the API level 11 layer-type call; it keeps its own patchRedirect, which
     * the outer setLayerType also checks.
     */
    @TargetApi(11)
    static final class ViewCompatHoneycomb {
        public static ChangeQuickRedirect patchRedirect;

        public ViewCompatHoneycomb() {
        }

        /**
         * i is one of View's layer type constants, and the null paint means the layer gets no
         * custom paint.
         */
        public static void setLayerType(View view, int i) {
            Object[] objArr = new Object[]{view, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "19b4ebf245318b30cc59e0797b25f4e1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "19b4ebf245318b30cc59e0797b25f4e1");
                return;
            }
            view.setLayerType(i, null);
        }
    }

    @TargetApi(16)
    static final class ViewCompatJellyBean {
        public static ChangeQuickRedirect patchRedirect;

        public ViewCompatJellyBean() {
        }

        public static void postOnNextFrame(View view, Runnable runnable) {
        }

        public static void setBackground(View view, Drawable drawable) {
        }
    }

    /**
     * Shared static hook for the outer methods; each method passes it with its own key, and a call
     * the proxy supports is dispatched there and returns before the body runs.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * view is dereferenced without a check once the proxy declines, and the runnable then runs on
     * that view's message queue.
     */
    public static void postOnNextFrame(View view, Runnable runnable) {
        Object[] objArr = new Object[]{view, runnable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "34bf3b912866179e1799c5d4a96c81ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "34bf3b912866179e1799c5d4a96c81ea");
            return;
        }
        // A fixed 16 ms delay is roughly one frame at 60 frames per second, rather than a wait for
        // the actual next frame.
        view.postDelayed(runnable, 16L);
    }

    public static void setBackground(View view, Drawable drawable) {
        Object[] objArr = new Object[]{view, drawable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c63715f111a6fee5b9160eefee01c066", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c63715f111a6fee5b9160eefee01c066");
            return;
        }
        // Replaces the view's whole background with drawable through the older setter.
        view.setBackgroundDrawable(drawable);
    }

    public static void setLayerType(View view, int i) {
        Object[] objArr = new Object[]{view, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "afbbd80767359ace7a70c9087da83359", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "afbbd80767359ace7a70c9087da83359");
            return;
        }
        // The second check uses the Honeycomb class's hook and the same key as
        // ViewCompatHoneycomb.setLayerType, so a patch on either class can take over; the layer
        // type is set only when neither does.
        Object[] objArr2 = {view, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = ViewCompatHoneycomb.patchRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "19b4ebf245318b30cc59e0797b25f4e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "19b4ebf245318b30cc59e0797b25f4e1");
            return;
        }
        view.setLayerType(i, null);
    }
}
