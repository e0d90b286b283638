/*
 * Forwards each click to the static FaceDetectionSubFragment1.handleClick, passing the stored
 * fragment and the clicked view. Every method first asks PatchProxy whether the shared
 * patchRedirect hook supplies a patch; when it does, accessDispatch takes the call and the local
 * body returns early.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionClickListener implements View.OnClickListener {
    /**
     * A static hook shared by all instances; it is checked at the start of each method.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Passed as the first argument of the static handler on every click.
     */
    private final FaceDetectionSubFragment1 fragment;

    public FaceDetectionClickListener(FaceDetectionSubFragment1 fragment) {
        this.fragment = fragment;
    }

    /**
     * May return a patch-built listener instead of a new FaceDetectionClickListener.
     */
    public static View.OnClickListener create(FaceDetectionSubFragment1 fragment) {
        Object[] objArr = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b93aa287f2ff64229b6349bb16fdab5d", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b93aa287f2ff64229b6349bb16fdab5d");
        }
        return new FaceDetectionClickListener(fragment);
    }

    private static View.OnClickListener createHelper(FaceDetectionSubFragment1 fragment) {
        Object[] objArr = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "05729e4b92689125fc8a1cc8e1bcf044", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "05729e4b92689125fc8a1cc8e1bcf044");
        }
        return new FaceDetectionClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        // Holds the view so that a patch gets the same argument as the normal path.
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3075a7053f07cb8fe3d2d90cbaa8fe6", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3075a7053f07cb8fe3d2d90cbaa8fe6");
            return;
        }
        // Runs only when no patch claimed the click.
        FaceDetectionSubFragment1.handleClick(this.fragment, view);
    }
}
