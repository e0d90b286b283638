/*
 * Forwards a click to AbsPrettyLoginActivity.onCloseClick, handing over the clicked view. An
 * instance comes from create or the constructor, keeps the activity until the listener is dropped,
 * and is set on the close control by the activity. Each method checks PatchProxy first and runs a
 * patched body instead when one is present.
 */
package com.meituan.epassport.component;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrettyLoginSecondClickListener implements View.OnClickListener {
    /**
     * Patch hook consulted by every guard in this class; when it is empty, the bodies below
     * execute.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final AbsPrettyLoginActivity activity;

    public PrettyLoginSecondClickListener(AbsPrettyLoginActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AbsPrettyLoginActivity activity) {
        // With a patch present, the dispatched object is returned in place of a new listener.
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "6932537be4b076a0ea457b8501fa167e", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "6932537be4b076a0ea457b8501fa167e");
        }
        return new PrettyLoginSecondClickListener(activity);
    }

    /**
     * Same result as create: a new instance per call, with nothing cached.
     */
    private static View.OnClickListener createCached(AbsPrettyLoginActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "058a811f336c7bf6de92b2e832f9bc66", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "058a811f336c7bf6de92b2e832f9bc66");
        }
        return new PrettyLoginSecondClickListener(activity);
    }

    @Override
    public final void onClick(View view) {
        // A patch here takes over the whole click, so the return keeps onCloseClick from also
        // running.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "f6e217ad095e3516c0e28bbd5e3dc21c", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "f6e217ad095e3516c0e28bbd5e3dc21c");
            return;
        }
        activity.onCloseClick(view);
    }
}
