/*
 * Routes clicks to FaceDetectionSubFragment1 by calling its static handleAltClick with the stored
 * fragment and the clicked view. Unlike an instance callback, the target method receives the
 * fragment explicitly as its first argument. Each method first lets PatchProxy check the shared
 * patchRedirect hook, and when a patch supports the call, the patch runs and the local body is
 * skipped.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionAltClickListener implements View.OnClickListener {
    /**
     * A static hook shared across instances and read on each call.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Passed as the explicit first argument of the static handler on every click.
     */
    private final FaceDetectionSubFragment1 fragment;

    public FaceDetectionAltClickListener(FaceDetectionSubFragment1 fragment) {
        this.fragment = fragment;
    }

    /**
     * The listener returned may come from a patch when one is installed.
     */
    public static View.OnClickListener create(FaceDetectionSubFragment1 fragment) {
        Object[] objArr = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "312cb4655003563f706ef5f41d1b0e80", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "312cb4655003563f706ef5f41d1b0e80");
        }
        return new FaceDetectionAltClickListener(fragment);
    }

    private static View.OnClickListener createHelper(FaceDetectionSubFragment1 fragment) {
        Object[] objArr = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b041e568a92dd0affa050d9568628652", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b041e568a92dd0affa050d9568628652");
        }
        return new FaceDetectionAltClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is packed into the array so that a patched handler receives the same
        // view.
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9e3a421daca7ca30469b88f211534d7b", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9e3a421daca7ca30469b88f211534d7b");
            return;
        }
        // Reached only when no patch claimed the click.
        FaceDetectionSubFragment1.handleAltClick(this.fragment, view);
    }
}
